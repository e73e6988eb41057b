/*
 * Combines two NumberPickers into a whole-amount field (0 to 100) and a cents field (0 to 99,
 * shown with two digits), with an optional divider between them. Every value change, whether from
 * a spinner or a setter, goes through onCurrencyChanged. That method sends an accessibility
 * selection event and reports the amount and cents to the registered listener. Rolling the cents
 * spinner past either end carries one unit into the amount spinner. The enabled flag is kept in a
 * field so the spinners and divider are switched together. The two values survive view recreation
 * through a Parcelable SavedState.
 */
package br.com.bellalio.picker.currency.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.com.bellalio.picker.currency.R;

import java.util.Locale;

import net.simonvt.widget.NumberPicker;

public class CurrencyPicker extends FrameLayout {

    private static final boolean DEFAULT_ENABLED_STATE = true;

    /**
     * Installed by the constructor so the field starts non-null; onCurrencyChanged still checks
     * for null because the setter accepts null.
     */
    private static final OnCurrencyChangedListener NO_OP_CHANGE_LISTENER = new OnCurrencyChangedListener() {
        @Override
        public void onCurrencyChanged(CurrencyPicker view, int amount, int cents) {
        }
    };

    private final NumberPicker mAmountSpinner;

    private final NumberPicker mCentsSpinner;

    private final EditText mAmountSpinnerInput;

    private final EditText mCentsSpinnerInput;

    private final TextView mDivider;

    private Locale mCurrentLocale;

    private OnCurrencyChangedListener mOnCurrencyChangedListener;

    /**
     * Tracked separately from the View's own flag because setEnabled compares against it to skip
     * redundant updates.
     */
    private boolean mIsEnabled = DEFAULT_ENABLED_STATE;

    private Context mContext;

    /**
     * The callback interface used to indicate the currency has been changed.
     */
    public interface OnCurrencyChangedListener {

        /**
         * @param view The view associated with this listener.
         * @param amount The amount that was set.
         * @param cent The cent that was set.
         */
        void onCurrencyChanged(CurrencyPicker view, int amount, int cent);
    }

    public CurrencyPicker(Context context) {
        this(context, null);
    }

