/*
 * Binds the three named views of R.layout.activity_service_unblock_payment_choose. inflate builds
 * the tree, and bind checks each id in order, throwing a NullPointerException for the first
 * missing one; when all are found, it casts the root to LinearLayout and builds the object.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class ActivityServiceUnblockPaymentChooseBinding {
    /**
     * The layout's root, which must be a LinearLayout for the cast in bind to pass.
     */
    public final LinearLayout rootView;

    
    /**
     * A different view from rootView, found by id among the root's descendants, even though it has
     * the same type.
     */
    public final LinearLayout serviceUnblockPaymentChooseContainer;
    public final TextView serviceUnblockPaymentChooseFooter;
    public final RecyclerView serviceUnblockPaymentChooseOptions;

    /**
     * Takes the views as given with no checks; bind supplies them in this order.
     */
    public ActivityServiceUnblockPaymentChooseBinding(LinearLayout rootView,
                                                       LinearLayout serviceUnblockPaymentChooseContainer,
                                                       TextView serviceUnblockPaymentChooseFooter,
                                                       RecyclerView serviceUnblockPaymentChooseOptions) {
        this.rootView = rootView;
        this.serviceUnblockPaymentChooseContainer = serviceUnblockPaymentChooseContainer;
        this.serviceUnblockPaymentChooseFooter = serviceUnblockPaymentChooseFooter;
        this.serviceUnblockPaymentChooseOptions = serviceUnblockPaymentChooseOptions;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    
    public static ActivityServiceUnblockPaymentChooseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    public static ActivityServiceUnblockPaymentChooseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_service_unblock_payment_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    /**
     * If the container is missing, its id is the one reported, and the footer and options lookups
     * never run.
     */
    public static ActivityServiceUnblockPaymentChooseBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            LinearLayout serviceUnblockPaymentChooseContainer = ViewBindings.findChildViewById(rootView, R.id.service_unblock_payment_choose_container);
            if (serviceUnblockPaymentChooseContainer == null) {
                id = R.id.service_unblock_payment_choose_container;
                break missingId;
            }
            TextView serviceUnblockPaymentChooseFooter = ViewBindings.findChildViewById(rootView, R.id.service_unblock_payment_choose_footer);
            if (serviceUnblockPaymentChooseFooter == null) {
                id = R.id.service_unblock_payment_choose_footer;
                break missingId;
            }
            // Typed as RecyclerView, so another view class under this id fails with
            // ClassCastException rather than null.
            RecyclerView serviceUnblockPaymentChooseOptions = ViewBindings.findChildViewById(rootView, R.id.service_unblock_payment_choose_options);
            if (serviceUnblockPaymentChooseOptions == null) {
                id = R.id.service_unblock_payment_choose_options;
                break missingId;
            }
            return new ActivityServiceUnblockPaymentChooseBinding((LinearLayout) rootView, serviceUnblockPaymentChooseContainer,
                    serviceUnblockPaymentChooseFooter, serviceUnblockPaymentChooseOptions);
        }
        // Builds a message ending in, for example, id/service_unblock_payment_choose_footer when
        // only the footer is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
