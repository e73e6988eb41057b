/*
 * Wraps the moi_details_blocked_billing layout in an object holding direct references to its root
 * LinearLayout and eight child views, so callers read fields instead of searching the tree each
 * time. The two inflate methods create the view tree and hand it to bind. bind looks up each child
 * by id in a fixed order and builds the instance only when every one is found. A lookup that
 * returns null sends control to a single exit that turns the last id tried into its resource name
 * and throws NullPointerException, so a binding made by bind never holds a null view.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class MoiDetailsBlockedBillingBinding {
    /**
     * Same object as the view passed to bind; bind casts it, so a root that is not a LinearLayout
     * fails with ClassCastException, not with a missing-view error.
     */
    public final LinearLayout rootView;

    public final View divider;
    public final TextView itemBillingAmount;
    public final ConstraintLayout itemBillingContainer;
    public final ImageView itemBillingIcon;
    public final TextView itemBillingOverdue;
    public final Button itemBillingPay;
    public final TextView itemBillingTitleDate;
    public final TextView itemBillingTitleMonth;

    /**
     * Only stores references and does no checking, so a caller building it directly instead of
     * through bind must supply non-null views itself.
     */
    public MoiDetailsBlockedBillingBinding(LinearLayout rootView,
            View divider,
            TextView itemBillingAmount,
            ConstraintLayout itemBillingContainer,
            ImageView itemBillingIcon,
            TextView itemBillingOverdue,
            Button itemBillingPay,
            TextView itemBillingTitleDate,
            TextView itemBillingTitleMonth) {
        this.rootView = rootView;
        this.divider = divider;
        this.itemBillingAmount = itemBillingAmount;
        this.itemBillingContainer = itemBillingContainer;
        this.itemBillingIcon = itemBillingIcon;
        this.itemBillingOverdue = itemBillingOverdue;
        this.itemBillingPay = itemBillingPay;
        this.itemBillingTitleDate = itemBillingTitleDate;
        this.itemBillingTitleMonth = itemBillingTitleMonth;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MoiDetailsBlockedBillingBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the inflater has no parent from which to build layout
        // parameters, and the view is never attached.
        return inflate(inflater, null, false);
    }

    public static MoiDetailsBlockedBillingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false even when attachToParent is true, so layout parameters still
        // come from parent while the add is done below only on request; bind then runs on the same
        // root either way.
        View root = inflater.inflate(R.layout.moi_details_blocked_billing, parent, false);
        // A true attachToParent with a null parent ends in NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MoiDetailsBlockedBillingBinding bind(View rootView) {
        // A missing child breaks out of the block with its id kept for the error message.
        int id;
        // Lookups run in this order and stop at the first absent view, so if both
        // item_billing_icon and item_billing_pay are missing, only the icon is reported.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.item_billing_amount;
            TextView itemBillingAmount = ViewBindings.findChildViewById(rootView, id);
            if (itemBillingAmount == null) {
                break missingId;
            }

            id = R.id.item_billing_container;
            ConstraintLayout itemBillingContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemBillingContainer == null) {
                break missingId;
            }

            id = R.id.item_billing_icon;
            ImageView itemBillingIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemBillingIcon == null) {
                break missingId;
            }

            id = R.id.item_billing_overdue;
            TextView itemBillingOverdue = ViewBindings.findChildViewById(rootView, id);
            if (itemBillingOverdue == null) {
                break missingId;
            }

            id = R.id.item_billing_pay;
            Button itemBillingPay = ViewBindings.findChildViewById(rootView, id);
            if (itemBillingPay == null) {
                break missingId;
            }

            id = R.id.item_billing_title_date;
            TextView itemBillingTitleDate = ViewBindings.findChildViewById(rootView, id);
            if (itemBillingTitleDate == null) {
                break missingId;
            }

            id = R.id.item_billing_title_month;
            TextView itemBillingTitleMonth = ViewBindings.findChildViewById(rootView, id);
            if (itemBillingTitleMonth == null) {
                break missingId;
            }

            return new MoiDetailsBlockedBillingBinding((LinearLayout) rootView, divider, itemBillingAmount,
                    itemBillingContainer, itemBillingIcon, itemBillingOverdue, itemBillingPay, itemBillingTitleDate,
                    itemBillingTitleMonth);
        }
        // Reached only through a break, so id always holds the lookup that failed; getResourceName
        // gives the package:type/entry form, e.g. ending in id/item_billing_pay when the pay
        // button is absent. The label and this local share a name, which Java allows because
        // labels have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
