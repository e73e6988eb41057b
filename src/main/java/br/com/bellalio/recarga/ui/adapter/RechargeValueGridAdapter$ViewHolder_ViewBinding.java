/*
 * Fills the three view fields of a RechargeValueGridAdapter.ViewHolder from its grid-item layout,
 * and clears them again on unbind. ButterKnife.bind(this, view) in the holder's constructor
 * reaches this constructor. That means the fields are already set when the constructor goes on to
 * read their colors and background.
 */
package br.com.bellalio.recarga.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * @see butterknife.ButterKnife
 */

public class RechargeValueGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder being bound. unbind sets it to null, and that null is how a second unbind
     * is detected.
     */
    private RechargeValueGridAdapter.ViewHolder target;

    @UiThread
    public RechargeValueGridAdapter$ViewHolder_ViewBinding(RechargeValueGridAdapter.ViewHolder target, View source) {
        this.target = target;

        // A lookup throws if the id is absent from the source view or the view has another type.
        // The quoted text names the field in that exception's message.
        target.containerLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_container, "field 'containerLinearLayout'", LinearLayout.class);
        target.valueTextView = Utils.findRequiredViewAsType(source, R.id.textview_value, "field 'valueTextView'", TextView.class);
        target.validityTextView = Utils.findRequiredViewAsType(source, R.id.textview_validity, "field 'validityTextView'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        RechargeValueGridAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerLinearLayout = null;
        target.valueTextView = null;
        target.validityTextView = null;
    }
}
