/*
 * Connects a ChooseNumberToRechargeFragment to its inflated layout. The constructor looks up four
 * views into the fragment's fields and wires two row layouts to the fragment's click methods, and
 * unbind undoes all of it. The two click-source views are kept in fields only so that unbind can
 * detach their listeners.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChooseNumberToRechargeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null and uses that null to detect
     * a second call.
     */
    private ChooseNumberToRechargeFragment target;

    private View view2131493125;
    private View view2131493126;

    @UiThread
    public ChooseNumberToRechargeFragment_ViewBinding(final ChooseNumberToRechargeFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup fails with an exception when the id is missing from source, and
        // the quoted field or method text appears in its message, so a layout change shows up at
        // bind time.
        target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
        target.otherNumbersContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_other_numbers_container, "field 'otherNumbersContainerLinearLayout'", LinearLayout.class);
        target.msisdnTextView = Utils.findRequiredViewAsType(source, R.id.textview_msisdn, "field 'msisdnTextView'", TextView.class);
        target.otherNumbersTextView = Utils.findRequiredViewAsType(source, R.id.textview_other_numbers, "field 'otherNumbersTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linearlayout_msisdn, "method 'onClickMsisdnLinearLayout'");
        view2131493125 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
        // fragment's handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMsisdnLinearLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearlayout_other_numbers, "method 'onClickOtherNumbersLinearLayout'");
        view2131493126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOtherNumbersLinearLayout();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseNumberToRechargeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dividerView = null;
        target.otherNumbersContainerLinearLayout = null;
        target.msisdnTextView = null;
        target.otherNumbersTextView = null;

        // Clearing the listeners drops the anonymous classes that capture target, so these views
        // no longer reference the fragment after unbind.
        view2131493125.setOnClickListener(null);
        view2131493125 = null;
        view2131493126.setOnClickListener(null);
        view2131493126 = null;
    }
}
