/*
 * Fragment where the user types a twelve-character code and submits it for validation, with a help
 * dialog that shows where the code appears. newInstance stores the JWT and positivation type in
 * the arguments, onCreate reads them back, and onViewCreated sets the texts, the length rule and
 * the Go action after the views are bound. The title, the help message and the help image all
 * depend on mPositivationType.isR1(). validateToken shows a loading dialog and enqueues one
 * Retrofit call. Cancelling the dialog or destroying the fragment cancels that call, callbacks
 * ignore a cancelled call, and success opens the home screen.
 */
package br.com.bellalio.minhaoi.module.homepre.auth.invoice;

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

public class MOIHomePreAuthInvoiceFragment extends MOIBaseFragment {

    @BindView(R.id.moi_home_pre_auth_validate_code_code_edittext)
    EditText mCodeEditText;

    @BindView(R.id.moi_home_pre_auth_validate_code_continue_btn)
    Button mContinueBtn;

    @BindView(R.id.moi_home_pre_auth_validate_code_title_textview)
    TextView mTitleTextView;

    @BindView(R.id.moi_home_pre_auth_validate_code_do_not_received_btn)
    Button mDoNotReceivedBtn;

    /**
     * Read from the arguments in onCreate. mPositivationType chooses the texts and images and
     * supplies the id sent for validation.
     */
    public HomePrePositivationTypeBean mPositivationType;
    public String mJwt;

    public MaterialDialog mProgressDialog;
    public Call<Void> mValidateToken;

    /**
     * The parent container from onCreateView, used only as the root for inflating the help dialog.
     * With attach set to false, the dialog view gets layout params without being added to the
     * container.
     */
    public ViewGroup mContainer;

    public static Fragment newInstance(String jwt, HomePrePositivationTypeBean positivationType) {

        // The values go into arguments rather than constructor parameters, so the system restores
        // them when it recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARGS_POSITIVATION_TYPE", positivationType);
        bundle.putString("ARGS_JWT", jwt);

        Fragment fragment = new MOIHomePreAuthInvoiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, which holds when the fragment is created
        // through newInstance.
        loadExtras();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moi_content_home_pre_auth_validate_code, container, false);
        mContainer = container;
        handleButterknife(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These calls touch the views bound in onCreateView, so they must run after it.
        setupTexts();
        setupTextWatcher();
        setupListeners();
    }

    public final void setupListeners() {
        mCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Go validates only a full-length code, as Continue does. Returning false keeps
                // the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_GO && isValidForm()) {
                    validateToken();
                }
                return false;
            }
        });
    }

    public final void loadExtras() {
        mPositivationType = (HomePrePositivationTypeBean) getArguments().getSerializable("ARGS_POSITIVATION_TYPE");
        mJwt = getArguments().getString("ARGS_JWT");
    }

    public final void setupTexts() {

        // Without a positivation type, the title and button text stay as the layout defines them.
        if (mPositivationType == null) {
            return;
        }

        if (mPositivationType.isR1()) {
            mTitleTextView.setText(R.string.moi_home_pre_auth_invoice_r1_validate_code_title);
        } else {
            mTitleTextView.setText(R.string.moi_home_pre_auth_invoice_r2_validate_code_title);
        }
        mDoNotReceivedBtn.setText(R.string.moi_home_pre_auth_invoice_validate_code_do_not_received);
    }

    public final void setupTextWatcher() {
        // LengthFilter(12) caps input at twelve characters, so isValidForm's < 12 test passes only
        // at exactly twelve; eleven characters keep Continue disabled.
        mCodeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});

        mCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isValidForm()) {
                    mContinueBtn.setEnabled(true);
                } else {
                    mContinueBtn.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.moi_home_pre_auth_validate_code_continue_btn)
    public void onContinuePressed() {
        validateToken();
    }

    @OnClick(R.id.moi_home_pre_auth_validate_code_do_not_received_btn)
    public void onShowCodePressed() {

        // The container serves only as the inflation root, and the view is not attached to it; the
        // dialog shows it as custom content.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.moi_home_pre_dialog_invoice, mContainer, false);
        TextView messageTextView = (TextView) view.findViewById(R.id.moi_home_pre_dialog_invoice_message_textview);
        ImageView codeImageView = (ImageView) view.findViewById(R.id.moi_home_pre_dialog_invoice_code_image);

        // The same isR1 test as in setupTexts chooses the message and sample image, so they match
        // the title on screen.
        if (mPositivationType.isR1()) {
            messageTextView.setText(R.string.moi_home_pre_auth_invoice_r1_dialog_message);
            codeImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img_codigo_fatura_r1));
        } else {
            messageTextView.setText(R.string.moi_home_pre_auth_invoice_r2_dialog_message);
            codeImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img_codigo_fatura_r2));
        }

        // The inflated view is passed as the dialog body with a single button label.
        DialogUtils.showDialog(getActivity(), getString(R.string.moi_home_pre_auth_invoice_dialog_title),
                null,
                getString(R.string.moi_home_pre_auth_invoice_dialog_button), null, null, null, true, view, true);
    }

    public final void validateToken() {
        showLoading();

        // Unlike the activity version, no MSISDN is sent; the request carries only the JWT, the
        // positivation id and the typed code.
        mValidateToken = new MOILegacyRestFactory(getContext())
                .getServices()
                .postHomePreValidateToken(new HomePreValidateToken(mJwt, mPositivationType.id, mCodeEditText.getText().toString()));

        mValidateToken.enqueue(new RestCallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                // A cancelled call returns at once, so after cancelTasks it neither navigates nor
                // shows an error.
                if (call.isCanceled()) {
                    return;
                }
                hideLoading();
                navigateToHome();
            }

            @Override
            public void onError(Call<Void> call, Response<Void> response) {
                if (call.isCanceled()) {
                    return;
                }
                hideLoading();
                // Error display uses the hosting activity as its context.
                MOPRequestErrorUtils.handleOnError(getActivity(), response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                hideLoading();
                MOPRequestErrorUtils.handleOnFailure(getActivity(), t);
            }
        });
    }

    public final boolean isValidForm() {
        if (mCodeEditText.getText().toString().length() < 12) {
            return false;
        }
        return true;
    }

    public final void navigateToHome() {
        MOIHomeActivity.startNewTaskClearTask(getContext(), null);
    }

    public final void showLoading() {
        // Cancelling this dialog cancels the pending validation through cancelTasks.
        mProgressDialog = DialogUtils.showLoadingDialog(getActivity(), R.string.moi_dialog_loading_title, R.string.moi_dialog_loading_message, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelTasks();
            }
        }, false);
    }

    public final void hideLoading() {
        // Returns quietly when no dialog exists or it is already closed, so the callbacks and
        // onDestroy can each call it.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog.dismiss();
    }

    public final void cancelTasks() {
        MOIRetrofitUtils.executeCancel(mValidateToken);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog first, then cancels the pending call so its callbacks return early and
        // no longer act on this fragment.
        hideLoading();
        cancelTasks();
    }
}
