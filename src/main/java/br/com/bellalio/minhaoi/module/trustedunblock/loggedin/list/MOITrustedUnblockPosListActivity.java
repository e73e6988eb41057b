/*
 * Shows the trusted-unblock status for one product and, when unblocking is available, lets the
 * user pick billings and submit an unblock request. onCreate reads the extras into fields, then
 * the info call fills mTrustedUnblock, and setContainers shows the list, the waiting panel or the
 * not-available panel based on its status. The send button opens a confirm dialog, and confirming
 * posts the selected billing ids. The result opens either the warn screen or the success screen,
 * and this activity then finishes. The request callback and the online-support link read
 * mTrustedUnblock, so both rely on the info call having succeeded first; onDestroy cancels both
 * calls so that late callbacks skip their UI work.
 */
package br.com.bellalio.minhaoi.module.trustedunblock.loggedin.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;
import br.com.bellalio.minhaoi.model.ConfigsBean;
import br.com.bellalio.minhaoi.model.MOITrustedUnblock;
import br.com.bellalio.minhaoi.model.MOITrustedUnblockBilling;
import br.com.bellalio.minhaoi.model.MOITrustedUnblockRequest;
import br.com.bellalio.minhaoi.model.MOITrustedUnblockResult;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.onlinesupport.MOIOnlineSupportActivity;
import br.com.bellalio.minhaoi.module.trustedunblock.loggedin.success.MOITrustedUnblockPosSuccessActivity;
import br.com.bellalio.minhaoi.module.trustedunblock.loggedin.warn.MOITrustedUnblockPosWarnActivity;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.hawk.Hawk;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements the adapter's selection listener so that each selection change reported by the list
 * turns the send button on or off.
 */
