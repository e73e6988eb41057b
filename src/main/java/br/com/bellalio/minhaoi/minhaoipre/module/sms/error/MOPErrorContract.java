/*
 * Pairs the error screen with its presenter: the presenter is bound, fed a message and later
 * cancelled, and the view only receives text.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.sms.error;

import br.com.bellalio.minhaoi.model.Message;

public interface MOPErrorContract {
  interface Presenter {

    void bindView(View view);

    void unbindView();

    void onCreate(Message message);

    void cancelCalls();
  }

  interface View {

    void setText(String text);
  }
}
