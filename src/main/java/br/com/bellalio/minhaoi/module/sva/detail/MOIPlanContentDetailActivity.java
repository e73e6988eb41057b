/*
 * Shows the details of one SVA content subscription passed in through the launching intent and
 * lets the user cancel it. startInstanceForResult puts the msisdn, the content and a flag into
 * extras. onCreate reads them back with loadExtras before setupToolbar and setupViews use them.
 * The cancel button opens a confirmation dialog, and requestCancel then shows a cancellable
 * loading dialog and enqueues a delete request held in mCancelCall. mCancelCall is shared by
 * onPause, the loading dialog's cancel listener and CancelCallback, whose handlers all do nothing
 * once the call is canceled.
 */
package br.com.bellalio.minhaoi.module.sva.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.core.network.util.MOPRequestErrorUtils;
import br.com.bellalio.minhaoi.model.MOIGenericResult;
import br.com.bellalio.minhaoi.model.MOISVAContent;
import br.com.bellalio.minhaoi.model.Msisdn;
import br.com.bellalio.minhaoi.model.MsisdnRequestModel;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.generic.result.MOIGenericResultActivity;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Response;

public class MOIPlanContentDetailActivity extends MOIBaseActivity {

    public boolean mFromMinhaOi;
    public String mMsisdn;
    public MOISVAContent mSvaContent;

    /**
     * Pending cancellation request, null until requestCancel runs. It is kept here so onPause and
     * the loading dialog's cancel listener can cancel it.
     */
    public Call<MOIGenericResult> mCancelCall;

    @BindView(R.id.moi_sva_content_detail_item_title)
    TextView mTitleTextView;

    @BindView(R.id.moi_sva_content_detail_item_subtitle)
    TextView mSubtitleTextView;

    @BindView(R.id.moi_sva_content_detail_item_text)
    TextView mDescriptionTextView;

    @BindView(R.id.moi_sva_content_detail_renewal_date)
    TextView mRenewalDateTextView;

    @BindView(R.id.moi_sva_content_detail_value)
    TextView mValueTextView;

    /**
     * Starting through the fragment sends the result to that fragment under requestCode. These
     * extra keys must match the ones loadExtras reads, and the content goes back through
     * getSerializableExtra.
     */
    public static void startInstanceForResult(Fragment fragment, String msisdn, MOISVAContent planItem, int requestCode, boolean fromMinhaOi) {
        Intent intent = new Intent(fragment.getContext(), MOIPlanContentDetailActivity.class);
        intent.putExtra("EXTRA_MSISDN", msisdn);
        intent.putExtra("EXTRA_CONTENT", planItem);
        intent.putExtra("EXTRA_FROM_MINHA_OI", fromMinhaOi);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_sva_content_detail);
        handleButterknife();

