/*
 * Gives typed access to the views of a product-summary row whose root is a FrameLayout, so callers
 * use final fields instead of repeated findViewById calls. The static bind method walks a tree
 * that has already been inflated. It resolves all forty-five child ids in one fixed order and
 * passes them, with the root, to the constructor only if every one is found. The first absent
 * child ends the walk and raises a NullPointerException naming that id. After construction an
 * instance holds only these references and does no further work.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Every field is final and marked non-null. Fields, constructor parameters and bind's lookups all
 * follow the same alphabetical order of id names, so a view added to the layout needs a field, a
 * parameter, a lookup and an argument in matching positions.
 */
public final class RowProductSummaryBinding {
    /**
     * The view handed to bind, cast to FrameLayout. Every other field is a descendant found
     * beneath it, never the root itself, because the child lookup searches only below the root.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Resolved from R.id.row_product, the first id bind checks. A root with no children, or one
     * that is not a ViewGroup, is therefore reported as missing this id.
     */
    @NonNull
    public final ConstraintLayout rowProduct;

    /**
     * This field and the three after it come from the row_product_billing ids. The divider is
     * typed as a plain View, so a view of any class carrying that id satisfies it.
     */
    @NonNull
    public final ConstraintLayout rowProductBilling;

    @NonNull
    public final View rowProductBillingDivider;

    @NonNull
    public final ImageView rowProductBillingIcon;

    @NonNull
    public final TextView rowProductBillingTitle;

    /**
     * The row_product_blocked views. The button is typed as Button, so a view with that id of an
     * unrelated class fails the typed assignment in bind with a ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public final ConstraintLayout rowProductBlocked;

    @NonNull
    public final Button rowProductBlockedButton;

    @NonNull
    public final View rowProductBlockedDivider;

    @NonNull
    public final ImageView rowProductBlockedIcon;

    @NonNull
    public final TextView rowProductBlockedTitle;

    /**
     * Six views from the row_product_cancelled ids. The container's id carries a _container suffix
     * that the blocked and inactive containers lack, so field names and id names do not follow one
     * pattern across these groups.
     */
    @NonNull
    public final ConstraintLayout rowProductCancelledContainer;

    @NonNull
    public final View rowProductCancelledDivider;

    @NonNull
    public final ImageView rowProductCancelledIcon;

    @NonNull
    public final TextView rowProductCancelledMoreDetails;

    @NonNull
    public final TextView rowProductCancelledText;

    @NonNull
    public final TextView rowProductCancelledTitle;

    /**
     * ImageButton extends ImageView in the platform, not Button, so the layout must use
     * ImageButton or a subclass of it for this id.
     */
    @NonNull
    public final ImageButton rowProductChevron;

    @NonNull
    public final TextView rowProductDescription;

    @NonNull
    public final ImageView rowProductIcon;

    /**
     * Five views from the row_product_inactive ids. They are resolved in the same single pass as
     * every other group, and none of them is optional.
     */
    @NonNull
    public final ConstraintLayout rowProductInactive;

    @NonNull
    public final View rowProductInactiveDivider;

    @NonNull
    public final ImageView rowProductInactiveIcon;

    @NonNull
    public final TextView rowProductInactiveMoreDetails;

    @NonNull
    public final TextView rowProductInactiveTitle;

    /**
     * Declared as a LinearLayout, while rowProduct and several status containers are
     * ConstraintLayouts. Each field's declared type is enforced at assignment in bind, so changing
     * a container class in the layout means changing the field and parameter type as well.
     */
    @NonNull
    public final LinearLayout rowProductMain;

    /**
     * The network-error container is a LinearLayout holding the same divider, icon, more-details
     * and title set as the inactive group. The pieces are still looked up individually, not
     * through this container.
     */
    @NonNull
    public final LinearLayout rowProductNetworkError;

    @NonNull
    public final View rowProductNetworkErrorDivider;

    @NonNull
    public final ImageView rowProductNetworkErrorIcon;

    @NonNull
    public final TextView rowProductNetworkErrorMoreDetails;

    @NonNull
    public final TextView rowProductNetworkErrorTitle;

