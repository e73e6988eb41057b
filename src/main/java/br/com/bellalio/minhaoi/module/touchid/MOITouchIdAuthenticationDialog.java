package br.com.bellalio.minhaoi.module.touchid;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * FingerprintManager needs API 23 (M).
 */
@TargetApi(Build.VERSION_CODES.M)
public class MOITouchIdAuthenticationDialog extends DialogFragment {

    private static final String ARG_TYPE = "ARG_TYPE";
    private static final String ARG_LOGIN = "ARG_LOGIN";
    private static final String ARG_FEEDBACK = "ARG_FEEDBACK";

    public enum Type {
        ASSOCIATE, LOGIN
    }

    @BindView(R.id.moi_dialog_touch_id_authentication_subtitle_txt)
    protected TextView mTxtSubtitle;
    @BindView(R.id.moi_dialog_touch_id_authentication_feedback_txt)
    protected TextView mTxtFeedback;
    @BindView(R.id.moi_dialog_touch_id_authentication_separator_view)
    protected View mViewSeparator;
    @BindView(R.id.moi_dialog_touch_id_authentication_login_txt)
    protected TextView mTxtLogin;

    public OnAuthenticationListener mOnAuthenticationListener;

    public Type mType;
    public String mLogin;
    public String mFeedback;

    public CancellationSignal mCancellationSignal;
    public FingerprintManager mFingerprintManager;
    public String screenName;

    public static MOITouchIdAuthenticationDialog newInstanceLogin(String login) {
        return newInstance(Type.LOGIN, login, null);
    }

    public static MOITouchIdAuthenticationDialog newInstanceLoginWithFeedback(String login, String feedback) {
        return newInstance(Type.LOGIN, login, feedback);
    }

    public static MOITouchIdAuthenticationDialog newInstanceAssociate() {
        return newInstance(Type.ASSOCIATE, null, null);
    }

