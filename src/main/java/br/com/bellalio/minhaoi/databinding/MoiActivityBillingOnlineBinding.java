/*
 * Binds the billing-online screen: a ConstraintLayout root holding a header text, an activate
 * button, product name and MSISDN texts, an item RecyclerView, a divider view, and three nested
 * blocks for the error, loading and toolbar layouts. inflate builds the tree from
 * moi_activity_billing_online and passes its root to bind. bind looks up each view in a fixed
 * order and wraps each include root in its own binding as soon as it is found. The first missing
 * view, whether direct or inside a nested block, stops binding with a NullPointerException naming
 * its ID.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class MoiActivityBillingOnlineBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView billingOnlineHeaderMessage;

  @NonNull
  public final AppCompatButton billingOnlineInfoActivateBtn;

  @NonNull
  public final AppCompatTextView billingOnlineInfoProductMsisdn;

  @NonNull
  public final AppCompatTextView billingOnlineInfoProductName;

  /**
   * The error and loading blocks are full nested bindings, so their children are reached as
   * includeErrorView.mopErrorBtn, includeLoadingView.progressBar and so on.
   */
  @NonNull
  public final IncludeErrorBinding includeErrorView;

  @NonNull
  public final IncludeLoadingViewBinding includeLoadingView;

  @NonNull
  public final RecyclerView recyclerViewItems;

  @NonNull
  public final IncludeAppToolbarBinding toolbarInclude;

  @NonNull
  public final View viewDivider00;

  public MoiActivityBillingOnlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView billingOnlineHeaderMessage,
      @NonNull AppCompatButton billingOnlineInfoActivateBtn,
      @NonNull AppCompatTextView billingOnlineInfoProductMsisdn,
      @NonNull AppCompatTextView billingOnlineInfoProductName,
      @NonNull IncludeErrorBinding includeErrorView,
      @NonNull IncludeLoadingViewBinding includeLoadingView, @NonNull RecyclerView recyclerViewItems,
      @NonNull IncludeAppToolbarBinding toolbarInclude, @NonNull View viewDivider00) {
    this.rootView = rootView;
    this.billingOnlineHeaderMessage = billingOnlineHeaderMessage;
    this.billingOnlineInfoActivateBtn = billingOnlineInfoActivateBtn;
    this.billingOnlineInfoProductMsisdn = billingOnlineInfoProductMsisdn;
    this.billingOnlineInfoProductName = billingOnlineInfoProductName;
    this.includeErrorView = includeErrorView;
    this.includeLoadingView = includeLoadingView;
    this.recyclerViewItems = recyclerViewItems;
    this.toolbarInclude = toolbarInclude;
    this.viewDivider00 = viewDivider00;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoiActivityBillingOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoiActivityBillingOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that inflate returns this layout's root. A true attachToParent adds
    // the root by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.moi_activity_billing_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoiActivityBillingOnlineBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the failing ID. For example, if the
    // product name is missing, the include, recycler, toolbar and divider lookups never run.
    missingId: {
      id = R.id.billing_online_header_message;
      AppCompatTextView billingOnlineHeaderMessage = ViewBindings.findChildViewById(rootView, id);
      if (billingOnlineHeaderMessage == null) {
        break missingId;
      }

      id = R.id.billing_online_info_activate_btn;
      AppCompatButton billingOnlineInfoActivateBtn = ViewBindings.findChildViewById(rootView, id);
      if (billingOnlineInfoActivateBtn == null) {
        break missingId;
      }

      id = R.id.billing_online_info_product_msisdn;
      AppCompatTextView billingOnlineInfoProductMsisdn = ViewBindings.findChildViewById(rootView, id);
      if (billingOnlineInfoProductMsisdn == null) {
        break missingId;
      }

      id = R.id.billing_online_info_product_name;
      AppCompatTextView billingOnlineInfoProductName = ViewBindings.findChildViewById(rootView, id);
      if (billingOnlineInfoProductName == null) {
        break missingId;
      }

      id = R.id.include_error_view;
      View includeErrorView = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorView == null) {
        break missingId;
      }
      // Each nested bind runs right after its include is found. A missing mop_error_btn inside the
      // error block therefore throws from IncludeErrorBinding.bind before the loading block is
      // looked at.
      IncludeErrorBinding binding_includeErrorView = IncludeErrorBinding.bind(includeErrorView);

      id = R.id.include_loading_view;
      View includeLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (includeLoadingView == null) {
        break missingId;
      }
      IncludeLoadingViewBinding binding_includeLoadingView = IncludeLoadingViewBinding.bind(includeLoadingView);

      id = R.id.recycler_view_items;
      RecyclerView recyclerViewItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewItems == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      IncludeAppToolbarBinding binding_toolbarInclude = IncludeAppToolbarBinding.bind(toolbarInclude);

      // The divider is typed only as View, so any view carrying this ID satisfies the check.
      id = R.id.view_divider_00;
      View viewDivider00 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider00 == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after every lookup has succeeded.
      return new MoiActivityBillingOnlineBinding((ConstraintLayout) rootView,
          billingOnlineHeaderMessage, billingOnlineInfoActivateBtn, billingOnlineInfoProductMsisdn,
          billingOnlineInfoProductName, binding_includeErrorView, binding_includeLoadingView,
          recyclerViewItems, binding_toolbarInclude, viewDivider00);
    }
    // For example, a missing recycler gives "Missing required view with ID:
    // br.com.bellalio.minhaoi:id/recycler_view_items".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
