/*
 * Validates the phone input and sends a call-me request through Retrofit, reporting back to
 * whichever View is currently bound. The request combines the typed number with offer IDs from the
 * Home object cached in Hawk, and passes the MSISDN, also read from Hawk, to postCallMe. The call
 * is enqueued asynchronously, and CallMeCallback updates the view only if the call was not
 * cancelled and the view is still bound.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.callme;

import android.content.Context;

import br.com.bellalio.minhaoi.minhaoipre.core.model.CallMeRequest;
import br.com.bellalio.minhaoi.minhaoipre.core.model.Home;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestFactory;
import br.com.bellalio.minhaoi.minhaoipre.core.network.utils.MOPRequestErrorUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Response;

public class MOPChangeOfferControlCallMePresenter
    implements MOPChangeOfferControlCallMelContract.Presenter {

  /**
   * Null after unbindView; each public entry point and each callback checks this before touching
   * the UI.
   */
  private MOPChangeOfferControlCallMelContract.View view;
  /**
   * Holds the most recent request so that cancelCalls can reach it.
   */
  private Call<Message> mCallMeCall;

  public MOPChangeOfferControlCallMePresenter(MOPChangeOfferControlCallMelContract.View view) {
    this.view = view;
  }

  @Override
  public void bindView(MOPChangeOfferControlCallMelContract.View view) {
    this.view = view;
  }

  @Override
  public void unbindView() {
    this.view = null;
  }

  @Override
  public boolean validatePhone(String ddd, String phone) {
    if (view == null) {
      return false;
    }

    boolean phoneRequirementsValid = true;

    // Only lengths are checked, not whether the characters are digits: "21" with "987654321"
    // passes, while "21" with the 8-character "98765432" fails and disables the button.
    if (ddd.length() != 2) {
      phoneRequirementsValid = false;
    }

    if (phone.length() != 9) {
      phoneRequirementsValid = false;
    }

    view.togglePhoneBtnEnabled(phoneRequirementsValid);
    return phoneRequirementsValid;
  }

  @Override
  public void requestCall(Context context, String offerCode, String ddd, String phone) {
    if (view == null) {
      return;
    }

    view.showLoadingDialog();

    CallMeRequest callMeRequest = new CallMeRequest();
    // The parts are joined directly, for example "21" and "987654321" become "21987654321".
    callMeRequest.setCallTo(ddd + phone);
    // The benefit and program IDs come from the cached Home offer; the offer code comes from the
    // screen.
    Home home = Hawk.get("HOME_OBJ");
    callMeRequest.setBenefitId(home.getOffer().getBenefitId());
    callMeRequest.setProgramId(home.getOffer().getProgramId());
    callMeRequest.setOfferCode(offerCode);
    callMeRequest.setBankSlipMigration(true);

    String mMsisdn = Hawk.get("MOP_MSISDN");

    mCallMeCall =
        new RestFactory(context).getHomeRest().postCallMe(mMsisdn, callMeRequest);
    // enqueue returns at once, and the outcome arrives later in CallMeCallback.
    mCallMeCall.enqueue(new CallMeCallback(context));
  }

  @Override
  public void cancelCalls() {
    // Only the last enqueued call is cancelled.
    MOIRetrofitUtils.executeCancel(mCallMeCall);
  }

  private class CallMeCallback extends RestCallback<Message> {
    Context mContext;

    CallMeCallback(Context context) {
      mContext = context;
    }

    @Override
    public void onSuccess(Call<Message> call, Response<Message> response) {
      // A cancelled or unbound call does nothing: the user has already dismissed the loading
      // dialog, or the screen is gone.
      if (!call.isCanceled() && view != null) {
        view.hideLoadingDialog();
        Message message = response.body();
        // If the body is empty, the loading dialog is hidden but no result dialog appears.
        if (message != null) {
          view.showResultDialog(message.getTitle(), message.getText());
        }
      }
    }

    @Override
    public void onError(Call<Message> call, Response<Message> response) {
      if (!call.isCanceled() && view != null) {
        view.hideLoadingDialog();
        // Error responses go to the shared handler, which receives the context captured when the
        // request was made.
        MOPRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
      }
    }

    @Override
    public void onFailure(Call<Message> call, Throwable t) {
      if (!call.isCanceled() && view != null) {
        view.hideLoadingDialog();
        MOPRequestErrorUtils.handleOnFailure(mContext, t);
      }
    }
  }
}
