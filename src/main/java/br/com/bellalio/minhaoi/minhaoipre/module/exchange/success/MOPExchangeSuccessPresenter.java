/*
 * Keeps a reference to the view, supplied at construction and replaced by bindView, and forwards
 * the message text and the button press to it. Each call checks for a null view first, so after
 * unbindView both onCreate and backToStartBtnPressed do nothing.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.exchange.success;

import br.com.bellalio.minhaoi.model.Message;

public class MOPExchangeSuccessPresenter implements MOPExchangeSuccessContract.Presenter {

    private MOPExchangeSuccessContract.View view;

    public MOPExchangeSuccessPresenter(MOPExchangeSuccessContract.View view){
        this.view = view;
    }

    /**
     * Lets the activity detect on resume that the view was unbound.
     */
    public MOPExchangeSuccessContract.View getView() {
        return view;
    }

    @Override
    public void bindView(MOPExchangeSuccessContract.View view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
    }

    @Override
    public void onCreate(Message message) {

        if (view != null) {

            view.setTitle(message.getText());
        }
    }

    @Override
    public void backToStartBtnPressed() {

        if (view != null) {
            view.navigateToHome();
        }

    }
}