    /**
     * The type is stored by name and restored with valueOf in loadExtras. A null type throws here.
     * Login and feedback may be null.
     */
    public static MOITouchIdAuthenticationDialog newInstance(Type type, String login, String feedback) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type.name());
        args.putString(ARG_LOGIN, login);
        args.putString(ARG_FEEDBACK, feedback);

        DialogFragment fragment = new MOITouchIdAuthenticationDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // onCreateDialog runs before onCreateView, so the bound fields are ready when setupView
        // uses them.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.moi_dialog_touch_id_authentication, null, false);
        ButterKnife.bind(this, view);

        // ASSOCIATE shows a cancel label and LOGIN offers to use the password. Both only dismiss.
        int cancelButtonLabel = Type.ASSOCIATE.equals(mType) ?
                R.string.moi_touch_id_authentication_dialog_cancel_btn :
                R.string.moi_touch_id_authentication_dialog_use_password_btn;

        return new AlertDialog.Builder(getActivity()).setView(view)
                .setNegativeButton(cancelButtonLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String eventName = Type.ASSOCIATE.equals(mType) ? getString(R.string.analytics_moi_touch_id_authentication_dialog_cancel) : getString(R.string.analytics_moi_touch_id_authentication_dialog_use_password);
                        AnalyticsWrapper.event(getActivity(), screenName, screenName, eventName, getString(R.string.analytics_event_label_click));
                        // Dismissing does not notify mOnAuthenticationListener.
                        dialogInterface.dismiss();
                    }
                })
                .create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mType must be loaded before setupView or onCreateDialog read it.
        loadExtras();

        // Back and outside taps don't close the dialog, so the negative button is the only manual
        // exit. Retaining the instance keeps the fields across configuration changes.
        setCancelable(false);
        setRetainInstance(true);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog);
    }

    public final void loadExtras() {
        Bundle extras = getArguments();

        // Throws if the arguments lack a valid type, for example when the dialog is created
        // without newInstance.
        mType = Type.valueOf(extras.getString(ARG_TYPE));
        mLogin = extras.getString(ARG_LOGIN, null);
        mFeedback = extras.getString(ARG_FEEDBACK, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // setupView sets screenName, which onResume and the analytics events rely on.
        setupView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsWrapper.screenView(getActivity(), screenName);
        // Listening starts on every resume and is cancelled in onStop.
        startListening();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnAuthenticationListener, otherwise this cast throws
        // ClassCastException.
        mOnAuthenticationListener = (OnAuthenticationListener) context;
    }

    public final void setupView() {
        if (Type.ASSOCIATE.equals(mType)) {
            setupAssociateView();
        } else {
            setupLoginView();
        }
    }

    public final void setupAssociateView() {
        screenName = getString(R.string.analytics_moi_touch_id_authentication_dialog_associate);

        mTxtFeedback.setVisibility(View.GONE);
        mTxtSubtitle.setText(R.string.moi_touch_id_authentication_dialog_type_associate_subtitle);
        mViewSeparator.setVisibility(View.GONE);
        mTxtLogin.setVisibility(View.GONE);
    }

    public final void setupLoginView() {
        // An all-digit login is treated as a CPF and formatted through a string resource. Anything
        // else is shown as typed and tracked as email.
        boolean isLoginCpf = TextUtils.isDigitsOnly(mLogin);
        screenName = getString(R.string.analytics_moi_touch_id_authentication_dialog_confirm, isLoginCpf ? "cpf" : "email");

        mTxtFeedback.setVisibility(View.GONE);
        mTxtSubtitle.setText(R.string.moi_touch_id_authentication_dialog_type_login_subtitle);
        mTxtSubtitle.setGravity(Gravity.CENTER_HORIZONTAL);
        mViewSeparator.setVisibility(View.VISIBLE);
        mTxtLogin.setVisibility(View.VISIBLE);

        String formattedLogin = isLoginCpf ?
                getString(R.string.moi_touch_id_authentication_dialog_type_login_cpf, mLogin) :
                mLogin;
        mTxtLogin.setText(formattedLogin);

        // Feedback passed at creation is shown as an error as soon as the dialog opens.
        if (!TextUtils.isEmpty(mFeedback)) {
            showFeedbackError(mFeedback);
        }
    }

    public final void startListening() {
        mFingerprintManager = getActivity().getSystemService(FingerprintManager.class);
        // Without hardware or enrolled fingerprints the dialog closes silently and the listener is
        // not called.
        if ((!mFingerprintManager.isHardwareDetected()) || (!mFingerprintManager.hasEnrolledFingerprints())) {
            dismiss();
            return;
        }

        // A fresh signal per session lets stopListening cancel exactly this one.
        mCancellationSignal = new CancellationSignal();
        // The null crypto object means the result is not tied to a key.
        mFingerprintManager.authenticate(null, mCancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);

                // Keeps the dialog from being cancelled during the delay below.
                setCancelable(false);

                showFeedbackSuccess();

                Handler handler = new Handler();
                // The 1000 ms delay keeps the success message visible. The guard avoids dismissing
                // after state is saved or once the dialog is detached.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDetached() || isRemoving() || isStateSaved()) return;

                        dismiss();
                        mOnAuthenticationListener.onTouchIdAuthenticationSuccess();
                    }
                }, 1000);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);

                // CANCELED also follows our own stopListening, so it shows no message.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) return;

                showFeedbackError(getString(getMessage(errorCode)));
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A finger that does not match only shows an error; the sensor keeps listening.
                showFeedbackError(getString(R.string.moi_touch_id_authentication_dialog_msg_general_error));
            }
        }, null);
    }

    public final void stopListening() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            // Cleared so that repeated stop calls do nothing.
            mCancellationSignal = null;
        }
    }

    public final void showFeedbackError(String message) {
        int color = ContextCompat.getColor(getActivity(), R.color.mop_color_orange_text);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.mop_ic_warning);

        drawable.setTint(color);

        mTxtFeedback.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        mTxtFeedback.setText(message);
        mTxtFeedback.setTextColor(color);
        mTxtFeedback.setVisibility(View.VISIBLE);

        AnalyticsWrapper.event(getActivity(), screenName, screenName, getString(R.string.analytics_moi_touch_id_authentication_dialog_alert, message), getString(R.string.analytics_event_label_see));
    }

    public final void showFeedbackSuccess() {
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.mop_ic_success);

        drawable.setTint(ContextCompat.getColor(getActivity(), R.color.moi_theme_result_screen_title_success_font_color));

        String message = getString(R.string.moi_touch_id_authentication_dialog_msg_success);
        mTxtFeedback.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        mTxtFeedback.setText(message);
        mTxtFeedback.setTextColor(ContextCompat.getColor(getActivity(), R.color.mop_color_black_text));
        mTxtFeedback.setVisibility(View.VISIBLE);

        AnalyticsWrapper.event(getActivity(), screenName, screenName, getString(R.string.analytics_moi_touch_id_authentication_dialog_alert, message), getString(R.string.analytics_event_label_see));
    }

    @Override
    public void onStop() {
        super.onStop();

        stopListening();
    }

    /**
     * Temporary and permanent lockout share one message. Unknown codes fall back to the general
     * error.
     */
    public final int getMessage(int errorCode) {
        switch (errorCode) {
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT:
                return R.string.moi_touch_id_authentication_dialog_msg_lockout_error;
            case FingerprintManager.FINGERPRINT_ERROR_NO_SPACE:
                return R.string.moi_touch_id_authentication_dialog_msg_no_space_error;
            default:
                return R.string.moi_touch_id_authentication_dialog_msg_general_error;
        }

    }

    /**
     * Implemented by the host activity. It is called only after a successful scan, once the dialog
     * is dismissed.
     */
    public interface OnAuthenticationListener {

        void onTouchIdAuthenticationSuccess();

    }
}