    /**
     * ShimmerFrameLayout comes from the shimmer library, so that class, or a subclass, must appear
     * in the layout for this id. rowProductSkeletonB1 below is a plain View and is only checked
     * for presence.
     */
    @NonNull
    public final ShimmerFrameLayout rowProductSkeleton;

    @NonNull
    public final View rowProductSkeletonB1;

    /**
     * Like every field here, it is found by id anywhere under the root. Nesting in the layout does
     * not matter as long as the id occurs somewhere below the root.
     */
    @NonNull
    public final LinearLayout rowProductSummary;

    /**
     * The actions container, its Dacc and Digital sub-groups and a header make nine fields in all.
     * bind requires each of them whatever its visibility, because id lookup also finds views that
     * are GONE or INVISIBLE.
     */
    @NonNull
    public final LinearLayout rowProductSummaryActions;

    @NonNull
    public final LinearLayout rowProductSummaryActionsDacc;

    @NonNull
    public final ImageView rowProductSummaryActionsDaccIcon;

    @NonNull
    public final TextView rowProductSummaryActionsDaccText;

    @NonNull
    public final TextView rowProductSummaryActionsDaccTitle;

    @NonNull
    public final LinearLayout rowProductSummaryActionsDigital;

    @NonNull
    public final TextView rowProductSummaryActionsDigitalText;

    @NonNull
    public final TextView rowProductSummaryActionsDigitalTitle;

    @NonNull
    public final TextView rowProductSummaryActionsHeader;

    /**
     * A plain View type, so only the id's presence is checked, not its class.
     */
    @NonNull
    public final View rowProductSummaryDivider;

    @NonNull
    public final TextView rowProductSummaryMoreDetails;

    /**
     * The last id bind checks. A layout lacking only this view still runs all forty-four earlier
     * lookups before failing.
     */
    @NonNull
    public final TextView rowProductTitle;

