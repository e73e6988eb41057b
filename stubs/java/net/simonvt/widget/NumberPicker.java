/*
 * Stand-in for SimonVT's early NumberPicker backport (package net.simonvt.widget), which no
 * registry serves (net.simonvt:android-numberpicker 1.0 is the later net.simonvt.numberpicker).
 * A LinearLayout whose layout supplies the input EditText and two buttons tagged "increment" and
 * "decrement"; the value wraps between min and max like the wheel it stands in for.
 */
package net.simonvt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class NumberPicker extends LinearLayout {

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    public interface Formatter {
        String format(int value);
    }

    public static final Formatter TWO_DIGIT_FORMATTER = new Formatter() {
        @Override
        public String format(int value) {
            return String.format(Locale.US, "%02d", value);
        }
    };

    private int mMin;
    private int mMax;
    private int mValue;
    private Formatter mFormatter;
    private OnValueChangeListener mListener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        step(findViewWithTag("increment"), 1);
        step(findViewWithTag("decrement"), -1);
        show();
    }

    private void step(View button, final int delta) {
        if (button != null) {
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int range = mMax - mMin + 1;
                    change(mMin + ((mValue - mMin + delta) % range + range) % range);
                }
            });
        }
    }

    private void change(int value) {
        int old = mValue;
        setValue(value);
        if (mListener != null && old != mValue) {
            mListener.onValueChange(this, old, mValue);
        }
    }

    private void show() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView && child.getTag() == null) {
                ((TextView) child).setText(mFormatter != null ? mFormatter.format(mValue) : String.valueOf(mValue));
            }
        }
    }

    /**
     * This stub accepts any min; the platform NumberPicker it copies throws
     * IllegalArgumentException for a negative one, and likewise for max.
     */
    public void setMinValue(int min) {
        mMin = min;
        if (mValue < min) setValue(min);
    }

    public int getMinValue() {
        return mMin;
    }

    public void setMaxValue(int max) {
        mMax = max;
        if (mValue > max) setValue(max);
    }

    public int getMaxValue() {
        return mMax;
    }

    /**
     * This stub clamps to min..max, while the platform picker wraps an out-of-range value round
     * the range when its wheel wraps.
     */
    public void setValue(int value) {
        mValue = Math.max(mMin, Math.min(mMax, value));
        show();
    }

    public int getValue() {
        return mValue;
    }

    public void setFormatter(Formatter formatter) {
        mFormatter = formatter;
        show();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    /** The buttons step once per click; a held press does not repeat here. */
    public void setOnLongPressUpdateInterval(long interval) {
    }
}
