/*
 * Shows three monetary figures in an AlertDialog: the available limit, the month limit and a
 * confirmed recharge amount. An OK button closes it. The values are fixed at construction. show()
 * inflates the layout, binds the views and the OK handler, writes the three formatted amounts, and
 * then creates and shows the dialog. dismiss(), and the OK button through it, rely on show()
 * having run first, because the dialog object only exists from then on.
 */
package br.com.bellalio.recarga.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.recarga.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Dialog that demonstrates month recharge limit.
 */

public class RechargeMonthLimitDialog {

    private Context mContext;
    private AlertDialog mAlertDialog;
    /**
     * These amounts are passed straight to the format resource as arguments. The dialog does no
     * arithmetic on them, so they appear exactly as received.
     */
    private int mMonthLimitValue;
    private int mLimitAvailableValue;
    private int mConfirmedRecharge;

    @BindView(R.id.textview_limit_available_value) TextView limitAvailableValueTextView;
    @BindView(R.id.textview_month_limit_value) TextView monthLimitValueTextView;
    @BindView(R.id.textview_recharge_complete_value) TextView rechargeCompleteValueTextView;


    /**
     * A constructor.
     *
     * @param context             the context.
     * @param limitAvailableValue available limit value.
     * @param monthLimitValue     month limit value.
     * @param confirmedRecharge   confirmed recharge.
     */
    public RechargeMonthLimitDialog(Context context, int limitAvailableValue,
                                    int monthLimitValue, int confirmedRecharge) {
        mContext = context;
        mLimitAvailableValue = limitAvailableValue;
        mMonthLimitValue = monthLimitValue;
        mConfirmedRecharge = confirmedRecharge;
    }

    /**
     * Show month recharge limit dialog.
     */
    public void show() {

        // Each call builds a new layout and dialog. The earlier dialog reference is replaced, not
        // dismissed.
        View view = initializeView();

        mAlertDialog = new AlertDialog.Builder(mContext).setView(view).create();
        mAlertDialog.show();
    }

    /**
     * Dismiss month recharge limit dialog.
     */
    public void dismiss() {
        mAlertDialog.dismiss();
    }

    @OnClick(R.id.button_ok)
    public void onClickCloseButton(View view) {
        dismiss();
    }

    @SuppressLint("InflateParams")
    private View initializeView() {

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View layout = layoutInflater.inflate(R.layout.dialog_recharge_month_limit, null);

        // This must come before initializeUi, which writes to the bound TextViews.
        ButterKnife.bind(this, layout);

        initializeUi();

        return layout;
    }

    private void initializeUi() {

        limitAvailableValueTextView.setText(mContext.getString(R.string.label_money_value,
                mLimitAvailableValue));

        // All three amounts use the same label_money_value format, so the three lines render
        // alike.
        monthLimitValueTextView.setText(mContext.getString(R.string.label_money_value, mMonthLimitValue));

        rechargeCompleteValueTextView.setText(mContext.getString(R.string.label_money_value,
                mConfirmedRecharge));
    }
}
