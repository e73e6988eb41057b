/*
 * Shows a success message built from the phone number and recharge amount inside an AlertDialog.
 * The dialog also has rows for automatic recharge and promotions, and a close button. show()
 * inflates and binds the layout, formats the message, and then builds and shows the dialog. Every
 * tap is forwarded to the listener, close included. The listener therefore has to call dismiss(),
 * which in turn needs show() to have run first.
 */
package br.com.bellalio.recarga.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.model.RechargeValue;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;

/**
 * Dialog that demonstrates that the
 * recharge was conducted successfully.
 */

public class RechargeSuccessDialog {

    private Context mContext;
    private AlertDialog mAlertDialog;
    private String mMsisdn;
    private RechargeValue mRechargeValue;
    @BindView(R.id.textview_requested_recharge) TextView requestedRechargeTextView;

    /**
     * The listener is required, because each click handler calls it without a null check.
     */
    private OnRechargeSuccessDialogListener mListener;

    /**
     * A constructor.
     *
     * @param context       the context.
     * @param msisdn        the user's phone number.
     * @param rechargeValue details about a value.
     * @param listener      a interface to listen events.
     */
    public RechargeSuccessDialog(Context context, String msisdn, RechargeValue rechargeValue,
                                 OnRechargeSuccessDialogListener listener) {

        mContext = context;
        mMsisdn = msisdn;
        mRechargeValue = rechargeValue;
        mListener = listener;
    }

    /**
     * Show success recharge dialog.
     */
    public void show() {

        View view = initializeView();

        mAlertDialog = new AlertDialog.Builder(mContext).setView(view).create();
        mAlertDialog.show();
    }

    /**
     * Dismiss dialog.
     */
    public void dismiss() {
        mAlertDialog.dismiss();
    }

    @SuppressLint("InflateParams")
    private View initializeView() {

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View layout = layoutInflater.inflate(R.layout.dialog_recharge_success, null);

        ButterKnife.bind(this, layout);

        // The phone number is passed to label_requested_recharge_for exactly as given, followed by
        // the amount. mRechargeValue must be non-null here.
        requestedRechargeTextView.setText(mContext.getString(R.string.label_requested_recharge_for,
                mMsisdn, mRechargeValue.getValue()));

        return layout;
    }

    @OnClick(R.id.linearlayout_automatic_recharge)
    public void onClickAutomaticRechargeLinearLayout(View view) {
        mListener.onClickAutomaticRechargeLinearLayout(view);
    }

    @OnClick(R.id.linearlayout_meet_ours_promotions)
    public void onClickMeetOursPromotionsLinearLayout(View view) {
        mListener.onClickMeetOursPromotionsLinearLayout(view);
    }

    @OnClick(R.id.button_close)
    public void onClickCloseButton(View view) {
        // Unlike RechargeMonthLimitDialog, closing does not dismiss the dialog here; the listener
        // must do it.
        mListener.onClickCloseButton(view);
    }

    /**
     * Interface to listen events.
     */
    public interface OnRechargeSuccessDialogListener extends Serializable {

        /**
         * The listener type extends Serializable, but an implementation serializes only if its own
         * fields do.
         */
        void onClickAutomaticRechargeLinearLayout(View view);

        void onClickMeetOursPromotionsLinearLayout(View view);

        void onClickCloseButton(View view);
    }
}
