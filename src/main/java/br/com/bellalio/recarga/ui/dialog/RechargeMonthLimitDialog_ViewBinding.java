/*
 * Wires a RechargeMonthLimitDialog to its inflated layout. It assigns the three amount TextViews
 * and puts a debounced click listener on the OK button that calls onClickCloseButton. A missing
 * id, or a view of the wrong type, makes construction throw with the field or method named in the
 * message. unbind clears the fields and detaches the listener, so the button stops referring to
 * the dialog.
 */
package br.com.bellalio.recarga.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * @see butterknife.ButterKnife
 */

public class RechargeMonthLimitDialog_ViewBinding implements Unbinder {
    private RechargeMonthLimitDialog target;

    /**
     * This holds the OK button only so unbind can remove its listener.
     */
    private View view2131492931;

    @UiThread
    public RechargeMonthLimitDialog_ViewBinding(RechargeMonthLimitDialog target, View source) {
        this.target = target;

        View view;
        target.limitAvailableValueTextView = Utils.findRequiredViewAsType(source, R.id.textview_limit_available_value,
                "field 'limitAvailableValueTextView'", TextView.class);
        target.monthLimitValueTextView = Utils.findRequiredViewAsType(source, R.id.textview_month_limit_value,
                "field 'monthLimitValueTextView'", TextView.class);
        target.rechargeCompleteValueTextView = Utils.findRequiredViewAsType(source,
                R.id.textview_recharge_complete_value, "field 'rechargeCompleteValueTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_ok, "method 'onClickCloseButton'");
        view2131492931 = view;
        // Debouncing ignores extra taps until a re-enable posted to the main thread runs, so a
        // fast double tap dismisses only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseButton(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeMonthLimitDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a second unbind throws.
        this.target = null;

        target.limitAvailableValueTextView = null;
        target.monthLimitValueTextView = null;
        target.rechargeCompleteValueTextView = null;

        view2131492931.setOnClickListener(null);
        view2131492931 = null;
    }
}
