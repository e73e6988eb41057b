/*
 * Lets the user edit the nickname of each terminal and sends the edited set back. On create it
 * shows a full-screen loading view and fetches the nickname aggregation; MOIShowNicknameCallback
 * fills the list and reveals the content, or shows the error view whose retry repeats the fetch.
 * The save button collects name, nickname and number from every list item and posts them behind a
 * loading dialog, and MOISaveNicknameCallback returns a result to the calling fragment and
 * finishes. Both calls are kept in fields so onDestroy can cancel them, and each callback ignores
 * cancelled calls.
 */
package br.com.bellalio.minhaoi.module.cingapura.nicknames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.nicknamechanger.container.NicknameChangeList;
import br.com.bellalio.minhaoi.component.nicknamechanger.item.NicknameChangeItem;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.model.MOINicknameAggregation;
import br.com.bellalio.minhaoi.model.MOINicknameTerminal;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.rows.model.RowsMessageCallbackResponse;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;
import butterknife.OnClick;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOINickNameChangeActivity extends MOIBaseActivity {
    /**
     * Equal to RESULT_OK, so a caller testing for RESULT_OK sees a completed save.
     */
    private static final int RESULT_SUCCESS = Activity.RESULT_OK;

    @BindView(R.id.moi_nickname_change_items_list)
    NicknameChangeList mNicknameChangeList;

    @BindView(R.id.moi_nickname_change_root)
    RelativeLayout mLayoutRoot;

    public MOINicknameAggregation mNicknames;

    public Call<MOINicknameAggregation> mNicknamesCall;
    public Call<Message> mSaveNicknamesCall;

    /**
     * Launched through the fragment so its onActivityResult receives the result, under request
     * code 200.
     */
    public static void startInstanceForResult(Fragment fragment) {
        Context context = fragment.getContext();
        Intent intent = new Intent(context, MOINickNameChangeActivity.class);

        fragment.startActivityForResult(intent, 200);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.moi_activity_nicknames_change);

        handleButterknife();

        setupToolbar(getString(R.string.moi_nickname_change_screen_title));

        // Starts the first fetch; the content stays hidden until it answers.
        requestNickNames();
    }

    @OnClick(R.id.moi_dt_dist_btn_distribute)
    public void saveBtnClicked() {
        postSaveNicknames();
    }

    /**
     * Retry from the error view repeats the fetch, which shows the loading view again.
     */
    @Override
    public void errorRetryBtnPressed() {
        requestNickNames();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling marks the calls as cancelled, and every callback checks isCanceled first, so
        // no view or dialog is touched after the activity is gone.
        MOIRetrofitUtils.executeCancel(mNicknamesCall, mSaveNicknamesCall);
    }

    /**
     * Appends one item per terminal, with its color string parsed by Color.parseColor, which
     * throws IllegalArgumentException for a value it cannot read.
     */
    public final void loadNickNames() {
        for (MOINicknameTerminal nickname : mNicknames.getTerminals()) {
            mNicknameChangeList.addItem(new NicknameChangeItem(
                    nickname.getName(),
                    nickname.getNickname(),
                    nickname.getMsisdn(),
                    Color.parseColor(nickname.getColor())
            ));
        }
    }

    public final void requestNickNames() {
        showLoadingView();

        // Each request replaces the stored call, so onDestroy cancels the latest one.
        mNicknamesCall = new MOILegacyRestFactory(mContext).getServices()
                .getNickNames();

        mNicknamesCall.enqueue(new MOIShowNicknameCallback());
    }

    public final void postSaveNicknames() {
        // A dialog is used rather than the loading view, so the edited list stays on screen during
        // the save.
        showLoadingDialog();

        // Only name, nickname and number are sent; the color shown in the list is not part of the
        // save payload.
        ArrayList<MOINicknameTerminal> nicknameTerminalArrayList = new ArrayList<>();

        for (NicknameChangeItem item : mNicknameChangeList.getItems()) {
            nicknameTerminalArrayList.add(new MOINicknameTerminal(
                    item.getName(),
                    item.getNickname(),
                    item.getMsisdn()
            ));
        }

        MOINicknameAggregation nicknameAggregation = new MOINicknameAggregation(
                nicknameTerminalArrayList
        );

        mSaveNicknamesCall = new MOILegacyRestFactory(mContext).getServices()
                .postNicknames(
                        nicknameAggregation
                );

        mSaveNicknamesCall.enqueue(new MOISaveNicknameCallback());
    }

    /**
     * Once the request succeeds, fills the list with the received {@link MOINicknameAggregation}
     */
    public class MOIShowNicknameCallback extends RestCallback<MOINicknameAggregation> {
        private MOIShowNicknameCallback() {
        }

        @Override
        public void onSuccess(Call<MOINicknameAggregation> call, Response<MOINicknameAggregation> response) {
            // Skips the update when onDestroy has already cancelled the call.
            if (!call.isCanceled()) {
                mNicknames = response.body();
                loadNickNames();
                showSuccessView();
            }
        }

        @Override
        public void onError(Call<MOINicknameAggregation> call, Response<MOINicknameAggregation> response) {
            if (!call.isCanceled()) {
                // An error view is shown only when the session-expiry helper returns false.
                if (!MOIRequestErrorUtils.handleSessionExpired(mContext, response)) {
                    // contentLength is -1 when the size is unknown, so such bodies are still
                    // parsed; only a body known to be empty falls to the generic message.
                    if (response.errorBody() != null && response.errorBody().contentLength() != 0) {
                        try {
                            // Shows the server's own Message text; any exception while reading or
                            // parsing, including a null Message, lands in the catch and gives the
                            // generic message.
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
        public void onFailure(Call<MOINicknameAggregation> call, Throwable t) {
            if (!call.isCanceled()) {
                // A timeout is reported with the no-connection text; every other failure gets the
                // generic message.
                if (t instanceof SocketTimeoutException) {
                    showErrorView(getString(R.string.MinhaOi_dialogMsgNoInternetConection));
                } else {
                    showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                }
            }
        }
    }

    public class MOISaveNicknameCallback extends RestCallback<Message> {
        private MOISaveNicknameCallback() {
        }

        @Override
        public void onSuccess(Call<Message> call, Response<Message> response) {
            if (!call.isCanceled()) {
                // Dismissed before finish() so the dialog closes together with the screen.
                hideLoadingDialog();

                // Return back to home page
                RowsMessageCallbackResponse result = new RowsMessageCallbackResponse();
                // The result asks the caller to refresh and carries the server's message text as a
                // success.
                result.setRefresh(true);
                result.setMessage(response.body().getText());
                result.setCallbackType(RowsMessageCallbackResponse.RowCallbackType.SUCCESS);

                Intent intent = new Intent();
                Bundle extras = new Bundle();
                // The caller reads the result under this exact key, and
                // RowsMessageCallbackResponse must stay Serializable for putSerializable.
                extras.putSerializable(
                        "EXTRA_RESULT_MESSAGE",
                        result
                );
                intent.putExtras(extras);

                setResult(RESULT_SUCCESS, intent);

                finish();
            }
        }

        @Override
        public void onError(Call<Message> call, Response<Message> response) {
            if (!call.isCanceled()) {
                // If the session-expiry helper handles the response, the loading dialog is left as
                // it is and no further error handling runs here.
                if (!MOIRequestErrorUtils.handleSessionExpired(mContext, response)) {
                    hideLoadingDialog();
                    MOIRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
                }
            }
        }

        @Override
        public void onFailure(Call<Message> call, Throwable t) {
            if (!call.isCanceled()) {
                hideLoadingDialog();
                MOIRequestErrorUtils.handleOnFailure(mContext, t);
            }
        }
    }

    /**
     * The content, loading and error views are mutually exclusive; each of these three methods
     * shows one and hides the other two.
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

    public void showErrorView(String message) {
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mLayoutRoot.setVisibility(View.GONE);
        mErrorView.mErrorTextView.setText(message);
    }

    public void showLoadingDialog() {
        // A new dialog is created only when none is showing, so a second call while one is open
        // reuses it.
        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
            mLoadingDialog = DialogUtils.showLoadingDialog(
                    this,
                    R.string.moi_dialog_loading_title,
                    R.string.moi_dialog_loading_message,
                    null,
                    false
            );
        }
    }

    public void hideLoadingDialog() {
        // Does nothing when no dialog was created or it is already closed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
