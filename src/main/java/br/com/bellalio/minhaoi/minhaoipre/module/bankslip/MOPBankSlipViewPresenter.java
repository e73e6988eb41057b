/*
 * Feeds the bank slip screen by formatting the phone number and slip fields for display, building
 * the barcode image URL and handling sharing. All three read the MSISDN from Hawk storage under
 * the MOP_MSISDN key. Sharing sends a share notice and shows texts, taken either from the caller
 * or from a request whose ShareTextsCallback reports back to the view. Callbacks reach the view
 * only while it is still bound, and cancelCalls stops both requests held in the call fields.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.bankslip;

import android.content.Context;
import android.text.TextUtils;

import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPControlBankSlip;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPShareBankSlipTexts;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestFactory;
import br.com.bellalio.minhaoi.minhaoipre.core.network.utils.MOPRequestErrorUtils;
import br.com.bellalio.minhaoi.minhaoipre.core.network.utils.VoidCallback;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;
import br.com.bellalio.oi.shared.url.UrlConst;

import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Response;

public class MOPBankSlipViewPresenter implements MOPBankSlipViewContract.Presenter {

    private MOPBankSlipViewContract.View view;

    private Call<MOPShareBankSlipTexts> mShareTextsCall;
    private Call<Void> mShareCallBack;

    public MOPBankSlipViewPresenter(MOPBankSlipViewContract.View view) {
        this.view = view;
    }

    public MOPBankSlipViewContract.View getView() {
        return view;
    }

    @Override
    public void loadTexts(MOPControlBankSlip response) {
        if (view != null) {
            String msisdn = Hawk.get("MOP_MSISDN");
            // Splits the first eleven characters into area code, a five-digit block and a
            // four-digit block, so 21987654321 becomes (21) 98765-4321; characters past the
            // eleventh are dropped.
            String phoneNumber = "(" + msisdn.substring(0, 2) + ") " + msisdn.substring(2,7) + "-" + msisdn.substring(7, 11);
            view.loadTexts(response.getDueDate(), response.getValue(), phoneNumber, response.getBarCode());
        }
    }

    @Override
    public void loadBarcodeImage(MOPControlBankSlip response) {
        // The URL is built from the MSISDN alone; the barcode only decides whether an image is
        // requested at all.
        if (view != null && !TextUtils.isEmpty(response.getBarCode())) {
            String msisdn = Hawk.get("MOP_MSISDN");
            String url = UrlConst.getMinhaOiUrl() + UrlConst.MOP_CONTEXT + String.format(UrlConst.BANKSLIP_IMAGE_URL, msisdn);
            view.loadBarcodeImage(url);
        }
    }

    @Override
    public void onShareBtnPressed(Context context, MOPShareBankSlipTexts shareTexts) {
        if (view == null) return;

        String msisdn = Hawk.get("MOP_MSISDN");

        RestFactory factory = new RestFactory(context);
        // The share notice is sent on every press, whether or not texts are already known, and its
        // result goes to a VoidCallback.
        mShareCallBack = factory.getHomeRest().postShareCallback(msisdn);
        mShareCallBack.enqueue(new VoidCallback());

        // Texts the caller already holds are shown directly; otherwise a request fetches them.
        if (shareTexts == null) {
            requestShareTexts(context);
        } else {
            view.loadShareViewTexts(shareTexts);
        }
    }

    public void requestShareTexts(Context context) {
        // The dialog is shown before the request starts; the error and failure paths of
        // ShareTextsCallback hide it.
        view.showLoadingDialog();
        String msisdn = Hawk.get("MOP_MSISDN");
        RestFactory factory = new RestFactory(context);
        mShareTextsCall = factory.getHomeRest().getShareTexts(msisdn);
        mShareTextsCall.enqueue(new ShareTextsCallback(context));
    }

    @Override
    public void bindView(MOPBankSlipViewContract.View view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        view = null;
    }

    @Override
    public void cancelCalls() {
        // Passes both calls held in the fields; either one is still null until its request has
        // been made.
        MOIRetrofitUtils.executeCancel(mShareTextsCall, mShareCallBack);
    }

    private class ShareTextsCallback extends RestCallback<MOPShareBankSlipTexts> {

        Context mContext;

        ShareTextsCallback(Context context) {
            super();
            mContext = context;
        }

        @Override
        public void onSuccess(Call<MOPShareBankSlipTexts> call, Response<MOPShareBankSlipTexts> response) {
            // Skipped when unbindView ran while the request was in flight.
            if (view != null) {
                view.loadShareViewTexts(response.body());
            }
        }

        @Override
        public void onError(Call<MOPShareBankSlipTexts> call, Response<MOPShareBankSlipTexts> response) {
            // Runs before the view check, using the stored context, so error handling still
            // happens after the view is unbound.
            MOPRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
            if (view != null) {
                view.hideLoadingDialog();
            }
        }

        @Override
        public void onFailure(Call<MOPShareBankSlipTexts> call, Throwable t) {
            // cancelCalls ends here too, after the screen is gone: no dialog then.
            if (call.isCanceled()) {
                return;
            }
            MOPRequestErrorUtils.handleOnFailure(mContext, t);
            if (view != null) {
                view.hideLoadingDialog();
            }
        }
    }
}
