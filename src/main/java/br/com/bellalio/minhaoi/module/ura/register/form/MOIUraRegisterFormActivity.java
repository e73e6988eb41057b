/*
 * Collects an email, a password, its confirmation and acceptance of the terms to register for the
 * URA service, then posts them to the legacy REST service. onCreate reads the URA type and the
 * register model from the intent, hides the email block for the password-only type, attaches
 * validators and builds the terms link. Text watchers and focus listeners recompute the inline
 * hints and the continue button's enabled state from the same checks that enableConfirmButton
 * combines. A continue tap shows a cancellable loading dialog and enqueues the request.
 * UraRegisterCallback then closes the dialog and opens the result screen or the error handling,
 * unless the call was cancelled by the dialog or by onDestroy.
 */
package br.com.bellalio.minhaoi.module.ura.register.form;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.model.MOIPasswordRule;
import br.com.bellalio.minhaoi.model.MOIUraRegister;
import br.com.bellalio.minhaoi.model.MOIUraRegisterRequest;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.ura.register.result.MOIUraRegisterResultActivity;
import br.com.bellalio.minhaoi.util.Base64;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.KeyboardUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import retrofit2.Call;
import retrofit2.Response;

public class MOIUraRegisterFormActivity extends MOIBaseActivity {
    /**
     * mUraType selects the form variant (only "URA_PASSWORD" is checked here) and is passed on to
     * the result screen. mUraRegister supplies the password rules, the terms URL and the fallback
     * email, and receives the typed email.
     */
    public String mUraType;
    public MOIUraRegister mUraRegister;

    @BindView(R.id.moi_ura_register_form_email_container)
    LinearLayout moiUraRegisterFormContainer;
    @BindView(R.id.moi_ura_register_form_email_edittext)
    EditText moiUraRegisterFormEmailEdittext;
    @BindView(R.id.moi_ura_register_form_email_til)
    TextInputLayout moiUraRegisterFormEmailTil;
    @BindView(R.id.moi_ura_register_form_password_edittext)
    EditText moiUraRegisterFormPasswordEdittext;
    @BindView(R.id.moi_ura_register_form_password_til)
    TextInputLayout moiUraRegisterFormPasswordTil;
    @BindView(R.id.moi_ura_register_form_confirm_pass_edittext)
    EditText moiUraRegisterFormConfirmPassEdittext;
    @BindView(R.id.moi_ura_register_form_confirm_pass_til)
    TextInputLayout moiUraRegisterFormConfirmPassTil;
    @BindView(R.id.moi_ura_register_form_terms_checkbox)
    CheckBox moiUraRegisterFormTermsCheckbox;
    @BindView(R.id.moi_ura_register_form_terms_text)
    TextView moiUraRegisterFormTermsText;
    @BindView(R.id.moi_ura_register_form_continue_btn)
    Button moiUraRegisterFormContinueBtn;
    @BindView(R.id.moi_ura_register_form_email_error)
    LinearLayout moiUraRegisterFormEmailError;
    @BindView(R.id.moi_ura_register_form_email_error_icon)
    ImageView moiUraRegisterFormEmailErrorIcon;
    @BindView(R.id.moi_ura_register_form_email_error_text)
    TextView moiUraRegisterFormEmailErrorText;
    @BindView(R.id.moi_ura_register_form_password_error)
    LinearLayout moiUraRegisterFormPasswordError;
    @BindView(R.id.moi_ura_register_form_password_error_icon)
    ImageView moiUraRegisterFormPasswordErrorIcon;
    @BindView(R.id.moi_ura_register_form_password_error_text)
    TextView moiUraRegisterFormPasswordErrorText;
    @BindView(R.id.moi_ura_register_form_password_confirm_error)
    LinearLayout moiUraRegisterFormPasswordConfirmError;
    @BindView(R.id.moi_ura_register_form_password_confirm_error_icon)
    ImageView moiUraRegisterFormPasswordConfirmErrorIcon;
    @BindView(R.id.moi_ura_register_form_password_confirm_error_text)
    TextView moiUraRegisterFormPasswordConfirmErrorText;

    /**
     * Kept so that the loading dialog's cancel listener and onDestroy can cancel the request in
     * flight.
     */
    public Call<Message> mUraRegisterCall;

    public static void startInstance(Context context,
                                     String uraType,
                                     MOIUraRegister uraRegister) {
        Intent activityIntent = new Intent(context, MOIUraRegisterFormActivity.class);
        Bundle arguments = new Bundle();
        arguments.putString("ARGUMENT_URA_TYPE", uraType);
        arguments.putSerializable("EXTRA_URA_REGISTER", uraRegister);
        activityIntent.putExtras(arguments);
        context.startActivity(activityIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_ura_register_form);
        ButterKnife.bind(this);
        handleButterknife();
        setupToolbar(getString(R.string.moi_ura_register_form_screen_title));
        // loadExtras has to precede setupFields, which reads mUraType, and the listeners, whose
        // checks read mUraRegister's password rules.
        loadExtras();
        setupFields();
        setupListeners();
        setupTermsLink();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling on destroy makes the callback see isCanceled and skip dismissing the dialog
        // or starting the next screen.
        cancelTasks();
    }

