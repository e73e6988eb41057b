/*
 * Turns an OfferMigrateResponse into calls on the bound view and runs the recharge request behind
 * the recharge button. The view reference, set by the constructor or bindView and cleared by
 * unbindView, is the shared state: onCreate and rechargeBtnPressed do nothing while it is null.
 * rechargeBtnPressed keeps the NewRechargeWrapper it builds so that cancelCalls can cancel that
 * request.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.success;

import android.content.Context;

import br.com.bellalio.minhaoi.minhaoipre.core.model.OfferMigrateResponse;
import br.com.bellalio.minhaoi.minhaoipre.core.network.utils.MOPRequestErrorUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.NewRechargeWrapper;
import br.com.bellalio.recarga.cache.HomeCache;
import br.com.bellalio.recarga.model.aggregation.HomeAggregation;

import com.orhanobut.hawk.Hawk;

import retrofit.Response;
import retrofit.Retrofit;

public class MOPChangeOfferSuccessPresenter implements MOPChangeOfferSuccessContract.Presenter {

    private MOPChangeOfferSuccessContract.View view;
    /**
     * The last recharge request built: null until the first button press, and replaced on each
     * press.
     */
    NewRechargeWrapper mNewRechargeWrapper;

    public MOPChangeOfferSuccessPresenter(MOPChangeOfferSuccessContract.View view) {
        this.view = view;
    }

    /**
     * The activity's onResume uses this to detect a presenter whose view was cleared.
     */
    public MOPChangeOfferSuccessContract.View getView() {
        return view;
    }

    @Override
    public void bindView(MOPChangeOfferSuccessContract.View view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
    }

    @Override
    public void onCreate(OfferMigrateResponse offerMigrateResponse) {
        // Every field goes to the view unchanged, nulls included; the view's setters hide rows
        // whose text is empty.
        if (view != null) {
            view.setResult(offerMigrateResponse.getResult());
            view.setTitle(offerMigrateResponse.getTitle(), offerMigrateResponse.getOfferName(), offerMigrateResponse.getMsisdn());
            view.setDate(offerMigrateResponse.getMigrationDate());
            view.setProtocol(offerMigrateResponse.getProtocol());
            view.setFooterMessage(offerMigrateResponse.getFooterMessage());
        }
    }

    @Override
    public void rechargeBtnPressed(final Context context) {
        if (view != null) {
            // The dialog opens before the request starts, and each listener below closes it
            // whatever the outcome.
            view.showLoadingDialog();

            // The line number is read from the Hawk key-value store; if the key is absent, Hawk
            // returns null, which is passed on to setMsisdn.
            String msisdn = (String) Hawk.get("MOP_MSISDN");

            mNewRechargeWrapper =
                    NewRechargeWrapper.with(context).setMsisdn(msisdn)
                            .setOnSuccessListener(new NewRechargeWrapper.OnSuccessListener() {
                                @Override
                                public void onSuccess(Response response, Retrofit retrofit) {
                                    view.hideLoadingDialog();

                                    // A response with a body is cast to HomeAggregation and cached
                                    // in the HomeCache singleton; navigation to recharge happens
                                    // with or without a body.
                                    if (response.body() != null) {
                                        HomeAggregation home = (HomeAggregation) response.body();
                                        HomeCache.getInstance().set(home);
                                    }

                                    view.navigateToRecharge();
                                }
                            })
                            .setOnErrorListener(new NewRechargeWrapper.OnErrorListener() {
                                @Override
                                public void onError(Response response, Retrofit retrofit) {
                                    // Error responses and transport failures both close the dialog
                                    // and leave reporting to MOPRequestErrorUtils, keeping the
                                    // user on this screen.
                                    view.hideLoadingDialog();
                                    MOPRequestErrorUtils.handleOnError(context, response);
                                }
                            })
                            .setOnFailureListener(new NewRechargeWrapper.OnFailureListener() {
                                @Override
                                public void onFailure(Throwable t) {
                                    view.hideLoadingDialog();
                                    MOPRequestErrorUtils.handleOnFailure(context, t);
                                }
                            }).build();

            // call() starts the request built above, and its outcome arrives through one of the
            // three listeners.
            mNewRechargeWrapper.call();
        }
    }

    @Override
    public void cancelCalls() {
        // There is nothing to cancel before the first button press.
        if (mNewRechargeWrapper != null)
            mNewRechargeWrapper.cancelCall();
    }
}
