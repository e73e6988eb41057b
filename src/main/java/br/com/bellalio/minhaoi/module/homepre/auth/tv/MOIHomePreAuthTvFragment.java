/*
 * Shows a screen where the user types a 12-character code and submits it, together with a JWT and
 * a positivation type id read from the fragment arguments, to a validate-token REST call; on
 * success it opens the home activity. newInstance packs the arguments and onCreate unpacks them
 * into fields. onViewCreated then sets the texts, the length filter and watcher, and the keyboard
 * Go action, which relies on the binding done in onCreateView having filled the view fields. The
 * pending call is kept in mValidateToken so that cancelling the loading dialog or destroying the
 * fragment can cancel it, and every callback ignores a call that was cancelled. A second button
 * opens a dialog with an explanatory message and image.
 */
package br.com.bellalio.minhaoi.module.homepre.auth.tv;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.core.network.util.MOPRequestErrorUtils;
import br.com.bellalio.minhaoi.model.HomePrePositivationTypeBean;
import br.com.bellalio.minhaoi.model.HomePreValidateToken;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment;
import br.com.bellalio.minhaoi.module.home.MOIHomeActivity;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import retrofit2.Call;
import retrofit2.Response;

public class MOIHomePreAuthTvFragment extends MOIBaseFragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and loadExtras, which reads them;
     * renaming one without the other leaves the fields null.
     */
    private static final String ARGS_POSITIVATION_TYPE = "ARGS_POSITIVATION_TYPE";
    private static final String ARGS_JWT = "ARGS_JWT";

    @BindView(R.id.moi_home_pre_auth_validate_code_title_textview)
    protected TextView mTitleTextView;
    @BindView(R.id.moi_home_pre_auth_validate_code_code_edittext)
    protected EditText mCodeEditText;
    @BindView(R.id.moi_home_pre_auth_validate_code_do_not_received_btn)
    protected Button mDoNotReceivedBtn;
    @BindView(R.id.moi_home_pre_auth_validate_code_continue_btn)
    protected Button mContinueBtn;

    private MaterialDialog mProgressDialog;

    /**
     * Holds the latest validate-token call so cancelTasks can reach it; each validateToken call
     * overwrites it, so only the most recent call can be cancelled.
     */
    private Call<Void> mValidateToken;

    private HomePrePositivationTypeBean mPositivationType;
    private String mJwt;
    /**
     * Kept as the parent for inflating the dialog content in onShowCodePressed, so that view's
     * layout params are resolved without attaching it.
     */
    private ViewGroup mContainer;

    /**
     * Create the fragment through this method rather than the constructor: loadExtras calls
     * getArguments() without a null check, so both arguments must be present.
     */
    public static Fragment newInstance(String jwt, HomePrePositivationTypeBean positivationType) {
        Bundle args = new Bundle();
        args.putSerializable(ARGS_POSITIVATION_TYPE, positivationType);
        args.putString(ARGS_JWT, jwt);
        Fragment fragment = new MOIHomePreAuthTvFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments before any view exists, so the fields are set by the time a listener
        // can call validateToken.
        loadExtras();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moi_content_home_pre_auth_validate_code, container, false);
        mContainer = container;
        // Fills the @BindView fields; the setup methods called from onViewCreated dereference
        // them.
        handleButterknife(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTexts();
        setupTextWatcher();
        setupListeners();
    }

    private void setupListeners() {
        mCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Go action with a full-length code submits; returning false reports the
                // action as not consumed, so default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_GO && isValidForm()) {
                    validateToken();
                }
                return false;
            }
        });
    }

    private void loadExtras() {
        mPositivationType = (HomePrePositivationTypeBean) getArguments().getSerializable(ARGS_POSITIVATION_TYPE);
        mJwt = getArguments().getString(ARGS_JWT);
    }

    private void setupTexts() {
        mTitleTextView.setText(R.string.moi_home_pre_auth_tv_validate_code_title);
        mDoNotReceivedBtn.setText(R.string.moi_home_pre_auth_tv_validate_code_do_not_received);
    }

    @OnClick(R.id.moi_home_pre_auth_validate_code_continue_btn)
    protected void onContinuePressed() {
        validateToken();
    }

    @OnClick(R.id.moi_home_pre_auth_validate_code_do_not_received_btn)
    protected void onShowCodePressed() {

        View content = LayoutInflater.from(getActivity()).inflate(R.layout.moi_home_pre_dialog_invoice, mContainer, false);

        TextView messageTextView = (TextView) content.findViewById(R.id.moi_home_pre_dialog_invoice_message_textview);
        ImageView imageView = (ImageView) content.findViewById(R.id.moi_home_pre_dialog_invoice_code_image);

        messageTextView.setText(R.string.moi_home_pre_auth_tv_dialog_message);
        imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.moi_ic_prehome_tv_dialog));

        DialogUtils.showDialog(getActivity(), getString(R.string.moi_home_pre_auth_tv_dialog_title), null, getString(R.string.moi_home_pre_auth_invoice_dialog_button), null, null, null, true, content, true);
    }

    private void setupTextWatcher() {

        // The maximum length is 12 chars
        InputFilter[] filterArray = new InputFilter[1];
        // Together with isValidForm requiring at least 12 characters, the continue button is
        // enabled only at exactly 12: with 11 typed it stays disabled, the 12th enables it, and a
        // 13th is rejected by the filter.
        filterArray[0] = new InputFilter.LengthFilter(12);
        // setFilters replaces any filters the field already had, such as ones declared in the
        // layout.
        mCodeEditText.setFilters(filterArray);

        mCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, deletions included, so removing a character disables the
                // button again.
                if(isValidForm()) {
                    mContinueBtn.setEnabled(true);
                } else {
                    mContinueBtn.setEnabled(false);
                }
            }
        });
    }

    private void validateToken() {
        // Without a type or with an empty id, an error dialog is shown and no request is sent or
        // loading shown.
        if(mPositivationType == null || mPositivationType.id.isEmpty()) {
            DialogUtils.showErrorDialog(getContext(), "Atenção!", "Não foi possível completar a requisição.", "OK", null);
            return;
        }

        // The loading dialog is shown before the call is created so that its cancel listener can
        // reach the call through cancelTasks.
        showLoading();

        // The request body carries the JWT, the type id and the code exactly as typed, with no
        // trimming.
        mValidateToken = new MOILegacyRestFactory(getContext()).getServices().postHomePreValidateToken(new HomePreValidateToken(mJwt, mPositivationType.id, mCodeEditText.getText().toString()));
        mValidateToken.enqueue(new RestCallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                // The isCanceled check keeps a call cancelled through the dialog or onDestroy from
                // dismissing dialogs or navigating afterwards.
                if (!call.isCanceled()) {
                    hideLoading();
                    navigateToHome();
                }
            }

            @Override
            public void onError(Call<Void> call, Response<Void> response) {
                if (!call.isCanceled()) {
                    hideLoading();
                    // A server error response and a transport failure (below) are passed to
                    // separate MOPRequestErrorUtils handlers.
                    MOPRequestErrorUtils.handleOnError(getActivity(), response);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (!call.isCanceled()) {
                    hideLoading();
                    MOPRequestErrorUtils.handleOnFailure(getActivity(), t);
                }

            }
        });
    }

    private boolean isValidForm() {
        // Counts characters of the current text, so an 11-character code such as "12345678901" is
        // invalid.
        return mCodeEditText.getText().toString().length() >= 12;
    }

    private void navigateToHome() {
        MOIHomeActivity.startNewTaskClearTask(getContext(), null);
    }

    private void showLoading() {
        mProgressDialog = DialogUtils.showLoadingDialog(getActivity(), R.string.moi_dialog_loading_title, R.string.moi_dialog_loading_message, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelTasks();
            }
        }, false);
    }

    private void hideLoading() {
        // Lets hideLoading be called when no dialog was ever created or it is already dismissed,
        // as onDestroy may do.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void cancelTasks() {
        // mValidateToken is still null if no request was ever sent; it is passed to executeCancel
        // as is.
        MOIRetrofitUtils.executeCancel(mValidateToken);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog and cancelling the call here keeps a late response from acting
        // after the fragment is gone.
        hideLoading();
        cancelTasks();
    }
}
