package br.com.bellalio.senor.mvp.android.base;

/**
 * Joins a model and a view: bind() loads the view, then lets the subclass attach the model's and
 * the view's listeners, then runs afterBinding.
 */
public abstract class AbstractPresenter<M, V> {

    protected M mModel;
    protected V mView;

    public AbstractPresenter(M model, V view) {
        this.mModel = model;
        this.mView = view;
    }

    public void bind() {
        if (mView instanceof AbstractView) {
            ((AbstractView) mView).getView();
        }
        bindModelListeners(mModel, mView);
        bindViewListeners(mModel, mView);
        afterBinding(mModel, mView);
    }

    protected abstract void bindModelListeners(M model, V view);

    protected abstract void bindViewListeners(M model, V view);

    protected void afterBinding(M model, V view) {
    }
}
