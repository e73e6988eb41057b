/*
 * Chooses which text of a Message the error screen shows and pushes it through the bound view. The
 * view is set in the constructor and again by bindView, and unbindView clears it so later calls do
 * nothing.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.sms.error;

import android.text.TextUtils;

import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import retrofit2.Call;
import retrofit2.Response;

public class MOPErrorPresenter implements MOPErrorContract.Presenter {
  private Call<Void> mSmsAuthCall;
  private MOPErrorContract.View view;

  public MOPErrorPresenter(MOPErrorContract.View view) {
    this.view = view;
  }

  /**
   * The activity uses this in onResume to detect an unbound presenter.
   */
  public MOPErrorContract.View getView() {
    return view;
  }

  @Override
  public void bindView(MOPErrorContract.View view) {
    this.view = view;
  }

  @Override
  public void unbindView() {
    this.view = null;
  }

  @Override
  public void onCreate(Message message) {
    if(view != null) {
      // The text wins over the description. For a message with an empty text and the description
      // "X", the view gets "X". If both are empty or the message is null, setText is never called.
      if (message != null && !TextUtils.isEmpty(message.getText())) {
        view.setText(message.getText());
      } else if (message != null && !TextUtils.isEmpty(message.getDescription())) {
        view.setText(message.getDescription());
      }
    }
  }

  @Override
  public void cancelCalls() {
    // Passes the stored call to MOIRetrofitUtils.executeCancel.
    MOIRetrofitUtils.executeCancel(mSmsAuthCall);
  }

  private class SmsAuthCallback extends RestCallback<Void> {
    @Override
    public void onSuccess(Call<Void> call, Response<Void> response) {

    }

    @Override
    public void onError(Call<Void> call, Response<Void> response) {

    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {

    }
  }
}