    public RowProductSummaryBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout rowProduct,
            @NonNull ConstraintLayout rowProductBilling,
            @NonNull View rowProductBillingDivider, @NonNull ImageView rowProductBillingIcon,
            @NonNull TextView rowProductBillingTitle,
            @NonNull ConstraintLayout rowProductBlocked, @NonNull Button rowProductBlockedButton,
            @NonNull View rowProductBlockedDivider, @NonNull ImageView rowProductBlockedIcon,
            @NonNull TextView rowProductBlockedTitle,
            @NonNull ConstraintLayout rowProductCancelledContainer,
            @NonNull View rowProductCancelledDivider, @NonNull ImageView rowProductCancelledIcon,
            @NonNull TextView rowProductCancelledMoreDetails, @NonNull TextView rowProductCancelledText,
            @NonNull TextView rowProductCancelledTitle, @NonNull ImageButton rowProductChevron,
            @NonNull TextView rowProductDescription, @NonNull ImageView rowProductIcon,
            @NonNull ConstraintLayout rowProductInactive,
            @NonNull View rowProductInactiveDivider, @NonNull ImageView rowProductInactiveIcon,
            @NonNull TextView rowProductInactiveMoreDetails, @NonNull TextView rowProductInactiveTitle,
            @NonNull LinearLayout rowProductMain,
            @NonNull LinearLayout rowProductNetworkError,
            @NonNull View rowProductNetworkErrorDivider, @NonNull ImageView rowProductNetworkErrorIcon,
            @NonNull TextView rowProductNetworkErrorMoreDetails,
            @NonNull TextView rowProductNetworkErrorTitle,
            @NonNull ShimmerFrameLayout rowProductSkeleton, @NonNull View rowProductSkeletonB1,
            @NonNull LinearLayout rowProductSummary,
            @NonNull LinearLayout rowProductSummaryActions,
            @NonNull LinearLayout rowProductSummaryActionsDacc,
            @NonNull ImageView rowProductSummaryActionsDaccIcon,
            @NonNull TextView rowProductSummaryActionsDaccText,
            @NonNull TextView rowProductSummaryActionsDaccTitle,
            @NonNull LinearLayout rowProductSummaryActionsDigital,
            @NonNull TextView rowProductSummaryActionsDigitalText,
            @NonNull TextView rowProductSummaryActionsDigitalTitle,
            @NonNull TextView rowProductSummaryActionsHeader,
            @NonNull View rowProductSummaryDivider, @NonNull TextView rowProductSummaryMoreDetails,
            @NonNull TextView rowProductTitle) {
        // Plain assignments with no dependence on order. Matching the parameter list line for line
        // makes a mismatched argument easier to spot.
        this.rootView = rootView;
        this.rowProduct = rowProduct;
        this.rowProductBilling = rowProductBilling;
        this.rowProductBillingDivider = rowProductBillingDivider;
        this.rowProductBillingIcon = rowProductBillingIcon;
        this.rowProductBillingTitle = rowProductBillingTitle;
        this.rowProductBlocked = rowProductBlocked;
        this.rowProductBlockedButton = rowProductBlockedButton;
        this.rowProductBlockedDivider = rowProductBlockedDivider;
        this.rowProductBlockedIcon = rowProductBlockedIcon;
        this.rowProductBlockedTitle = rowProductBlockedTitle;
        this.rowProductCancelledContainer = rowProductCancelledContainer;
        this.rowProductCancelledDivider = rowProductCancelledDivider;
        this.rowProductCancelledIcon = rowProductCancelledIcon;
        this.rowProductCancelledMoreDetails = rowProductCancelledMoreDetails;
        this.rowProductCancelledText = rowProductCancelledText;
        this.rowProductCancelledTitle = rowProductCancelledTitle;
        this.rowProductChevron = rowProductChevron;
        this.rowProductDescription = rowProductDescription;
        this.rowProductIcon = rowProductIcon;
        this.rowProductInactive = rowProductInactive;
        this.rowProductInactiveDivider = rowProductInactiveDivider;
        this.rowProductInactiveIcon = rowProductInactiveIcon;
        this.rowProductInactiveMoreDetails = rowProductInactiveMoreDetails;
        this.rowProductInactiveTitle = rowProductInactiveTitle;
        this.rowProductMain = rowProductMain;
        this.rowProductNetworkError = rowProductNetworkError;
        this.rowProductNetworkErrorDivider = rowProductNetworkErrorDivider;
        this.rowProductNetworkErrorIcon = rowProductNetworkErrorIcon;
        this.rowProductNetworkErrorMoreDetails = rowProductNetworkErrorMoreDetails;
        this.rowProductNetworkErrorTitle = rowProductNetworkErrorTitle;
        this.rowProductSkeleton = rowProductSkeleton;
        this.rowProductSkeletonB1 = rowProductSkeletonB1;
        this.rowProductSummary = rowProductSummary;
        this.rowProductSummaryActions = rowProductSummaryActions;
        this.rowProductSummaryActionsDacc = rowProductSummaryActionsDacc;
        this.rowProductSummaryActionsDaccIcon = rowProductSummaryActionsDaccIcon;
        this.rowProductSummaryActionsDaccText = rowProductSummaryActionsDaccText;
        this.rowProductSummaryActionsDaccTitle = rowProductSummaryActionsDaccTitle;
        this.rowProductSummaryActionsDigital = rowProductSummaryActionsDigital;
        this.rowProductSummaryActionsDigitalText = rowProductSummaryActionsDigitalText;
        this.rowProductSummaryActionsDigitalTitle = rowProductSummaryActionsDigitalTitle;
        this.rowProductSummaryActionsHeader = rowProductSummaryActionsHeader;
        this.rowProductSummaryDivider = rowProductSummaryDivider;
        this.rowProductSummaryMoreDetails = rowProductSummaryMoreDetails;
        this.rowProductTitle = rowProductTitle;
    }

    /**
     * Resolves every child against rootView and returns a binding only when all forty-five are
     * present. Each lookup goes through ViewBindings.findChildViewById, which searches each child
     * of the root in turn and returns the first match found depth-first, so a duplicated id binds
     * its first occurrence. Visibility does not affect the search. A view whose class does not fit
     * the declared type throws ClassCastException at its typed assignment.
     */
    @NonNull
    public static RowProductSummaryBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A labelled block replaces nested ifs. Any failed lookup breaks out of it, skipping the
        // return, and falls through to the error code with id still holding the id that failed.
        missingId: {
            // id is assigned before each lookup, and that order matters. The error path after the
            // block reads whatever value id held at the break, so a lookup done without first
            // updating id would report the previous id.
            id = R.id.row_product;
            ConstraintLayout rowProduct = ViewBindings.findChildViewById(rootView, id);
            if (rowProduct == null) {
                break missingId;
            }

            // findChildViewById returns null both when the id is absent and when rootView is not a
            // ViewGroup. Both cases therefore lead to the same missing-view error.
            id = R.id.row_product_billing;
            ConstraintLayout rowProductBilling = ViewBindings.findChildViewById(rootView, id);
            if (rowProductBilling == null) {
                break missingId;
            }

            id = R.id.row_product_billing_divider;
            View rowProductBillingDivider = ViewBindings.findChildViewById(rootView, id);
            if (rowProductBillingDivider == null) {
                break missingId;
            }

            id = R.id.row_product_billing_icon;
            ImageView rowProductBillingIcon = ViewBindings.findChildViewById(rootView, id);
            if (rowProductBillingIcon == null) {
                break missingId;
            }

            id = R.id.row_product_billing_title;
            TextView rowProductBillingTitle = ViewBindings.findChildViewById(rootView, id);
            if (rowProductBillingTitle == null) {
                break missingId;
            }

            id = R.id.row_product_blocked;
            ConstraintLayout rowProductBlocked = ViewBindings.findChildViewById(rootView, id);
            if (rowProductBlocked == null) {
                break missingId;
            }

            // Any Button subclass in the layout also satisfies this typed assignment.
            id = R.id.row_product_blocked_button;
            Button rowProductBlockedButton = ViewBindings.findChildViewById(rootView, id);
            if (rowProductBlockedButton == null) {
                break missingId;
            }

            id = R.id.row_product_blocked_divider;
            View rowProductBlockedDivider = ViewBindings.findChildViewById(rootView, id);
            if (rowProductBlockedDivider == null) {
                break missingId;
            }

            id = R.id.row_product_blocked_icon;
            ImageView rowProductBlockedIcon = ViewBindings.findChildViewById(rootView, id);
            if (rowProductBlockedIcon == null) {
                break missingId;
            }

            id = R.id.row_product_blocked_title;
            TextView rowProductBlockedTitle = ViewBindings.findChildViewById(rootView, id);
            if (rowProductBlockedTitle == null) {
                break missingId;
            }

            id = R.id.row_product_cancelled_container;
            ConstraintLayout rowProductCancelledContainer = ViewBindings.findChildViewById(rootView, id);
            if (rowProductCancelledContainer == null) {
                break missingId;
            }

            id = R.id.row_product_cancelled_divider;
            View rowProductCancelledDivider = ViewBindings.findChildViewById(rootView, id);
            if (rowProductCancelledDivider == null) {
                break missingId;
            }

            id = R.id.row_product_cancelled_icon;
            ImageView rowProductCancelledIcon = ViewBindings.findChildViewById(rootView, id);
            if (rowProductCancelledIcon == null) {
                break missingId;
            }

            id = R.id.row_product_cancelled_more_details;
            TextView rowProductCancelledMoreDetails = ViewBindings.findChildViewById(rootView, id);
            if (rowProductCancelledMoreDetails == null) {
                break missingId;
            }

            id = R.id.row_product_cancelled_text;
            TextView rowProductCancelledText = ViewBindings.findChildViewById(rootView, id);
            if (rowProductCancelledText == null) {
                break missingId;
            }

            id = R.id.row_product_cancelled_title;
            TextView rowProductCancelledTitle = ViewBindings.findChildViewById(rootView, id);
            if (rowProductCancelledTitle == null) {
                break missingId;
            }

            id = R.id.row_product_chevron;
            ImageButton rowProductChevron = ViewBindings.findChildViewById(rootView, id);
            if (rowProductChevron == null) {
                break missingId;
            }

            id = R.id.row_product_description;
            TextView rowProductDescription = ViewBindings.findChildViewById(rootView, id);
            if (rowProductDescription == null) {
                break missingId;
            }

            id = R.id.row_product_icon;
            ImageView rowProductIcon = ViewBindings.findChildViewById(rootView, id);
            if (rowProductIcon == null) {
                break missingId;
            }

            id = R.id.row_product_inactive;
            ConstraintLayout rowProductInactive = ViewBindings.findChildViewById(rootView, id);
            if (rowProductInactive == null) {
                break missingId;
            }

            id = R.id.row_product_inactive_divider;
            View rowProductInactiveDivider = ViewBindings.findChildViewById(rootView, id);
            if (rowProductInactiveDivider == null) {
                break missingId;
            }

            id = R.id.row_product_inactive_icon;
            ImageView rowProductInactiveIcon = ViewBindings.findChildViewById(rootView, id);
            if (rowProductInactiveIcon == null) {
                break missingId;
            }

            id = R.id.row_product_inactive_more_details;
            TextView rowProductInactiveMoreDetails = ViewBindings.findChildViewById(rootView, id);
            if (rowProductInactiveMoreDetails == null) {
                break missingId;
            }

            id = R.id.row_product_inactive_title;
            TextView rowProductInactiveTitle = ViewBindings.findChildViewById(rootView, id);
            if (rowProductInactiveTitle == null) {
                break missingId;
            }

            id = R.id.row_product_main;
            LinearLayout rowProductMain = ViewBindings.findChildViewById(rootView, id);
            if (rowProductMain == null) {
                break missingId;
            }

            // From here the network-error group is checked, so a failure at this point means every
            // earlier group was complete.
            id = R.id.row_product_network_error;
            LinearLayout rowProductNetworkError = ViewBindings.findChildViewById(rootView, id);
            if (rowProductNetworkError == null) {
                break missingId;
            }

            id = R.id.row_product_network_error_divider;
            View rowProductNetworkErrorDivider = ViewBindings.findChildViewById(rootView, id);
            if (rowProductNetworkErrorDivider == null) {
                break missingId;
            }

            id = R.id.row_product_network_error_icon;
            ImageView rowProductNetworkErrorIcon = ViewBindings.findChildViewById(rootView, id);
            if (rowProductNetworkErrorIcon == null) {
                break missingId;
            }

            id = R.id.row_product_network_error_more_details;
            TextView rowProductNetworkErrorMoreDetails = ViewBindings.findChildViewById(rootView, id);
            if (rowProductNetworkErrorMoreDetails == null) {
                break missingId;
            }

            id = R.id.row_product_network_error_title;
            TextView rowProductNetworkErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (rowProductNetworkErrorTitle == null) {
                break missingId;
            }

            // Matched by id like any other view. The implicit cast from the generic lookup result
            // to ShimmerFrameLayout happens at this assignment.
            id = R.id.row_product_skeleton;
            ShimmerFrameLayout rowProductSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (rowProductSkeleton == null) {
                break missingId;
            }

            id = R.id.row_product_skeleton_b1;
            View rowProductSkeletonB1 = ViewBindings.findChildViewById(rootView, id);
            if (rowProductSkeletonB1 == null) {
                break missingId;
            }

            id = R.id.row_product_summary;
            LinearLayout rowProductSummary = ViewBindings.findChildViewById(rootView, id);
            if (rowProductSummary == null) {
                break missingId;
            }

            id = R.id.row_product_summary_actions;
            LinearLayout rowProductSummaryActions = ViewBindings.findChildViewById(rootView, id);
            if (rowProductSummaryActions == null) {
                break missingId;
            }

            id = R.id.row_product_summary_actions_dacc;
            LinearLayout rowProductSummaryActionsDacc = ViewBindings.findChildViewById(rootView, id);
            if (rowProductSummaryActionsDacc == null) {
                break missingId;
            }

            id = R.id.row_product_summary_actions_dacc_icon;
            ImageView rowProductSummaryActionsDaccIcon = ViewBindings.findChildViewById(rootView, id);
            if (rowProductSummaryActionsDaccIcon == null) {
                break missingId;
            }

            id = R.id.row_product_summary_actions_dacc_text;
            TextView rowProductSummaryActionsDaccText = ViewBindings.findChildViewById(rootView, id);
            if (rowProductSummaryActionsDaccText == null) {
                break missingId;
            }

            id = R.id.row_product_summary_actions_dacc_title;
            TextView rowProductSummaryActionsDaccTitle = ViewBindings.findChildViewById(rootView, id);
            if (rowProductSummaryActionsDaccTitle == null) {
                break missingId;
            }

            // Dacc and Digital are checked one after the other. A tree missing both is reported
            // only for the Dacc id, because the walk stops at the first gap.
            id = R.id.row_product_summary_actions_digital;
            LinearLayout rowProductSummaryActionsDigital = ViewBindings.findChildViewById(rootView, id);
            if (rowProductSummaryActionsDigital == null) {
                break missingId;
            }

            id = R.id.row_product_summary_actions_digital_text;
            TextView rowProductSummaryActionsDigitalText = ViewBindings.findChildViewById(rootView, id);
            if (rowProductSummaryActionsDigitalText == null) {
                break missingId;
            }

            id = R.id.row_product_summary_actions_digital_title;
            TextView rowProductSummaryActionsDigitalTitle = ViewBindings.findChildViewById(rootView, id);
            if (rowProductSummaryActionsDigitalTitle == null) {
                break missingId;
            }

            id = R.id.row_product_summary_actions_header;
            TextView rowProductSummaryActionsHeader = ViewBindings.findChildViewById(rootView, id);
            if (rowProductSummaryActionsHeader == null) {
                break missingId;
            }

            id = R.id.row_product_summary_divider;
            View rowProductSummaryDivider = ViewBindings.findChildViewById(rootView, id);
            if (rowProductSummaryDivider == null) {
                break missingId;
            }

            id = R.id.row_product_summary_more_details;
            TextView rowProductSummaryMoreDetails = ViewBindings.findChildViewById(rootView, id);
            if (rowProductSummaryMoreDetails == null) {
                break missingId;
            }

            // The final lookup. Reaching the return below means all forty-five references are
            // non-null.
            id = R.id.row_product_title;
            TextView rowProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (rowProductTitle == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only here, after every child has been found. A root
            // of another type with a complete tree therefore throws ClassCastException, not the
            // missing-view error.
            return new RowProductSummaryBinding((FrameLayout) rootView, rowProduct, rowProductBilling,
                    rowProductBillingDivider, rowProductBillingIcon, rowProductBillingTitle,
                    rowProductBlocked, rowProductBlockedButton, rowProductBlockedDivider,
                    rowProductBlockedIcon, rowProductBlockedTitle, rowProductCancelledContainer,
                    rowProductCancelledDivider, rowProductCancelledIcon, rowProductCancelledMoreDetails,
                    rowProductCancelledText, rowProductCancelledTitle, rowProductChevron,
                    rowProductDescription, rowProductIcon, rowProductInactive,
                    rowProductInactiveDivider, rowProductInactiveIcon, rowProductInactiveMoreDetails,
                    rowProductInactiveTitle, rowProductMain, rowProductNetworkError,
                    rowProductNetworkErrorDivider, rowProductNetworkErrorIcon,
                    rowProductNetworkErrorMoreDetails, rowProductNetworkErrorTitle,
                    rowProductSkeleton, rowProductSkeletonB1, rowProductSummary,
                    rowProductSummaryActions, rowProductSummaryActionsDacc,
                    rowProductSummaryActionsDaccIcon, rowProductSummaryActionsDaccText,
                    rowProductSummaryActionsDaccTitle, rowProductSummaryActionsDigital,
                    rowProductSummaryActionsDigitalText, rowProductSummaryActionsDigitalTitle,
                    rowProductSummaryActionsHeader, rowProductSummaryDivider,
                    rowProductSummaryMoreDetails, rowProductTitle);
        }
        // The local variable shares the label's name, which Java allows because labels live in a
        // separate namespace. getResourceName turns the failing id into its full
        // package:type/entry form; for example, a tree lacking row_product_chevron gives a name
        // ending in id/row_product_chevron.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers of bind see a NullPointerException, not a checked exception, for an incomplete
        // layout, so code handling that failure must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