        // Must run before setupToolbar and setupViews, because both read mSvaContent and mMsisdn,
        // which are filled only from the extras.
        loadExtras();
        setupToolbar(mSvaContent.getTitle(), Msisdn.parse(mMsisdn).getFormatted());
        setupViews();
        setAnalyticsScreenName(String.format(getString(R.string.analytics_sva_detail_screen_name), mSvaContent.getTitle()));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancels any request still in flight, so CancelCallback's isCanceled checks skip a
        // response that arrives after the screen has paused.
        MOIRetrofitUtils.executeCancel(mCancelCall);
        hideLoadingDialog();
    }

    public final void loadExtras() {
        // With no extras, the method returns and leaves all three fields at their defaults: null,
        // null and false.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }

        if (getIntent().hasExtra("EXTRA_CONTENT")) {
            mSvaContent = ((MOISVAContent) getIntent().getSerializableExtra("EXTRA_CONTENT"));
        }

        if (getIntent().hasExtra("EXTRA_MSISDN")) {
            mMsisdn = getIntent().getStringExtra("EXTRA_MSISDN");
        }

        if (getIntent().hasExtra("EXTRA_FROM_MINHA_OI")) {
            mFromMinhaOi = getIntent().getBooleanExtra("EXTRA_FROM_MINHA_OI", false);
        }
    }

    public void setupViews() {
        mTitleTextView.setText(mSvaContent.getTitle());
        mSubtitleTextView.setText(mSvaContent.getSubtitle());
        mDescriptionTextView.setText(mSvaContent.getDescription());
        // Lets a long description scroll inside its own TextView.
        mDescriptionTextView.setMovementMethod(new ScrollingMovementMethod());
        mRenewalDateTextView.setText(mSvaContent.getNextPaymentDate());
        mValueTextView.setText(mSvaContent.getValue());
    }

    @OnClick(R.id.moi_sva_content_detail_cancel_btn)
    public void cancelBtnClicked() {
        // Records two click events and one view event for the dialog; the last two are formatted
        // with the content title.
        triggerAnalyticsEventClick(getString(R.string.analytics_sva_detail_cancel_btn));
        triggerAnalyticsEventClick(String.format(getString(R.string.analytics_event_generic_action_btn), mSvaContent.getTitle()));
        triggerAnalyticsEventSee(String.format(getString(R.string.analytics_sva_detail_cancel_dialog), mSvaContent.getTitle()));

        // requestCancel is tied to the negative-button label, and the positive label only
        // dismisses, so the cancellation starts from the negative button.
        DialogUtils.showDialog(
                mContext,
                getString(R.string.moi_sva_content_detail_cancel_dialog_title),
                String.format(getString(R.string.moi_sva_content_detail_cancel_dialog_text), mSvaContent.getTitle(), mSvaContent.getSubtitle()),
                getString(R.string.moi_sva_content_detail_cancel_dialog_negative_btn),
                (dialog, which) -> requestCancel(),
                getString(R.string.moi_sva_content_detail_cancel_dialog_positive_btn),
                (dialog, which) -> dialog.dismiss());
    }

    /**
     * The loading dialog opens before the request is enqueued, so its cancel listener can find the
     * call in mCancelCall. The request wraps mMsisdn in a MsisdnRequestModel and adds the
     * subscription id and offer key from mSvaContent.
     */
    public final void requestCancel() {
        showLoadingDialog();
        mCancelCall = new MOILegacyRestFactory(this).getServices().deleteSvaSubscription(new MsisdnRequestModel(mMsisdn), mSvaContent.getSubscriptionId(), mSvaContent.getOfferKey());
        mCancelCall.enqueue(new CancelCallback());
    }

    /**
     * Every handler first checks call.isCanceled, so a request canceled from onPause or the
     * loading dialog never touches the UI. The private constructor means only this activity
     * creates it.
     */
    public class CancelCallback extends RestCallback<MOIGenericResult> {
        private CancelCallback() {
        }

        @Override
        public void onSuccess(Call<MOIGenericResult> call, Response<MOIGenericResult> response) {
            if (!call.isCanceled()) {
                hideLoadingDialog();
                // The result screen opens and RESULT_OK is set whatever the body reports. This
                // activity finishes only when isSuccess is non-null and true; otherwise it stays
                // behind the result screen.
                MOIGenericResultActivity.startInstance(mContext, response.body());
                setResult(RESULT_OK);
                // isSuccess returns a Boolean, so the null check has to come before it is unboxed.
                if (response.body().isSuccess() != null && response.body().isSuccess()) {
                    finish();
                }
            }
        }

        @Override
        public void onError(Call<MOIGenericResult> call, Response<MOIGenericResult> response) {
            if (!call.isCanceled()) {
                hideLoadingDialog();
                // A non-success response goes to the shared error handler with the context and the
                // raw response, after the loading dialog is hidden.
                MOPRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
            }
        }

        @Override
        public void onFailure(Call<MOIGenericResult> call, Throwable t) {
            if (!call.isCanceled()) {
                hideLoadingDialog();
                MOPRequestErrorUtils.handleOnFailure(mContext, t);
            }
        }
    }

    public final void showLoadingDialog() {
        // If the user cancels the loading dialog, the listener cancels mCancelCall unless it is
        // null or already canceled.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, R.string.moi_dialog_loading_title, R.string.moi_dialog_loading_message, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (mCancelCall != null && !mCancelCall.isCanceled()) {
                    MOIRetrofitUtils.executeCancel(mCancelCall);
                }
            }
        }, true);
    }

    public final void hideLoadingDialog() {
        // The null check covers onPause running before any loading dialog has been shown.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
