/*
 * Fetches the list of offers a line can change to and tells the bound view how to present it. A
 * request starts from the first migration value of the home object kept in Hawk storage and uses
 * the stored MSISDN. It replaces any pending call and shows the loading state. The nested callback
 * then builds the pager, shows an error, or on an expired session runs logout and sends the user
 * to login. The view is set by the constructor or bindView and cleared by unbindView, and all
 * three callbacks ignore cancelled calls.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.core.model.ChangeOfferList;
import br.com.bellalio.minhaoi.minhaoipre.core.model.Home;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestFactory;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPLogoutUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPNGTUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;
import br.com.bellalio.minhaoi.util.GsonUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.hawk.Hawk;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOPChangeOfferParentPresenter implements MOPChangeOfferParentContract.Presenter {

    //region FIELDS
    private MOPChangeOfferParentContract.View view;

    //endregion
    public MOPChangeOfferParentPresenter(MOPChangeOfferParentContract.View view) {
        this.view = view;
    }

    /**
     * Not part of the contract; the activity uses it on resume to tell whether unbindView has run.
     */
    public MOPChangeOfferParentContract.View getView(){
        return this.view;
    }

    @Override
    public void bindView(MOPChangeOfferParentContract.View view) {
        this.view = view;
    }

    /**
     * Skips the request when no view is bound.
     */
    @Override
    public void onCreate(Context context) {
        if (this.view != null) {
            requestOfferChangeValues(context);
        }
    }

    @Override
    public void requestOfferChangeValues(Context context) {
        if (this.view != null) {
            // Hawk returns null when nothing is stored under the key; then no request is made and
            // the loading state is never shown.
            Home home = Hawk.get("HOME_OBJ");
            if (home != null) {
                // Only the first migration value seeds the initial request; the two-argument
                // overload accepts any value.
                String initialValue = home.getMain().getMigrationValues().get(0);
                requestOfferChangeValues(context, initialValue);
            }
        }
    }

    @Override
    public void requestOfferChangeValues(Context context, String value) {
        if (this.view != null) {
            String msisdn = Hawk.get("MOP_MSISDN");

            // Cancelling the previous call keeps at most one list request in flight, so an older
            // response cannot overwrite a newer one, since the callbacks drop cancelled calls.
            MOIRetrofitUtils.executeCancel(mOfferChangeListCall);
            mOfferChangeListCall = new RestFactory(context).getHomeRest().getOfferMigration(msisdn, value);
            mOfferChangeListCall.enqueue(new OfferListChangeCallback(context));

            // Shown after enqueueing; each callback hides it again.
            view.showLoadingView();
        }
    }

    @Override
    public void handleNotificationTarget(String notificationTarget, int tabCount) {
        if(!TextUtils.isEmpty(notificationTarget)){
            if(notificationTarget.endsWith(MOPChangeOfferParentActivity.CHANGE_OFFER_CONTROL_URI)){
                if(tabCount > 1) {
                    view.selectControlTab();
                }
            }
        }
    }

    @Override
    public void unbindView() {
        // The callbacks dereference view, so teardown cancels the pending call before this runs.
        view = null;
    }


    //region Enqueue Callback
    private class OfferListChangeCallback extends RestCallback<ChangeOfferList> {

        /**
         * Context kept for the session-expired dialog and the logout helpers.
         */
        Context mContext;

        public OfferListChangeCallback(Context context) {
            mContext = context;
        }

        @Override
        public void onSuccess(Call<ChangeOfferList> call, Response<ChangeOfferList> response) {
            if (!call.isCanceled()) {

                ChangeOfferList changeOfferList = response.body();
                Home home = Hawk.get("HOME_OBJ");

                view.hideLoadingView();
                view.hideErrorView();

                // The prepaid tab is shown only when the stored plan type is "PRE" and the
                // response has a control offer that is not a pre-registration. For example, plan
                // "PRE" with a control offer whose isPreRegistration is false gives two tabs; any
                // other plan type gives only the control tab.
                view.setupViewPager(changeOfferList, "PRE".equals(home.getMain().getPlanType()) &&
                        changeOfferList.getControlBenefits().getControle() != null &&
                        !changeOfferList.getControlBenefits().getControle().isPreRegistration());
            }
        }

        @Override
        public void onError(Call<ChangeOfferList> call, Response<ChangeOfferList> response) {
            if (!call.isCanceled()) {
                view.hideLoadingView();
                // A 401 alone falls through to the normal error handling; only a 401 carrying a
                // non-empty X-MIP-Challenge header is treated as an expired session.
                if (response.code() == 401
                        && !TextUtils.isEmpty(response.headers().get("X-MIP-Challenge"))) {
                    MOPDialogUtils.showSessionExpiredDialog(mContext, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // When the dialog button is pressed, the stored MSISDN is unregistered
                            // in the background through MOPNGTUtils, the logout helper runs, and
                            // the view opens the login link.
                            String msisdn = Hawk.get("MOP_MSISDN");
                            new MOPNGTUtils(mContext, msisdn).unregisterInBackground();
                            MOPLogoutUtils.doMOPLogout();
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("minhaoihub://login"));
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MOPLogoutUtils.doMOPLogout();

                            view.navigateToMinhaOiHub();
                        }
                    });
                    // Returning here keeps the generic error view from appearing under the dialog.
                    return;
                }
                // A non-empty body is parsed as a JSON Message and its text is shown; a missing or
                // empty body, or any parse failure, falls back to the default error string.
                if (response.errorBody() != null && response.errorBody().contentLength() != 0) {
                    try {
                        Message message = GsonUtils.fromJson(response.errorBody().string(),
                                Message.class);
                        view.showErrorView(message.getText());
                    } catch (Exception e) {
                        Timber.e("showErrorMessageDialog.catch");
                        view.showErrorView(R.string.mop_dialog_default_error_message);
                    }

                } else {
                    view.showErrorView(R.string.mop_dialog_default_error_message);
                }
            }
        }

        @Override
        public void onFailure(Call<ChangeOfferList> call, Throwable t) {
            if (!call.isCanceled()) {
                view.hideLoadingView();
                // Timeouts get their own message; every other failure shows the default error.
                if (t instanceof SocketTimeoutException) {
                    view.showErrorView(R.string.mop_dialog_timeout_message);
                } else {
                    view.showErrorView(R.string.mop_dialog_default_error_message);
                }
            }
        }
    }
    //endregion

    //region RETROFIT
    private Call<ChangeOfferList> mOfferChangeListCall;

    @Override
    public void cancelCalls(){
        // Passes the pending list call, if any, to the shared cancel helper; the activity calls
        // this from onDestroy.
        MOIRetrofitUtils.executeCancel(mOfferChangeListCall);

    }
    //endregion

}
