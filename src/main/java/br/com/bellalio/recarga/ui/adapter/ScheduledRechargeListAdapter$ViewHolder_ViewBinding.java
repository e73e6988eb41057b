/*
 * Assigns the four views of a ScheduledRechargeListAdapter.ViewHolder from a list-item layout, and
 * nulls them on unbind. It is reached through ButterKnife.bind in the holder's constructor. Three
 * fields are typed and checked as TextView. The expired-card element is taken as a plain View,
 * because the holder only toggles its visibility.
 */
package br.com.bellalio.recarga.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * @see butterknife.ButterKnife
 */

public class ScheduledRechargeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ScheduledRechargeListAdapter.ViewHolder target;

    @UiThread
    public ScheduledRechargeListAdapter$ViewHolder_ViewBinding(ScheduledRechargeListAdapter.ViewHolder target,
                                                               View source) {
        this.target = target;

        target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.textview_phone_number,
                "field 'phoneNumberTextView'", TextView.class);
        target.rechargeValueTextView = Utils.findRequiredViewAsType(source, R.id.textview_recharge_value,
                "field 'rechargeValueTextView'", TextView.class);
        target.scheduledRechargeDayTextView = Utils.findRequiredViewAsType(source, R.id.textview_scheduled_recharge_day,
                "field 'scheduledRechargeDayTextView'", TextView.class);
        // findRequiredView does no type check, so any view type under this id is accepted. It
        // still throws when the id is missing from the layout.
        target.scheduledRechargeCreditCardExpired = Utils.findRequiredView(source,
                R.id.include_scheduled_recharge_credit_card_expired,
                "field 'scheduledRechargeCreditCardExpired'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ScheduledRechargeListAdapter.ViewHolder target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of silently
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneNumberTextView = null;
        target.rechargeValueTextView = null;
        target.scheduledRechargeDayTextView = null;
        target.scheduledRechargeCreditCardExpired = null;
    }
}