    public final void loadExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Both fields stay null when the intent carries no extras.
            mUraType = getIntent().getStringExtra("ARGUMENT_URA_TYPE");
            mUraRegister = (MOIUraRegister) getIntent().getSerializableExtra("EXTRA_URA_REGISTER");
        }
    }

    public final boolean editEmailValid() {
        // A hidden email block (URA_PASSWORD type) counts as valid, since the request then reuses
        // the email already held in mUraRegister.
        if (moiUraRegisterFormContainer.getVisibility() == View.VISIBLE) {
            return Patterns.EMAIL_ADDRESS.matcher(moiUraRegisterFormEmailEdittext.getText().toString()).matches();
        }
        return true;
    }

    public final int editPassValid() {
        // Returns the index of the first password rule whose pattern does not match the whole
        // text, or -1 when every rule matches. For example, with rules ".{8,}" and ".*[0-9].*",
        // "abcdefgh" passes rule 0, fails rule 1 and yields 1, while an empty rule list yields -1.
        int ruleIndex;
        for (MOIPasswordRule moiPasswordRule : mUraRegister.getPasswordRules()) {
            if (!moiUraRegisterFormPasswordEdittext.getText().toString().matches(moiPasswordRule.getPattern())) {
                ruleIndex = mUraRegister.getPasswordRules().indexOf(moiPasswordRule);
                return ruleIndex;
            }
        }
        return -1;
    }

    public final boolean editConfirmPassValid() {
        // Compares the two fields exactly, so two empty fields count as matching.
        return moiUraRegisterFormConfirmPassEdittext.getText().toString().equals(moiUraRegisterFormPasswordEdittext.getText().toString());
    }

    public final void validateEmail() {
        if (editEmailValid()) {
            // INVISIBLE rather than GONE keeps the hint's space, so the layout does not shift as
            // the hint toggles.
            moiUraRegisterFormEmailError.setVisibility(View.INVISIBLE);
        } else {
            moiUraRegisterFormEmailError.setVisibility(View.VISIBLE);
        }
    }

    public final void validatePass() {
        // The hint row stays visible in both branches. When all rules pass, it shows a check icon
        // with the success message; otherwise it shows the failing rule's own message with a
        // warning icon.
        int ruleIndex = editPassValid();
        if (ruleIndex < 0) {
            moiUraRegisterFormPasswordError.setVisibility(View.VISIBLE);
            moiUraRegisterFormPasswordErrorText.setText(getString(R.string.moi_ura_register_form_good_password));
            moiUraRegisterFormPasswordErrorIcon.setImageResource(R.drawable.moi_ic_ura_form_check);
            moiUraRegisterFormPasswordErrorIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.moi_theme_result_screen_title_success_font_color));
        } else {
            moiUraRegisterFormPasswordError.setVisibility(View.VISIBLE);
            moiUraRegisterFormPasswordErrorText.setText(mUraRegister.getPasswordRules().get(ruleIndex).getMessage());
            moiUraRegisterFormPasswordErrorIcon.setImageResource(R.drawable.moi_ic_ura_form_warning);
            moiUraRegisterFormPasswordErrorIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.mop_color_orange_text));
        }
    }

    public final void validateConfirmPass() {
        if (editConfirmPassValid()) {
            moiUraRegisterFormPasswordConfirmError.setVisibility(View.INVISIBLE);
        } else {
            moiUraRegisterFormPasswordConfirmError.setVisibility(View.VISIBLE);
        }
    }

    public final boolean enableConfirmButton() {
        // Continue is allowed only when the email (if shown) is valid, all password rules pass,
        // the confirmation matches and the terms box is checked.
        return editEmailValid() && editPassValid() < 0 && editConfirmPassValid() && moiUraRegisterFormTermsCheckbox.isChecked();
    }

    public final void setupFields() {
        // With the email block GONE, editEmailValid treats the email as valid and the request
        // falls back to the stored email.
        if ("URA_PASSWORD".equals(mUraType)) {
            moiUraRegisterFormContainer.setVisibility(View.GONE);
        }
    }

    public final void setupListeners() {
        // Recomputes the continue button's enabled state after every edit in any of the three
        // fields.
        final TextWatcher continueButtonWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                moiUraRegisterFormContinueBtn.setEnabled(enableConfirmButton());
            }
        };

        // Attached to both password fields, so typing in either refreshes both the rule hint and
        // the match hint. The email hint, by contrast, updates only when its field loses focus.
        final TextWatcher passwordWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validatePass();
                validateConfirmPass();
            }
        };

        moiUraRegisterFormEmailEdittext.addTextChangedListener(continueButtonWatcher);
        moiUraRegisterFormPasswordEdittext.addTextChangedListener(continueButtonWatcher);
        moiUraRegisterFormPasswordEdittext.addTextChangedListener(passwordWatcher);
        moiUraRegisterFormConfirmPassEdittext.addTextChangedListener(continueButtonWatcher);
        moiUraRegisterFormConfirmPassEdittext.addTextChangedListener(passwordWatcher);

        // The focus-loss listeners re-run each field's check, so a hint also appears for a field
        // the user leaves without typing further.
        InstrumentationCallbacks.setOnFocusChangeListenerCalled(moiUraRegisterFormEmailEdittext, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validateEmail();
                }
            }
        });

        InstrumentationCallbacks.setOnFocusChangeListenerCalled(moiUraRegisterFormPasswordEdittext, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validatePass();
                }
            }
        });

        InstrumentationCallbacks.setOnFocusChangeListenerCalled(moiUraRegisterFormConfirmPassEdittext, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validateConfirmPass();
                }
            }
        });

        // Toggling the terms box changes no text, so it needs its own trigger to refresh the
        // continue button.
        moiUraRegisterFormTermsCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                moiUraRegisterFormContinueBtn.setEnabled(enableConfirmButton());
            }
        });
    }

    public final void setupTermsLink() {
        final String terms = getString(R.string.moi_ura_register_form_terms);
        final String termsLink = getString(R.string.moi_ura_register_form_terms_link);
        // The link text must occur inside the terms text: its first index becomes the clickable
        // span's start, and the start plus its length becomes the end.
        final int linkStartIndex = terms.indexOf(termsLink);
        final int linkEndIndex = linkStartIndex + termsLink.length();
        final SpannableString termsLinkSpannable = new SpannableString(terms);

        ClickableSpan passwordClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    // The terms URL is URL-encoded and passed as a query parameter of a fixed
                    // viewer address, and the result is opened with ACTION_VIEW.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(mUraRegister.getTermsUrl())));
                    startActivity(browserIntent);
                } catch (Exception e) {
                    // Any failure, such as no app being able to handle the intent, is reported
                    // with a snackbar instead of propagating.
                    Snackbar.make(widget, R.string.mop_dialog_activity_not_found, Snackbar.LENGTH_LONG).show();
                }
            }
        };

        termsLinkSpannable.setSpan(passwordClickableSpan, linkStartIndex, linkEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        moiUraRegisterFormTermsText.setText(termsLinkSpannable);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps inside the TextView.
        moiUraRegisterFormTermsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.moi_ura_register_form_continue_btn)
    public void onContinueBtnClicked() {
        requestUraRegister();
    }

    public final void requestUraRegister() {
        // The keyboard is hidden before the loading dialog appears; cancelling that dialog cancels
        // the call stored below.
        KeyboardUtils.hideKeyboard(this, moiUraRegisterFormPasswordEdittext);
        mLoadingDialog = DialogUtils.showLoadingDialog(this, R.string.moi_dialog_loading_title, R.string.moi_dialog_loading_message, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                MOIRetrofitUtils.executeCancel(mUraRegisterCall);
            }
        });

        MOIUraRegisterRequest uraRegisterRequest = new MOIUraRegisterRequest();

        // A typed email is both sent and written back into mUraRegister so that the result screen
        // receives it; an empty or hidden field sends the stored email instead.
        if (moiUraRegisterFormContainer.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(moiUraRegisterFormEmailEdittext.getText().toString())) {
            uraRegisterRequest.setEmail(moiUraRegisterFormEmailEdittext.getText().toString());
            mUraRegister.setEmail(moiUraRegisterFormEmailEdittext.getText().toString());
        } else {
            uraRegisterRequest.setEmail(mUraRegister.getEmail());
        }

        // The password is sent Base64-encoded from its bytes in the platform default charset.
        uraRegisterRequest.setPassword(Base64.encodeBytes(moiUraRegisterFormPasswordEdittext.getText().toString().getBytes()));

        // The call is stored before enqueue so that cancelTasks and the dialog's cancel listener
        // can reach it.
        mUraRegisterCall = new MOILegacyRestFactory(mContext).getServices().postUraRegister(uraRegisterRequest);
        mUraRegisterCall.enqueue(new UraRegisterCallback());
    }

    public final void cancelTasks() {
        MOIRetrofitUtils.executeCancel(mUraRegisterCall);
    }

    /**
     * Every branch first checks isCanceled, so a request cancelled from the dialog or onDestroy
     * neither dismisses the dialog nor navigates.
     */
    public class UraRegisterCallback extends RestCallback<Message> {
        private UraRegisterCallback() {
        }

        @Override
        public void onSuccess(final Call<Message> call, final Response<Message> response) {
            if (!call.isCanceled()) {
                mLoadingDialog.dismiss();
                // The server message is handed to the result screen along with the type and the
                // register model, which now holds any typed email.
                MOIUraRegisterResultActivity.startInstance(mContext, mUraType, mUraRegister, response.body());
            }
        }

        @Override
        public void onError(final Call<Message> call, final Response<Message> response) {
            if (!call.isCanceled()) {
                mLoadingDialog.dismiss();
                // Responses reported through onError go to a handler with a session fallback,
                // while failures carrying a Throwable go to handleOnFailure below.
                MOIRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
            }
        }

        @Override
        public void onFailure(final Call<Message> call, final Throwable throwable) {
            if (!call.isCanceled()) {
                mLoadingDialog.dismiss();
                MOIRequestErrorUtils.handleOnFailure(mContext, throwable);
            }
        }
    }
}
