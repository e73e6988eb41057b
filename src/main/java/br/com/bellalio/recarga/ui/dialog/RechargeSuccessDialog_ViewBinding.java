/*
 * Binds a RechargeSuccessDialog to its inflated layout. It assigns the message TextView and
 * attaches debounced click listeners to the automatic-recharge row, the promotions row and the
 * close button, each calling the matching dialog method. Construction throws if any of these ids
 * is missing from the layout. unbind clears the text field and detaches all three listeners, and
 * it can be called only once.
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

public class RechargeSuccessDialog_ViewBinding implements Unbinder {
    private RechargeSuccessDialog target;

    /**
     * There is one field per clicked view, kept only so unbind can detach that view's listener.
     */
    private View view2131493106;
    private View view2131493124;
    private View view2131492930;

    @UiThread
    public RechargeSuccessDialog_ViewBinding(RechargeSuccessDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also checks that the view is a TextView, and throws with the
        // field name otherwise.
        target.requestedRechargeTextView = Utils.findRequiredViewAsType(source, R.id.textview_requested_recharge,
                "field 'requestedRechargeTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linearlayout_automatic_recharge,
                "method 'onClickAutomaticRechargeLinearLayout'");
        view2131493106 = view;
        // After a tap, further taps are ignored until a re-enable posted to the main thread runs,
        // so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAutomaticRechargeLinearLayout(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearlayout_meet_ours_promotions,
                "method 'onClickMeetOursPromotionsLinearLayout'");
        view2131493124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMeetOursPromotionsLinearLayout(p0);
            }
        });
        // Close is wired like the other two and goes through the dialog to its listener. Nothing
        // here dismisses the dialog.
        view = Utils.findRequiredView(source, R.id.button_close, "method 'onClickCloseButton'");
        view2131492930 = view;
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
        RechargeSuccessDialog target = this.target;
        // target is cleared before the fields, so a second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.requestedRechargeTextView = null;

        view2131493106.setOnClickListener(null);
        view2131493106 = null;
        view2131493124.setOnClickListener(null);
        view2131493124 = null;
        view2131492930.setOnClickListener(null);
        view2131492930 = null;
    }
}