    public CurrencyPicker(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.currencyPickerStyle);
    }

    public CurrencyPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        // initialization based on locale
        setCurrentLocale(Locale.getDefault());

        int layoutResourceId = R.layout.currency_picker_holo;

        LayoutInflater inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this FrameLayout puts the inflated children inside the widget, so the
        // findViewById calls below search them.
        inflater.inflate(layoutResourceId, this, true);

        // amount
        mAmountSpinner = (NumberPicker) findViewById(R.id.amount);
        mAmountSpinner.setMinValue(0);
        mAmountSpinner.setMaxValue(100);
        mAmountSpinner.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker spinner, int oldVal, int newVal) {
                updateInputState();
                onCurrencyChanged();
            }
        });
        // The text field inside each NumberPicker is looked up by the library's input id. With
        // IME_ACTION_NEXT, the keyboard action moves on to the next field.
        mAmountSpinnerInput = (EditText) mAmountSpinner.findViewById(R.id.np_numberpicker_input);
        mAmountSpinnerInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        
        // divider
        mDivider = (TextView) findViewById(R.id.divider);
        // The divider view is optional in the layout; every use of it is null-guarded.
        if (mDivider != null) {
            mDivider.setText(R.string.currency_picker_separator);
        }
        
        // cents
        mCentsSpinner = (NumberPicker) findViewById(R.id.cents);
        mCentsSpinner.setMinValue(0);
        mCentsSpinner.setMaxValue(99);
        // Repeat interval, in milliseconds, while an arrow is held down on the cents spinner.
        mCentsSpinner.setOnLongPressUpdateInterval(100);
        // Pads single-digit cents, so 5 shows as 05.
        mCentsSpinner.setFormatter(NumberPicker.TWO_DIGIT_FORMATTER);
        mCentsSpinner.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker spinner, int oldVal, int newVal) {
                updateInputState();
                final int minValue = mCentsSpinner.getMinValue();
                final int maxValue = mCentsSpinner.getMaxValue();
                // Detects a wrap at the spinner ends. For example, 3.99 stepped up gives cents 0
                // and amount 4 (4.00), and 4.00 stepped down gives cents 99 and amount 3 (3.99).
                // The listener is notified only after the amount is adjusted, so it sees the
                // combined value.
                if (oldVal == maxValue && newVal == minValue) {
                    int newAmount = mAmountSpinner.getValue() + 1;
                    mAmountSpinner.setValue(newAmount);
                } else if (oldVal == minValue && newVal == maxValue) {
                    int newAmount = mAmountSpinner.getValue() - 1;
                    mAmountSpinner.setValue(newAmount);
                } 
                onCurrencyChanged();
            }
        });
        mCentsSpinnerInput = (EditText) mCentsSpinner.findViewById(R.id.np_numberpicker_input);
        mCentsSpinnerInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        setOnCurrencyChangedListener(NO_OP_CHANGE_LISTENER);

        // mIsEnabled starts at DEFAULT_ENABLED_STATE, so this disables the children only when that
        // default is false.
        if (!isEnabled()) {
            setEnabled(false);
        }

        // set the content descriptions
        setContentDescriptions();
    }

    @Override
    public boolean isEnabled() {
        return mIsEnabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Returning early on an unchanged value avoids pushing the same state to every child
        // again.
        if (mIsEnabled == enabled) {
            return;
        }
        super.setEnabled(enabled);
        mCentsSpinner.setEnabled(enabled);
        if (mDivider != null) {
            mDivider.setEnabled(enabled);
        }
        mAmountSpinner.setEnabled(enabled);
        mIsEnabled = enabled;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The locale is refreshed from the new configuration; setCurrentLocale ignores it when
        // unchanged.
        setCurrentLocale(newConfig.locale);
    }

    private void setCurrentLocale(Locale locale) {
        // A null locale would throw here, because equals is called on the argument.
        if (locale.equals(mCurrentLocale)) {
            return;
        }
        mCurrentLocale = locale;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, getCurrentAmount(), getCurrentCents());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState above.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Each setter fires onCurrencyChanged, so restoring notifies the listener twice.
        setCurrentAmount(ss.getAmount());
        setCurrentCents(ss.getCents());
    }

    /**
     * Set the callback that is notified when the currency changes.
     * 
     * @param onCurrencyChangedListener
     *            the callback.
     */
    public void setOnCurrencyChangedListener(OnCurrencyChangedListener onCurrencyChangedListener) {
        mOnCurrencyChangedListener = onCurrencyChangedListener;
    }

    /**
     * @return The current amount.
     */
    public Integer getCurrentAmount() {
        // The getters return boxed values, and the setters unbox their Integer argument, so
        // passing null to a setter throws NullPointerException.
        return mAmountSpinner.getValue();
    }

    /**
     * Set the current amount.
     * 
     * @param currentAmount The current amount used to initialize the widget.
     */
    public void setCurrentAmount(Integer currentAmount) {
        mAmountSpinner.setValue(currentAmount);
        onCurrencyChanged();
    }

    /**
     * @return The current cent.
     */
    public Integer getCurrentCents() {
        return mCentsSpinner.getValue();
    }

    /**
     * Set the current cent.
     * 
     * @param currentCents The current cent used to initialize the widget.
     */
    public void setCurrentCents(Integer currentCents) {
        mCentsSpinner.setValue(currentCents);
        onCurrencyChanged();
    }

    @Override
    public int getBaseline() {
        // Baseline alignment follows the amount spinner.
        return mAmountSpinner.getBaseline();
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Fills the event directly and returns true without calling super, so the child spinners
        // add no text of their own.
        onPopulateAccessibilityEvent(event);
        return true;
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);

        // Amount 12 with cents 5 is read out as "12", then the separator string, then "05".
        String selectedCurrencyUtterance = getCurrentAmount()
                + mContext.getString(R.string.currency_picker_separator)
                + NumberPicker.TWO_DIGIT_FORMATTER.format(getCurrentCents());
        event.getText().add(selectedCurrencyUtterance);
    }
    
    /**
     * The listener receives the values as they stand after the spinner update that triggered this
     * call.
     */
    private void onCurrencyChanged() {
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        if (mOnCurrencyChangedListener != null) {
            mOnCurrencyChangedListener.onCurrencyChanged(CurrencyPicker.this, getCurrentAmount(),
                    getCurrentCents());
        }
    }

    /**
     * The increment and decrement buttons inside each NumberPicker are located by the library's
     * ids, and each gets a spoken description.
     */
    private void setContentDescriptions() {
        // cents
        String text = mContext.getString(R.string.currency_picker_increment_cent_button);
        mCentsSpinner.findViewById(R.id.np_increment).setContentDescription(text);
        text = mContext.getString(R.string.currency_picker_decrement_cent_button);
        mCentsSpinner.findViewById(R.id.np_decrement).setContentDescription(text);
        
        // amount
        text = mContext.getString(R.string.currency_picker_increment_amount_button);
        mAmountSpinner.findViewById(R.id.np_increment).setContentDescription(text);
        text = mContext.getString(R.string.currency_picker_decrement_amount_button);
        mAmountSpinner.findViewById(R.id.np_decrement).setContentDescription(text);
    }

    /**
     * Used to save / restore state of currency picker
     */
    private static class SavedState extends View.BaseSavedState {

        /**
         * Saved after the superclass state and read back in the same order: amount first, then
         * cents.
         */
        private final int mAmount;
        private final int mCents;

        private SavedState(Parcelable superState, int amount, int cents) {
            super(superState);
            mAmount = amount;
            mCents = cents;
        }

        /**
         * Must read the fields in exactly the order that writeToParcel writes them.
         */
        private SavedState(Parcel in) {
            super(in);
            mAmount = in.readInt();
            mCents = in.readInt();
        }

        public int getAmount() {
            return mAmount;
        }

        public int getCents() {
            return mCents;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(mAmount);
            dest.writeInt(mCents);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild SavedState instances from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {

            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    private void updateInputState() {
        // Make sure that if the user changes the value and the IME is active
        // for one of the inputs if this widget, the IME is closed. If the user
        // changed the value via the IME and there is a next input the IME will
        // be shown, otherwise the user chose another means of changing the
        // value and having the IME up makes no sense.
        InputMethodManager inputMethodManager =
            (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The amount field is checked first, and at most one field's keyboard is closed per
            // change.
            if (inputMethodManager.isActive(mAmountSpinnerInput)) {
                mAmountSpinnerInput.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            } else if (inputMethodManager.isActive(mCentsSpinnerInput)) {
                mCentsSpinnerInput.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }

    /**
     * Returns the amount spinner.
     */
    public NumberPicker getAmountSpinner() {
        // Exposed so callers can adjust a spinner directly, for example its range or formatter.
        return mAmountSpinner;
    }

    /**
     * Returns the cents spinner.
     */
    public NumberPicker getCentsSpinner() {
        return mCentsSpinner;
    }
}
