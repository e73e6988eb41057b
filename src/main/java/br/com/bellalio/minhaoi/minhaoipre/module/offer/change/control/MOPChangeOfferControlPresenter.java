/*
 * Drives the control-offer screen. It decides what the view shows from a ChangeOfferList and the
 * home object cached in Hawk, sends offer taps to a confirm dialog or to the details screen,
 * checks the call-me form and sends the call-me request. The view is held in control_view and
 * swapped by bindView and unbindView. requestCall keeps the pending call in mCallMeCall so
 * cancelCalls can stop it, and its callback ignores the results of a canceled call.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control;

import android.content.Context;

import br.com.bellalio.minhaoi.minhaoipre.core.model.CallMeRequest;
import br.com.bellalio.minhaoi.minhaoipre.core.model.ChangeOfferList;
import br.com.bellalio.minhaoi.minhaoipre.core.model.Home;
import br.com.bellalio.minhaoi.model.MOPOffer;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestFactory;
import br.com.bellalio.minhaoi.minhaoipre.core.network.utils.MOPRequestErrorUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Response;

public class MOPChangeOfferControlPresenter implements MOPChangeOfferControlContract.Presenter {
	private MOPChangeOfferControlContract.View control_view;
	/**
	 * The last call-me request, replaced by each requestCall and kept so cancelCalls can cancel
	 * it.
	 */
	private Call<Message> mCallMeCall;

	public MOPChangeOfferControlPresenter(MOPChangeOfferControlContract.View view) {
		control_view = view;
	}

	public MOPChangeOfferControlContract.View getView() {
		return control_view;
	}

	@Override
	public void bindView(MOPChangeOfferControlContract.View view) {
		control_view = view;
	}

	@Override
	public void unbindView() {
		// After this, the methods that check control_view for null skip their work.
		control_view = null;
	}

	@Override
	public void onCreate(ChangeOfferList changeOfferList) {
		if(control_view != null){
			Home home = Hawk.get("HOME_OBJ");
			// Proceeds when controlBenefits exists and either no controle block is present or
			// migration is allowed; a null controlBenefits goes to the else branch.
			if(changeOfferList.getControlBenefits() != null && (changeOfferList.getControlBenefits().getControle() == null || changeOfferList.getControlBenefits().getControle().isMigrationAllowed())) {
				// With no controle block or no offers list, the generic benefits list is shown
				// with its own title and description; otherwise the offers list is shown with the
				// bank-slip title.
				if (changeOfferList.getControlBenefits().getControle() == null || changeOfferList.getControlBenefits().getControlOffers() == null) {
					control_view.setBenefitsList(changeOfferList.getControlBenefits().getBenefits());
					control_view.setupTitleAndDesc(changeOfferList.getControlBenefits().getTitle(), changeOfferList.getControlBenefits().getDescription());
				} else {
					control_view.setOffersList(changeOfferList.getControlBenefits().getControlOffers());
					control_view.setupBankSlipControlTitle();
				}
				control_view.setupClickToCallBtn(changeOfferList.getControlBenefits().getClickToCallNumber());
				// The home object's planMigration layout picks the contact option. "CALL-ME" keeps
				// only call-me, "CLICK-TO-CALL" keeps only click-to-call, and any other value,
				// null included, hides both.
				if("CALL-ME".equals(home.getMain().getLayout().getPlanMigration())) {
					control_view.hideClickToCallContainer();
				} else if ("CLICK-TO-CALL".equals(home.getMain().getLayout().getPlanMigration())) {
					control_view.hideCallMeContainer();
				} else {
					control_view.hideClickToCallContainer();
					control_view.hideCallMeContainer();
				}
			} else {
				// A null anywhere along this chain, such as a null controlBenefits or a controle
				// without a message, is caught and falls back to the default message.
				try {
					control_view.showMigrationAllowedFalseMessage(changeOfferList.getControlBenefits().getControle().getMessage().getTitle(),
							changeOfferList.getControlBenefits().getControle().getMessage().getText());
				} catch (NullPointerException e) {
					control_view.showMigrationAllowedFalseDefaultMessage();
				}
			}
		}
	}

	@Override
	public void onOfferItemClicked(MOPOffer offer, boolean bsm_vencimento, boolean bsm_credito) {
		if (control_view!=null) {
			// The current offer goes straight to details; any other offer first gets a confirm
			// dialog chosen by the two payment flags below.
			if (offer.isCurrent()){
				control_view.navigateToOfferDetails(offer);
			} else {
					//Ambos: Cartão E Boleto
					if(bsm_vencimento && bsm_credito) {
						control_view.showConfirmDialogChooseMethod(offer);
					//Somente CARTÃO
					} else if (!bsm_vencimento && bsm_credito) {
						control_view.showConfirmDialogCreditCard(offer);
					//Somente BOLETO
					} else if (bsm_vencimento && !bsm_credito) {
						control_view.showConfirmDialogBankSlip(offer);
					//Quando outro status é retornado
					} else {
						control_view.showConfirmDialogChooseMethod(offer);
					}
			}
		}
	}

	@Override
	public void cancelCalls() {
		// The callbacks check isCanceled, so a canceled request neither hides the loading dialog
		// nor shows a result.
		MOIRetrofitUtils.executeCancel(mCallMeCall);
	}

	@Override
	public boolean validateForm(String ddd, String phone) {
		if (control_view == null) return false;
		// Both lengths are checked before the button is toggled. For example, ddd "11" with phone
		// "12345678" (8 chars) gives false, while "123456789" gives true.
		boolean valid = true;
		if (ddd.length() != 2){
			valid = false;
		}
		if (phone.length() != 9){
			valid = false;
		}
		control_view.toggleSignInButtonEnabled(valid);
		return valid;
	}

	@Override
	public void clickToCallBtnClicked(ChangeOfferList changeOfferList) {
		if(control_view != null){
			control_view.callPhone(changeOfferList.getControlBenefits().getClickToCallNumber());
		}
	}

	@Override
	public void requestCall(Context context, String ddd, String phone) {
		if(control_view != null){
			control_view.showLoadingDialog();
			CallMeRequest callMeRequest = new CallMeRequest();
			// The destination is the two strings joined, e.g. "11" + "123456789" gives
			// "11123456789"; the request is posted for the msisdn stored under MOP_MSISDN.
			callMeRequest.setCallTo(ddd+phone);
			String msisdn = Hawk.get("MOP_MSISDN");
			callMeRequest.setBankSlipMigration(false);
			// Stored before enqueue so cancelCalls can reach the call while it is pending.
			mCallMeCall = new RestFactory(context).getHomeRest().postCallMe(msisdn, callMeRequest);
			mCallMeCall.enqueue(new CallMeCallback(context));
		}
	}

	@Override
	public void confirmMigrateBtnClicked(ChangeOfferList changeOfferList, MOPOffer offer) {
		control_view.navigateToOfferDetails(offer);
	}

	/**
	 * Inner class so it reaches control_view when the callback runs; the context passed to
	 * requestCall is used for the dialogs.
	 */
	private class CallMeCallback extends RestCallback<Message> {
		Context mContext;

		CallMeCallback(Context context) {
			mContext = context;
		}

		@Override
		public void onSuccess(Call<Message> call, Response<Message> response) {
			if(!call.isCanceled()){
				control_view.hideLoadingDialog();
				Message jsonResponse = response.body();
				// A success with an empty body only hides the loading dialog.
				if (jsonResponse != null) {
					MOPDialogUtils.showDialog(mContext,
							jsonResponse.getTitle(), jsonResponse.getText());
				}
			}
		}

		@Override
		public void onError(Call<Message> call, Response<Message> response) {
			if(!call.isCanceled()) {
				control_view.hideLoadingDialog();
				MOPRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
			}
		}

		/**
		 * Retrofit uses this path when the call throws instead of returning a response, such as on
		 * a network error.
		 */
		@Override
        public void onFailure(Call<Message> call, Throwable t) {
			if(!call.isCanceled()) {
                control_view.hideLoadingDialog();
                MOPRequestErrorUtils.handleOnFailure(mContext, t);
            }
        }
	}
}
