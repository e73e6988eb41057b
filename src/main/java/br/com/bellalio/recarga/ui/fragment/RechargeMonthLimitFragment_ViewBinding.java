/*
 * Binds the month-limit fragment's balance TextView and routes clicks on the balance row to the
 * fragment's click handler. unbind clears the field, removes the listener and may run only once.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RechargeMonthLimitFragment_ViewBinding implements Unbinder {
    private RechargeMonthLimitFragment target;

    /**
     * Holds the clicked row so unbind can detach its listener; the fragment keeps no field for
     * that row.
     */
    private View rechargeLimitAvailableView;

    @UiThread
    public RechargeMonthLimitFragment_ViewBinding(final RechargeMonthLimitFragment target,
            View source) {
        this.target = target;

        target.rechargeLimitAvailableValueTextView = Utils.findRequiredViewAsType(source, R.id.textview_recharge_limit_available_value, "field 'rechargeLimitAvailableValueTextView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.linearlayout_recharge_limit_available, "method 'onClickRechargeLimitAvailableLinearLayout'");
        rechargeLimitAvailableView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before its posted
        // reset runs, so a double tap opens only one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRechargeLimitAvailableLinearLayout();
            }
        });
    }

    @Override
    @CallSuper public void unbind() {
        RechargeMonthLimitFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rechargeLimitAvailableValueTextView = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the view
        // no longer keeps the fragment alive.
        rechargeLimitAvailableView.setOnClickListener(null);
        rechargeLimitAvailableView = null;
    }
}
