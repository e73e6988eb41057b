/*
 * Binds the views of R.layout.activity_service_unblock, following the same inflate-then-bind path
 * as the other bindings here: inflate creates the tree and optionally attaches it, and bind finds
 * each id in a fixed order. Three of the ids are included layouts; for those, bind stores the
 * result of that include's own binding class instead of the raw view. A missing id ends bind with
 * a NullPointerException that carries the resource name.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class ActivityServiceUnblockBinding {
    /**
     * bind casts the root to ConstraintLayout, so the layout's root element must be one.
     */
    public final ConstraintLayout rootView;

    
    /**
     * errorContainer, loadingContainer and toolbarInclude hold binding objects built from the
     * found view, not the view itself.
     */
    public final IncludeErrorBinding errorContainer;
    public final ImageView itemOngoingIcon;
    public final TextView itemOngoingTitleDescription;
    public final IncludeLoadingViewBinding loadingContainer;
    public final RecyclerView moiServiceUnblockList;
    public final NestedScrollView nestedScrollViewContainer;
    public final View serviceUnblockDivider;
    public final LinearLayout serviceUnblockNoProducts;
    public final AppCompatTextView serviceUnblockTitle;
    public final IncludeAppToolbarBinding toolbarInclude;

    /**
     * Stores the arguments as given without checks. Their order must match the call in bind, since
     * a few share a type.
     */
    public ActivityServiceUnblockBinding(ConstraintLayout rootView,
                                          IncludeErrorBinding errorContainer,
                                          ImageView itemOngoingIcon,
                                          TextView itemOngoingTitleDescription,
                                          IncludeLoadingViewBinding loadingContainer,
                                          RecyclerView moiServiceUnblockList,
                                          NestedScrollView nestedScrollViewContainer,
                                          View serviceUnblockDivider,
                                          LinearLayout serviceUnblockNoProducts,
                                          AppCompatTextView serviceUnblockTitle,
                                          IncludeAppToolbarBinding toolbarInclude) {
        this.rootView = rootView;
        this.errorContainer = errorContainer;
        this.itemOngoingIcon = itemOngoingIcon;
        this.itemOngoingTitleDescription = itemOngoingTitleDescription;
        this.loadingContainer = loadingContainer;
        this.moiServiceUnblockList = moiServiceUnblockList;
        this.nestedScrollViewContainer = nestedScrollViewContainer;
        this.serviceUnblockDivider = serviceUnblockDivider;
        this.serviceUnblockNoProducts = serviceUnblockNoProducts;
        this.serviceUnblockTitle = serviceUnblockTitle;
        this.toolbarInclude = toolbarInclude;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    
    public static ActivityServiceUnblockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    /**
     * With attachToParent true, parent must be non-null or addView throws. The parent still shapes
     * the layout params when attachToParent is false.
     */
    public static ActivityServiceUnblockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_service_unblock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    /**
     * rootView must contain every id below and be a ConstraintLayout. The cast is done last, so a
     * missing id is reported first.
     */
    public static ActivityServiceUnblockBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // Looked up as a plain View because only the include's binding keeps it; the typed
            // handle comes from the next step.
            View errorContainer = ViewBindings.findChildViewById(rootView, R.id.errorContainer);
            if (errorContainer == null) {
                id = R.id.errorContainer;
                break missingId;
            }
            // The include is bound as soon as its view is found, before the remaining ids are
            // checked. Any exception raised by IncludeErrorBinding.bind therefore leaves this
            // method ahead of a missing-id error for a later view.
            IncludeErrorBinding binding_errorContainer = IncludeErrorBinding.bind(errorContainer);
            ImageView itemOngoingIcon = ViewBindings.findChildViewById(rootView, R.id.item_ongoing_icon);
            if (itemOngoingIcon == null) {
                id = R.id.item_ongoing_icon;
                break missingId;
            }
            TextView itemOngoingTitleDescription = ViewBindings.findChildViewById(rootView, R.id.item_ongoing_title_description);
            if (itemOngoingTitleDescription == null) {
                id = R.id.item_ongoing_title_description;
                break missingId;
            }
            // If this view is absent, id becomes R.id.loadingContainer and the lookups after it
            // never run.
            View loadingContainer = ViewBindings.findChildViewById(rootView, R.id.loadingContainer);
            if (loadingContainer == null) {
                id = R.id.loadingContainer;
                break missingId;
            }
            IncludeLoadingViewBinding binding_loadingContainer = IncludeLoadingViewBinding.bind(loadingContainer);
            RecyclerView moiServiceUnblockList = ViewBindings.findChildViewById(rootView, R.id.moi_service_unblock_list);
            if (moiServiceUnblockList == null) {
                id = R.id.moi_service_unblock_list;
                break missingId;
            }
            NestedScrollView nestedScrollViewContainer = ViewBindings.findChildViewById(rootView, R.id.nested_scroll_view_container);
            if (nestedScrollViewContainer == null) {
                id = R.id.nested_scroll_view_container;
                break missingId;
            }
            View serviceUnblockDivider = ViewBindings.findChildViewById(rootView, R.id.service_unblock_divider);
            if (serviceUnblockDivider == null) {
                id = R.id.service_unblock_divider;
                break missingId;
            }
            LinearLayout serviceUnblockNoProducts = ViewBindings.findChildViewById(rootView, R.id.service_unblock_no_products);
            if (serviceUnblockNoProducts == null) {
                id = R.id.service_unblock_no_products;
                break missingId;
            }
            AppCompatTextView serviceUnblockTitle = ViewBindings.findChildViewById(rootView, R.id.service_unblock_title);
            if (serviceUnblockTitle == null) {
                id = R.id.service_unblock_title;
                break missingId;
            }
            View toolbarInclude = ViewBindings.findChildViewById(rootView, R.id.toolbar_include);
            if (toolbarInclude == null) {
                id = R.id.toolbar_include;
                break missingId;
            }
            // The last step before construction, so a failure inside IncludeAppToolbarBinding.bind
            // comes after all the missing-id checks have passed.
            IncludeAppToolbarBinding binding_toolbarInclude = IncludeAppToolbarBinding.bind(toolbarInclude);
            return new ActivityServiceUnblockBinding((ConstraintLayout) rootView, binding_errorContainer,
                    itemOngoingIcon, itemOngoingTitleDescription, binding_loadingContainer,
                    moiServiceUnblockList, nestedScrollViewContainer, serviceUnblockDivider,
                    serviceUnblockNoProducts, serviceUnblockTitle, binding_toolbarInclude);
        }
        // Turns the numeric id into a name of the form package:id/entry, for example ending in
        // id/loadingContainer when that include is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
