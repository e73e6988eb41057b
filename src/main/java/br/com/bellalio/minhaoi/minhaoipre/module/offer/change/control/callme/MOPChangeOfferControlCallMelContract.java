/*
 * Defines the two sides of the call-me screen: the presenter's input and request operations, and
 * the view callbacks it uses for button state and dialogs.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.callme;

import android.content.Context;

public interface MOPChangeOfferControlCallMelContract {
  interface Presenter {
    void bindView(View view);

    void unbindView();

    /**
     * Returns the validity result and also pushes it to the view.
     */
    boolean validatePhone(String ddd, String phone);

    void requestCall(Context context, String offerCode, String ddd, String phone);

    void cancelCalls();
  }

  interface View {
    void togglePhoneBtnEnabled(boolean enabled);

    void showLoadingDialog();

    void hideLoadingDialog();

    void showResultDialog(String title, String message);
  }
}
