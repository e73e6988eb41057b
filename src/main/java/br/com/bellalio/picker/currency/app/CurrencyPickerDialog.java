/*
 * Wraps a CurrencyPicker in an alert dialog. The constructor inflates the dialog layout, seeds the
 * picker with the given amount and cents, and registers the dialog as the picker's change
 * listener. The dialog is also the positive button's click handler. On that click it reads the
 * picker's current values and passes them to the callback. The negative button has no listener.
 * The picker's values are written to the saved-state bundle under two private keys and read back
 * into the picker on restore.
 */
package br.com.bellalio.picker.currency.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import br.com.bellalio.picker.currency.R;
import br.com.bellalio.picker.currency.widget.CurrencyPicker;

/**
 * A dialog that prompts the user for a currency value using a {@link CurrencyPicker}.
 */
public class CurrencyPickerDialog extends AlertDialog implements DialogInterface.OnClickListener, CurrencyPicker.OnCurrencyChangedListener {
    /**
     * Bundle keys for the picker values, added beside whatever the AlertDialog superclass saves.
     */
    private static final String AMOUNT = "amount";
    private static final String CENTS = "cents";

    public interface OnCurrencySetListener {
        void onCurrencySet(CurrencyPicker view, int amount, int cents);
    }

    public final CurrencyPicker mCurrencyPicker;
    private final OnCurrencySetListener mCallback;
    int mInitialAmount;
    int mInitialCents;

    /**
     * @param context Parent.
     * @param callBack How parent is notified.
     * @param amount
     * @param cents
     */
    public CurrencyPickerDialog(Context context, OnCurrencySetListener callBack, int amount, int cents) {
        // Before Honeycomb the library's own alert theme is applied; otherwise 0 leaves the theme
        // choice to AlertDialog's default.
        this(context, Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? R.style.Theme_Dialog_Alert : 0,
                callBack, amount, cents);
    }

    /**
     * @param context Parent.
     * @param theme the theme to apply to this dialog
     * @param callBack How parent is notified.
     * @param amount
     * @param cents
     */
    public CurrencyPickerDialog(Context context, int theme, OnCurrencySetListener callBack, int amount, int cents) {
        super(context, theme);
        mCallback = callBack;
        mInitialAmount = amount;
        mInitialCents = cents;

        setIcon(0);
        setTitle(R.string.currency_picker_dialog_title);

        // getContext() here is the dialog's themed context, so button labels and the inflated
        // layout follow the dialog theme.
        Context themeContext = getContext();
        setButton(BUTTON_POSITIVE, themeContext.getText(R.string.currency_set), this);
        setButton(BUTTON_NEGATIVE, themeContext.getText(R.string.currency_cancel), (OnClickListener) null);

        LayoutInflater inflater =
            (LayoutInflater) themeContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.currency_picker_dialog, null);
        setView(view);
        // The layout must contain a CurrencyPicker with this id; otherwise mCurrencyPicker is null
        // and the setup calls below throw.
        mCurrencyPicker = (CurrencyPicker) view.findViewById(R.id.currencyPicker);

        // initialize state
        mCurrencyPicker.setCurrentAmount(mInitialAmount);
        mCurrencyPicker.setCurrentCents(mInitialCents);
        // Replaces the picker's default no-op listener with this dialog, whose onCurrencyChanged
        // does nothing.
        mCurrencyPicker.setOnCurrencyChangedListener(this);
    }

    /**
     * Only the positive button reaches here, since the negative button was given a null listener.
     * Focus is cleared before the values are read, and nothing is reported when no callback was
     * supplied.
     */
    public void onClick(DialogInterface dialog, int which) {
        if (mCallback != null) {
            mCurrencyPicker.clearFocus();
            mCallback.onCurrencySet(mCurrencyPicker, mCurrencyPicker.getCurrentAmount(),
                    mCurrencyPicker.getCurrentCents());
        }
    }

    /**
     * Each setter makes the picker notify its listener, so one call produces two change
     * notifications.
     */
    public void updateTime(int amount, int cents) {
        mCurrencyPicker.setCurrentAmount(amount);
        mCurrencyPicker.setCurrentCents(cents);
    }

    public void onCurrencyChanged(CurrencyPicker view, int amount, int cents) {

    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt(AMOUNT, mCurrencyPicker.getCurrentAmount());
        state.putInt(CENTS, mCurrencyPicker.getCurrentCents());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 for a missing key, so a bundle without these entries resets the picker
        // to 0.00.
        int amount = savedInstanceState.getInt(AMOUNT);
        int cents = savedInstanceState.getInt(CENTS);
        mCurrencyPicker.setCurrentAmount(amount);
        mCurrencyPicker.setCurrentCents(cents);
    }
}
