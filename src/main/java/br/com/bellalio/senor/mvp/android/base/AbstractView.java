package br.com.bellalio.senor.mvp.android.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import br.com.bellalio.senor.mvp.AbstractEventer;

/**
 * A screen part made from one layout: inflated on first getView(), then loadViews and
 * setViewListeners run once. Fires its own events to the presenter.
 */
public abstract class AbstractView extends AbstractEventer {

    protected Context mContext;
    private View mView;

    public AbstractView(Context context) {
        this.mContext = context;
    }

    protected abstract int getLayoutResource();

    protected abstract void loadViews(View view);

    protected abstract void setViewListeners();

    public View getView() {
        if (mView == null) {
            mView = LayoutInflater.from(mContext).inflate(getLayoutResource(), null);
            loadViews(mView);
            setViewListeners();
        }
        return mView;
    }
}