public class MOITrustedUnblockPosListActivity extends MOIBaseActivity
        implements MOITrustedUnblockAdapter.OnItemSelected {

    /**
     * Keys for the three launch extras. The values are put as Serializable but are Strings, so
     * loadExtras reads them back with getString.
     */
    public static final String EXTRA_TRUSTED_UNBLOCK_PRODUCT_ID = "EXTRA_TRUSTED_UNBLOCK_PRODUCT_ID";
    public static final String EXTRA_TRUSTED_UNBLOCK_LAST_TARGET = "EXTRA_TRUSTED_UNBLOCK_LAST_TARGET";
    public static final String EXTRA_TRUSTED_UNBLOCK_LAST_SCREEN_TITLE = "EXTRA_TRUSTED_UNBLOCK_LAST_SCREEN_TITLE";

    @BindView(R.id.moi_trusted_unblock_pos_list_container)
    ConstraintLayout mListContainer;
    @BindView(R.id.moi_trusted_unblock_pos_wait_container)
    ConstraintLayout mWaitContainer;
    @BindView(R.id.moi_trusted_unblock_pos_wait_text)
    TextView mWaitTextView;
    @BindView(R.id.moi_trusted_unblock_pos_denied_container)
    ConstraintLayout mNotAvailableContainer;
    @BindView(R.id.moi_trusted_unblock_pos_denied_text)
    TextView mNotAvailableTextView;
    @BindView(R.id.moi_trusted_unblock_pos_denied_options_online_support)
    TextView mOnlineSupportTextView;
    @BindView(R.id.moi_trusted_unblock_pos_denied_options_click_to_call)
    TextView mClickToCallTextView;
    @BindView(R.id.moi_trusted_unblock_pos_msisdn)
    TextView mProductNameTextView;
    @BindView(R.id.moi_trusted_unblock_pos_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.moi_trusted_unblock_pos_send_container)
    CardView mSendBtnContainer;
    @BindView(R.id.moi_trusted_unblock_pos_send_btn)
    Button mSendBtn;

    /**
     * Used both as the terminal for the info lookup and as the msisdn of the unblock request.
     */
    String mProductId;
    String mLastTarget;
    /**
     * Passed on to the warn or success screen; if the caller gave none, it is filled with the
     * product name once the info arrives.
     */
    String mLastScreenTitle;
    /**
     * Set only by the info callback's onSuccess; the request callback and the online-support span
     * read it afterwards.
     */
    MOITrustedUnblock mTrustedUnblock;
    /**
     * Both calls are kept in fields so that onDestroy and the loading dialog's cancel listener can
     * cancel them; every callback checks isCanceled before touching the UI.
     */
    private Call<MOITrustedUnblock> mTrustedUnblockCall;
    private Call<MOITrustedUnblockResult> mTrustedUnblockRequestCall;
    MOITrustedUnblockAdapter mAdapter;


    public static void startInstance(final Context context, final String productId, final String lastTarget, final String lastScreenTitle) {
        final Intent i = new Intent(context, MOITrustedUnblockPosListActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable(MOITrustedUnblockPosListActivity.EXTRA_TRUSTED_UNBLOCK_PRODUCT_ID, productId);
        extras.putSerializable(MOITrustedUnblockPosListActivity.EXTRA_TRUSTED_UNBLOCK_LAST_TARGET, lastTarget);
        extras.putSerializable(MOITrustedUnblockPosListActivity.EXTRA_TRUSTED_UNBLOCK_LAST_SCREEN_TITLE, lastScreenTitle);

        i.putExtras(extras);

        context.startActivity(i);
    }

    /**
     * Same as startInstance, but with FLAG_ACTIVITY_CLEAR_TOP, so any activities above an existing
     * instance in the task are closed before it is shown.
     */
    public static void startInstanceClearTop(final Context context, final String productId, final String lastTarget, final String lastScreenTitle) {
        final Intent i = new Intent(context, MOITrustedUnblockPosListActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle extras = new Bundle();
        extras.putSerializable(MOITrustedUnblockPosListActivity.EXTRA_TRUSTED_UNBLOCK_PRODUCT_ID, productId);
        extras.putSerializable(MOITrustedUnblockPosListActivity.EXTRA_TRUSTED_UNBLOCK_LAST_TARGET, lastTarget);
        extras.putSerializable(MOITrustedUnblockPosListActivity.EXTRA_TRUSTED_UNBLOCK_LAST_SCREEN_TITLE, lastScreenTitle);

        i.putExtras(extras);

        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_trusted_unblock_pos_list);

        // Views must be bound before requestTrustedUnblockInfo, because showLoadingView changes
        // their visibility at once.
        ButterKnife.bind(this);
        handleButterknife();

        // Extras must be loaded before the request, since the request is sent with mProductId.
        loadExtras();
        setupToolbar(getString(R.string.moi_trusted_unblock_pos_screen_name));

        requestTrustedUnblockInfo(mProductId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling makes a late response see isCanceled() as true, so the callbacks skip work on
        // a destroyed activity.
        MOIRetrofitUtils.executeCancel(mTrustedUnblockCall, mTrustedUnblockRequestCall);
    }

    private void loadExtras() {
        // An absent extra leaves its field null; a null mProductId is still sent as the terminal.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra(EXTRA_TRUSTED_UNBLOCK_PRODUCT_ID)) {
                mProductId = getIntent().getExtras().getString(EXTRA_TRUSTED_UNBLOCK_PRODUCT_ID);
            }
            if (getIntent().hasExtra(EXTRA_TRUSTED_UNBLOCK_LAST_TARGET)) {
                mLastTarget = getIntent().getExtras().getString(EXTRA_TRUSTED_UNBLOCK_LAST_TARGET);
            }
            if (getIntent().hasExtra(EXTRA_TRUSTED_UNBLOCK_LAST_SCREEN_TITLE)) {
                mLastScreenTitle = getIntent().getExtras().getString(EXTRA_TRUSTED_UNBLOCK_LAST_SCREEN_TITLE);
            }
        }
    }

    private void requestTrustedUnblockInfo(String terminal) {
        // The send button container is hidden here and only shown again by setContainers for the
        // AVAILABLE status.
        showLoadingView();

        mTrustedUnblockCall = new MOILegacyRestFactory(mContext)
                .getServices()
                .getTrustedUnblockInfo(terminal);
        mTrustedUnblockCall.enqueue(new TrustedUmblockCallback());
    }

    private void requestTrustedUnblock(ArrayList<MOITrustedUnblockBilling> billings) {
        // Cancelling the dialog cancels only the post call; the callback then sees the cancel and
        // does nothing, including dismissing the dialog.
        mLoadingDialog = MOPDialogUtils.showLoadingDialog(this,
                R.string.moi_dialog_loading_title,
                R.string.moi_dialog_loading_message,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        MOIRetrofitUtils.executeCancel(mTrustedUnblockRequestCall);
                    }
                });

        MOITrustedUnblockRequest trustedUnblockRequest = new MOITrustedUnblockRequest();
        trustedUnblockRequest.setMsisdn(mProductId);
        // Only billing ids are sent, in the order the adapter returned the selected items.
        ArrayList<String> unblockBillings = new ArrayList<>();
        for (MOITrustedUnblockBilling billing : billings) {
            unblockBillings.add(billing.getBillingId());
        }
        trustedUnblockRequest.setBillingIds(unblockBillings);

        mTrustedUnblockRequestCall = new MOILegacyRestFactory(mContext)
                .getServices()
                .postTrustedUnblock(trustedUnblockRequest);
        mTrustedUnblockRequestCall.enqueue(new TrustedUmblockRequestCallback());
    }

    /**
     * Handles the unblock POST; each path first dismisses the loading dialog opened by
     * requestTrustedUnblock.
     */
    private class TrustedUmblockRequestCallback extends RestCallback<MOITrustedUnblockResult> {

        @Override
        public void onSuccess(Call<MOITrustedUnblockResult> call, Response<MOITrustedUnblockResult> response) {
            if (!call.isCanceled()) {
                mLoadingDialog.dismiss();

                MOITrustedUnblockResult trustedUnblockResult = response.body();

                // A non-null blocking bill in the result routes to the warn screen, otherwise to
                // the success screen. Both get the same product name, last target and title.
                if (trustedUnblockResult.getBlockingBill() != null) {
                    MOITrustedUnblockPosWarnActivity.startInstance(mContext, trustedUnblockResult, mProductId, mTrustedUnblock.getProductName(), mLastTarget, mLastScreenTitle);
                } else {
                    MOITrustedUnblockPosSuccessActivity.startInstance(mContext, trustedUnblockResult, mProductId, mTrustedUnblock.getProductName(), mLastTarget, mLastScreenTitle);
                }

                // Finishing removes the list, so going back from the next screen does not return
                // to this one.
                finish();
            }
        }

        @Override
        public void onError(Call<MOITrustedUnblockResult> call, Response<MOITrustedUnblockResult> response) {
            if (!call.isCanceled()) {
                mLoadingDialog.dismiss();
                // Error responses are passed to the shared handler with the session fallback;
                // unlike the info callback, this one shows no inline error view.
                MOIRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
            }
        }

        @Override
        public void onFailure(Call<MOITrustedUnblockResult> call, Throwable t) {
            if (!call.isCanceled()) {
                mLoadingDialog.dismiss();
                MOIRequestErrorUtils.handleOnFailure(mContext, t);
            }
        }
    }

    /**
     * Handles the info GET and switches the screen from loading to content or to the inline error
     * view.
     */
    private class TrustedUmblockCallback extends RestCallback<MOITrustedUnblock> {

        @Override
        public void onSuccess(Call<MOITrustedUnblock> call, Response<MOITrustedUnblock> response) {
            if (!call.isCanceled()) {
                mTrustedUnblock = response.body();

                // Example: launched with an empty title, mLastScreenTitle becomes the returned
                // product name and is later passed to the warn or success screen.
                if (TextUtils.isEmpty(mLastScreenTitle)) {
                    mLastScreenTitle = mTrustedUnblock.getProductName();
                }

                setProductTitle(mTrustedUnblock.getProductName());
                // Panels are set before showSuccessView hides the loading view, so the loading
                // view is never replaced by a blank screen.
                setContainers(mTrustedUnblock);

                showSuccessView();
            }
        }

        @Override
        public void onError(Call<MOITrustedUnblock> call, Response<MOITrustedUnblock> response) {
            if (!call.isCanceled()) {
                // When the helper returns true, the session case has been handled and no error
                // view is shown. Otherwise a non-empty body is parsed as a Message.
                if (!MOIRequestErrorUtils.handleSessionExpired(mContext, response)) {
                    // contentLength() is -1 when the length is unknown, which is not 0, so such a
                    // body still goes to the JSON parse.
                    if (response.errorBody() != null && response.errorBody().contentLength() != 0) {
                        try {
                            // Reading string() consumes the body. Any failure in reading or
                            // parsing, or a null parsed message, ends in the generic error text.
                            Message message = GsonUtils.fromJson(response.errorBody().string(), Message.class);
                            showErrorView(message.getText());
                        } catch (Exception e) {
                            Timber.e("showErrorMessageDialog.catch");
                            showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                        }
                    } else {
                        showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<MOITrustedUnblock> call, Throwable t) {
            if (!call.isCanceled()) {
                // Only a socket timeout gets the no-connection text; every other throwable gets
                // the generic error.
                if (t instanceof SocketTimeoutException) {
                    showErrorView(getString(R.string.MinhaOi_dialogMsgNoInternetConection));
                } else {
                    showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                }
            }
        }
    }

    private void setProductTitle(String title) {
        mProductNameTextView.setText(title);
    }

    private void setContainers(MOITrustedUnblock trustedUnblock) {

        // Each branch sets all four containers, so nothing from an earlier state stays visible. A
        // status outside the three known values hides all four, leaving only the toolbar and
        // product name.
        if (trustedUnblock.getStatus() == MOITrustedUnblock.UnblockStatus.AVAILABLE) {
            mWaitContainer.setVisibility(View.GONE);
            mNotAvailableContainer.setVisibility(View.GONE);
            mListContainer.setVisibility(View.VISIBLE);
            mSendBtnContainer.setVisibility(View.VISIBLE);

            // Only the AVAILABLE branch builds the list and shows the send button.
            setBillingsList(trustedUnblock.getBillings());
        } else if (trustedUnblock.getStatus() == MOITrustedUnblock.UnblockStatus.NOT_AVAILABLE) {
            mWaitContainer.setVisibility(View.GONE);
            mNotAvailableContainer.setVisibility(View.VISIBLE);
            mListContainer.setVisibility(View.GONE);
            mSendBtnContainer.setVisibility(View.GONE);

            mNotAvailableTextView.setText(trustedUnblock.getMessage());
            // Links are set up only for the not-available panel, the only one that shows them.
            setLinks();
        } else if (trustedUnblock.getStatus() == MOITrustedUnblock.UnblockStatus.WAITING) {
            mWaitContainer.setVisibility(View.VISIBLE);
            mNotAvailableContainer.setVisibility(View.GONE);
            mListContainer.setVisibility(View.GONE);
            mSendBtnContainer.setVisibility(View.GONE);

            mWaitTextView.setText(trustedUnblock.getMessage());
        } else {
            mWaitContainer.setVisibility(View.GONE);
            mNotAvailableContainer.setVisibility(View.GONE);
            mListContainer.setVisibility(View.GONE);
            mSendBtnContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Each option string must contain its link string; the span covers the first occurrence. If it
     * is absent, indexOf gives -1 and setSpan throws.
     */
    private void setLinks() {
        //Online support
        String onlineSupportString = getString(R.string.moi_trusted_unblock_pos_denied_option_online_support);
        String onlineSupportLink = getString(R.string.moi_trusted_unblock_pos_denied_option_online_support_link);
        SpannableString onlineSupportSpannable = new SpannableString(onlineSupportString);
        ClickableSpan onlineSupportSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // Opens the virtual technician deep link; falls back to the online support screen
                try {
                    ConfigsBean configsBean = Hawk.get("PREF_MOI_HOME");
                    // Strips spaces, parentheses and hyphens, e.g. "(11) 1234-5678" becomes
                    // "1112345678", before putting it in the deep-link path.
                    String cleanMsisdn = mTrustedUnblock.getProductMsisdn().replace(" ", "").replace("(", "").replace(")", "").replace("-", "");

                    // The path has two segments: the cleaned msisdn and the CPF from the user info
                    // cached under the "PREF_MOI_HOME" Hawk key.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tecnicovirtual://home/" + cleanMsisdn + "/" + configsBean.getUserInfo().getCpf()));
                    // If no installed app handles the scheme, startActivity throws
                    // ActivityNotFoundException, which the catch turns into the online support
                    // screen.
                    startActivity(intent);
                } catch (Exception e) {
                    MOIOnlineSupportActivity.startInstance(mContext, null, null);
                }
            }
        };

        onlineSupportSpannable.setSpan(onlineSupportSpan, onlineSupportString.indexOf(onlineSupportLink),
                onlineSupportString.indexOf(onlineSupportLink) + onlineSupportLink.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mOnlineSupportTextView.setText(onlineSupportSpannable);
        // A ClickableSpan gets no clicks unless the TextView has LinkMovementMethod; the
        // transparent highlight removes the colored box shown while the link is pressed.
        mOnlineSupportTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mOnlineSupportTextView.setHighlightColor(Color.TRANSPARENT);

        //Phone call
        String clickToCallString = getString(R.string.moi_trusted_unblock_pos_denied_option_click_to_call);
        String clickToCallLink = getString(R.string.moi_trusted_unblock_pos_denied_option_click_to_call_link);
        SpannableString clickToCallSpannable = new SpannableString(clickToCallString);
        ClickableSpan clickToCallSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:*144"));
                startActivity(callIntent);
            }
        };

        clickToCallSpannable.setSpan(clickToCallSpan, clickToCallString.indexOf(clickToCallLink),
                clickToCallString.indexOf(clickToCallLink) + clickToCallLink.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mClickToCallTextView.setText(clickToCallSpannable);
        mClickToCallTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mClickToCallTextView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * A new adapter is built on every successful info load, for example after a retry, so no
     * earlier selection is kept.
     */
    private void setBillingsList(ArrayList<MOITrustedUnblockBilling> billings) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MOITrustedUnblockAdapter(mContext, billings, this);
        mRecyclerView.setAdapter(mAdapter);

        // The initial enabled state comes from the adapter; later changes arrive through
        // onItemSelected.
        mSendBtn.setEnabled(mAdapter.isItemSelected());
    }

    /**
     * mLoadingView, mErrorViewConstraintLayout and mErrorView are inherited from MOIBaseActivity,
     * as are mContext and mLoadingDialog.
     */
    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);

        mSendBtnContainer.setVisibility(View.GONE);
    }

    /**
     * Does not show the send container; setContainers has already chosen its visibility.
     */
    public void showSuccessView() {
        mLoadingView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
    }

    /**
     * The send container is hidden so no request can be sent while an error is shown.
     */
    public void showErrorView(final String text) {
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);

        mErrorView.mErrorTextView.setText(text);

        mSendBtnContainer.setVisibility(View.GONE);
    }

    @Override
    public void errorRetryBtnPressed() {
        // The retry button reruns the full info load, which starts again from the loading view.
        requestTrustedUnblockInfo(mProductId);
    }

    /* CALLBACKS */
    @OnClick(R.id.moi_trusted_unblock_pos_send_btn)
    public void onSendBtnClicked() {
        // Builds one "month (value)" line per selected billing; for two selections, the text has
        // two newline-ended lines, which are put into the confirm message format.
        String selectedItemsText = "";

        if (mAdapter != null) {
            for (MOITrustedUnblockBilling billing : mAdapter.getSelectedItems()) {
                selectedItemsText += String.format("%1$s (%2$s)\n", billing.getMonth(), billing.getValue());
            }
        }

        MOPDialogUtils.showChooseOptionDialog(mContext,
                getString(R.string.moi_trusted_unblock_pos_confirm_dialog_title),
                String.format(getString(R.string.moi_trusted_unblock_pos_confirm_dialog_message), selectedItemsText),
                getString(R.string.moi_trusted_unblock_pos_confirm_dialog_confirm_btn),
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The selection is read again when confirming, so the request uses what is
                        // selected at that moment. The cancel button has no callback.
                        requestTrustedUnblock(mAdapter.getSelectedItems());
                    }
                },
                getString(R.string.moi_trusted_unblock_pos_confirm_dialog_cancel_btn),
                null);
    }

    @Override
    public void onItemSelected(boolean isSelected) {
        // The send button follows the flag the adapter reports for the current selection.
        mSendBtn.setEnabled(isSelected);
    }
}
