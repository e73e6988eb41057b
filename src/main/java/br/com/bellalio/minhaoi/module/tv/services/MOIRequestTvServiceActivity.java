/*
 * Shows and confirms a TV service request, either a TV unlock or a signal improvement, chosen by
 * the prefix of the "target" extra. onResume reads guid and target and enqueues the matching GET.
 * LoadDataCallback stores the returned bean and ensureUi renders it. The confirm button posts the
 * matching request through PostDataCallback, which either opens the success screen or shows a
 * dialog or error view. Both calls are kept in fields so onDestroy and the progress dialog can
 * cancel them, and every callback ignores cancelled calls. The content, loading and error views
 * are swapped so only one is visible.
 */
package br.com.bellalio.minhaoi.module.tv.services;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.model.MOITvServicesResponse;
import br.com.bellalio.minhaoi.model.TvServiceBean;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.tv.services.success.MOITvServiceSuccessActivity;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Response;

public class MOIRequestTvServiceActivity extends MOIBaseActivity {

    /**
     * Identifier sent with every GET and POST this screen makes.
     */
    public String mGuid;
    public String mTarget;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.plan_name)
    TextView mPlanName;
    @BindView(R.id.contract_number)
    TextView mContractNumber;
    @BindView(R.id.service_description)
    TextView mServiceDescription;
    @BindView(R.id.layout_root)
    LinearLayout mLayoutRoot;

    /**
     * Replaced on every resume and retry, because a Retrofit Call runs only once. It is kept so
     * onDestroy can cancel it.
     */
    public Call<TvServiceBean> mLoadDataCall;
    /**
     * Set on each confirm. Cancelled from onDestroy and from the progress dialog's cancel
     * listener.
     */
    public Call<MOITvServicesResponse> mPostCall;
    /**
     * Filled by LoadDataCallback and later handed to the success screen together with the POST
     * response.
     */
    public TvServiceBean mTvServiceBean;
    @BindView(R.id.info_container)
    LinearLayout mInfoContainer;
    @BindView(R.id.tv_info)
    TextView mInfoText;
    /**
     * The most recent dialog, kept so hideMinhaOiDialog can dismiss it and the button lambda can
     * reach its view.
     */
    public MaterialDialog mMinhaOiDialog;
    /**
     * Optional title override from the extras. When empty, each target falls back to its own
     * string resource.
     */
    public String mScreenTitle;

    public MOIRequestTvServiceActivity() {
    }

    /**
     * The extra keys written here must match the ones read in onResume and loadArguments.
     */
    public static void startInstance(Context context, String guid, String target, String screenTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("guid", guid);
        bundle.putString("target", target);
        bundle.putString("EXTRA_SCREEN_TITLE", screenTitle);

        Intent intent = new Intent(context, MOIRequestTvServiceActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding, so the bound fields find their views.
        // Arguments are loaded here so mScreenTitle is ready before onResume uses it.
        setContentView(R.layout.moi_activity_request_tv_service);
        handleButterknife();
        setupToolbar();
        loadArguments();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A load starts only when both guid and target are present. Otherwise no request is made
        // and the views keep their layout defaults.
        if ( (getIntent().getExtras() != null) && (getIntent().getExtras().get("guid") != null )
                && (getIntent().getExtras().get("target") != null) ) {
            mGuid = getIntent().getStringExtra("guid");
            mTarget = getIntent().getStringExtra("target");

            // The load runs on every resume, so returning to the screen fetches fresh data. The
            // title override wins over the default title.
            if (mTarget.startsWith("native://unlockTv")) {
                if (TextUtils.isEmpty(mScreenTitle)) {
                    setTitle(getString(R.string.confidence_unlocking_title));
                } else {
                    setTitle(mScreenTitle);
                }
                mLoadDataCall = new MOILegacyRestFactory(mContext).getServices().getUnlockTv(mGuid);
            } else if (mTarget.startsWith("native://improvementTvSignal")) {
                if (TextUtils.isEmpty(mScreenTitle)) {
                    setTitle(getString(R.string.signal_improvement_title));
                } else {
                    setTitle(mScreenTitle);
                }
                // Only the signal improvement flow relabels the button and logs a screen view.
                mBtnConfirm.setText(getString(R.string.signal_improvement_button_text));
                mLoadDataCall = new MOILegacyRestFactory(mContext).getServices().getSignalImprovement(mGuid);
                AnalyticsWrapper.screenView(mContext, getString(R.string.analytics_moi_tv_signal_improvement));
            }

            mLoadDataCall.enqueue(new LoadDataCallback());
            showLoadingView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels both calls so their callbacks, which check isCanceled, skip UI work after
        // destroy.
        MOIRetrofitUtils.executeCancel(mPostCall, mLoadDataCall);
    }


    public final void loadArguments() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("EXTRA_SCREEN_TITLE")) {
                mScreenTitle = getIntent().getStringExtra("EXTRA_SCREEN_TITLE");
            }
        }
    }

    public final void ensureUi() {
        // Fills the content from mTvServiceBean, which LoadDataCallback set just before calling
        // this.
        mPlanName.setText(mTvServiceBean.getPlanNameTv());

        mContractNumber.setText(String.format(getString(R.string.moi_tv_service_contract_label),
                mTvServiceBean.getContractTv()));

        // An empty description hides its view instead of showing a blank line.
        if (!TextUtils.isEmpty(mTvServiceBean.getText())) {
            mServiceDescription.setText(mTvServiceBean.getText());
        } else {
            mServiceDescription.setVisibility(View.GONE);
        }

        // For signal improvement, alert text takes priority. Error text is shown only when there
        // is no alert, and then the confirm button is hidden as well.
        if (mTarget.startsWith("native://improvementTvSignal")) {
            // Info message
            if (!TextUtils.isEmpty(mTvServiceBean.getAlertText())) {
                showInfoView(mTvServiceBean.getAlertText());
            } else if (!TextUtils.isEmpty(mTvServiceBean.getError().getText())){
                showInfoView(mTvServiceBean.getError().getText());
                mBtnConfirm.setVisibility(View.GONE);
            }
        }

        // The content view is revealed last, once every field is filled. In the info branch it was
        // already revealed by showInfoView.
        showSuccessView();
    }

    @OnClick(R.id.moi_tv_service_btn_confirm)
    public void confirmBtnClicked() {
        // The dialog is cancelable, and cancelling it cancels the pending POST.
        showProgressDialog(true);
        if (mTarget.startsWith("native://unlockTv")) {
            mPostCall = new MOILegacyRestFactory(mContext).getServices().postUnlockTv(mGuid);
        } else if (mTarget.startsWith("native://improvementTvSignal")) {
            mPostCall = new MOILegacyRestFactory(mContext).getServices().postSignalImprovement(mGuid);
            // The analytics label is the button's current text, so it reflects the relabel made in
            // onResume.
            AnalyticsWrapper.event(mContext,
                    getString(R.string.analytics_moi_tv_signal_improvement),
                    getString(R.string.analytics_moi_tv_signal_improvement),
                    mBtnConfirm.getText().toString(),
                    getString(R.string.analytics_event_label_click));
        }

        mPostCall.enqueue(new PostDataCallback());
    }

    public final void showMinhaOiDialog(boolean cancelable, String title, String message, String buttonText, View.OnClickListener optionListener) {
        if (buttonText != null) {
            // With a button text, a click on the button forwards the dialog's own view to
            // optionListener. Without one, the dialog has no buttons and only cancelable controls
            // how it closes.
            mMinhaOiDialog = DialogUtils.showDialog(mContext, title, message, buttonText, (dialog, which) -> optionListener.onClick(mMinhaOiDialog.getView()));
        } else {
            mMinhaOiDialog = DialogUtils.showDialog(mContext, title, message, null, null, null, null, cancelable);
        }
    }


    public final void hideMinhaOiDialog() {
        if (mMinhaOiDialog != null) {
            mMinhaOiDialog.dismiss();
        }
    }

    @Override
    public void errorRetryBtnPressed() {
        if (mTarget.startsWith("native://unlockTv")) {
            mLoadDataCall = new MOILegacyRestFactory(mContext).getServices().getUnlockTv(mGuid);
        } else if (mTarget.startsWith("native://improvementTvSignal")) {
            mLoadDataCall = new MOILegacyRestFactory(mContext).getServices().getSignalImprovement(mGuid);
        }

        mLoadDataCall.enqueue(new LoadDataCallback());
        showLoadingView();
    }

    /**
     * The three show*View methods each make one of content, loading and error visible and hide the
     * other two.
     */
    public void showSuccessView() {
        mLayoutRoot.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
    }

    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
        mLayoutRoot.setVisibility(View.GONE);
    }

    public void showErrorView(String errorMessage) {
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mLayoutRoot.setVisibility(View.GONE);

        // Writes the message into the error view's text.
        mErrorView.mErrorTextView.setText(errorMessage);
    }

    public final void showInfoView(String infoMessage) {
        // Reveals the content first, so the info box appears along with the loaded data. The
        // message is also logged through the alert analytics template.
        showSuccessView();
        mInfoText.setText(infoMessage);
        mInfoContainer.setVisibility(View.VISIBLE);
        AnalyticsWrapper.event(mContext,
                getString(R.string.analytics_moi_tv_signal_improvement),
                getString(R.string.analytics_moi_tv_signal_improvement),
                String.format(getString(R.string.analytics_generic_templates_alert), infoMessage),
                getString(R.string.analytics_event_label_see));
    }

    public final void showProgressDialog(boolean cancelable) {
        mLoadingDialog = DialogUtils.showLoadingDialog(this,
                R.string.moi_dialog_loading_title,
                R.string.moi_dialog_loading_message,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Only the POST is cancelled here. A GET in progress is not affected by
                        // this dialog.
                        if (mPostCall != null && !mPostCall.isCanceled()) {
                            MOIRetrofitUtils.executeCancel(mPostCall);
                        }
                    }
                }, cancelable);
    }

    /**
     * Guards against a dialog that was never created or is already closed.
     */
    public final void dismissProgressDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Handles the confirm POST. Every path first checks that the call was not cancelled.
     */
    public class PostDataCallback extends RestCallback<MOITvServicesResponse> {
        private PostDataCallback() {
        }

        @Override
        public void onSuccess(Call<MOITvServicesResponse> call, Response<MOITvServicesResponse> response) {
            if (!call.isCanceled()) {
                hideMinhaOiDialog();
                dismissProgressDialog();

                // Every result dialog closes itself when its OK button is pressed.
                View.OnClickListener optionListener = view -> hideMinhaOiDialog();

                if (response.body().getType() != null) {
                    // SUCCESS is checked first, so a type containing both words counts as success.
                    // A type with neither word only closes the dialogs, and a null type shows the
                    // generic error dialog.
                    if (response.body().getType().contains("SUCCESS") ){
                        // finish() only marks this screen to close, so the success screen still
                        // starts and this one drops out of the back stack.
                        finish();
                        MOITvServiceSuccessActivity.startInstance(mContext, response.body(), mTvServiceBean, mTarget);
                    }
                    else if(response.body().getType().contains("ERROR")){
                        showMinhaOiDialog(false, response.body().getTitle(), response.body().getText(), MOIRequestTvServiceActivity.this.getString(R.string.MinhaOi_buttonOk), optionListener);
                    }
                }
                else{
                    showMinhaOiDialog(false, "Atenção", getString(R.string.generic_request_service_error), MOIRequestTvServiceActivity.this.getString(R.string.MinhaOi_buttonOk), optionListener);
                }
            }
        }

        @Override
        public void onError(Call<MOITvServicesResponse> call, Response<MOITvServicesResponse> response) {
            if (!call.isCanceled()) {
                dismissProgressDialog();
                // Handle the error
                switch (response.code()) {
                    // 401 and 504 go to the shared session fallback handler. Every other HTTP
                    // error shows the generic error view.
                    case 401:
                    case 504:
                        MOIRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
                        break;
                    default:
                        if (response.code() >= 500) {
                            showErrorView(getResources().getString(R.string.generic_request_service_error));
                        } else {
                            showErrorView(getResources().getString(R.string.generic_request_service_error));
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailure(Call<MOITvServicesResponse> call, Throwable throwable) {
            if (!call.isCanceled()) {
                dismissProgressDialog();
                // Timeouts show the connection-unavailable message. Any other failure shows the
                // default error message.
                if (throwable instanceof SocketTimeoutException) {
                    showErrorView(getResources().getString(R.string.conexao_indisponivel));
                } else {
                    showErrorView(getResources().getString(R.string.mop_dialog_default_error_message));
                }
            }
        }
    }

    /**
     * Handles the GET that fills the screen. A response arriving after cancellation is ignored.
     */
    public class LoadDataCallback extends RestCallback<TvServiceBean> {
        private LoadDataCallback() {
        }

        @Override
        public void onSuccess(Call<TvServiceBean> call, Response<TvServiceBean> response) {
            if (!call.isCanceled()) {
                mTvServiceBean = response.body();
                ensureUi();
            }
        }

        @Override
        public void onError(Call<TvServiceBean> call, Response<TvServiceBean> response) {
            if (!call.isCanceled()) {
                // Only signal improvement sends 401 and 504 to the session fallback handler. For
                // unlock, every HTTP error shows the generic error view.
                if (mTarget.startsWith("native://improvementTvSignal")) {
                    switch (response.code()) {
                        case 401:
                        case 504:
                            MOIRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
                            break;
                        default:
                            if (response.code() >= 500) {
                                showErrorView(getResources().getString(R.string.generic_request_service_error));
                            } else {
                                showErrorView(getResources().getString(R.string.generic_request_service_error));
                            }
                            break;
                    }
                } else if (mTarget.startsWith("native://unlockTv")) {
                    showErrorView(getResources().getString(R.string.generic_request_service_error));
                }
            }
        }

        @Override
        public void onFailure(Call<TvServiceBean> call, Throwable throwable) {
            if (!call.isCanceled()) {
                // As in the POST path, timeouts and other failures show different messages, and
                // either one puts the screen into the error view, where retry reloads.
                if (throwable instanceof SocketTimeoutException) {
                    showErrorView(getResources().getString(R.string.conexao_indisponivel));
                } else {
                    showErrorView(getResources().getString(R.string.mop_dialog_default_error_message));
                }
            }
        }
    }
}
