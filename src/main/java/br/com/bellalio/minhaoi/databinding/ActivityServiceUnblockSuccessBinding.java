/*
 * Wraps the inflated activity_service_unblock_success layout in an object holding a typed,
 * non-null reference to its ConstraintLayout root, seventeen child views and a nested binding for
 * the included toolbar. Callers either inflate the layout through one of the two inflate overloads
 * or hand an existing view tree to bind, and both paths end in bind. bind looks up every view by
 * id, stops at the first one that is absent and otherwise passes them all to the constructor. All
 * fields are final and set once, so a binding stays tied to the one view tree it was built from.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class ActivityServiceUnblockSuccessBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's top-level element must be
   * of that type; any other type ends in ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView itemBlockedDescription;

  @NonNull
  public final ConstraintLayout itemBlockedDetails;

  @NonNull
  public final ImageView itemBlockedIcon;

  @NonNull
  public final TextView itemBlockedTitle;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView productUnblockSuccessDate;

  @NonNull
  public final LinearLayout productUnblockSuccessDateContainer;

  @NonNull
  public final TextView productUnblockSuccessDateText;

  @NonNull
  public final View productUnblockSuccessDivider;

  @NonNull
  public final TextView productUnblockSuccessInfoText;

  @NonNull
  public final TextView productUnblockSuccessProtocol;

  @NonNull
  public final LinearLayout productUnblockSuccessProtocolContainer;

  @NonNull
  public final TextView productUnblockSuccessProtocolText;

  @NonNull
  public final ImageView productUnblockSuccessResultIcon;

  @NonNull
  public final TextView productUnblockSuccessResultTitle;

  @NonNull
  public final ImageView productUnblockSuccessWarningIcon;

  @NonNull
  public final TextView productUnblockSuccessWarningText;

  /**
   * Holds a nested binding rather than a raw view: bind finds the include's root by id and hands
   * it to IncludeAppToolbarBinding.bind, so the toolbar's own views are reached through this
   * object and not through fields here.
   */
  @NonNull
  public final IncludeAppToolbarBinding toolbarInclude;

  /**
   * Stores the arguments as given and checks nothing itself; bind is the path that proves each
   * view came from the same tree, so code calling this constructor directly must supply matching
   * non-null views on its own.
   */
  public ActivityServiceUnblockSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemBlockedDescription, @NonNull ConstraintLayout itemBlockedDetails,
      @NonNull ImageView itemBlockedIcon, @NonNull TextView itemBlockedTitle,
      @NonNull LinearLayout linearLayout6, @NonNull TextView productUnblockSuccessDate,
      @NonNull LinearLayout productUnblockSuccessDateContainer,
      @NonNull TextView productUnblockSuccessDateText, @NonNull View productUnblockSuccessDivider,
      @NonNull TextView productUnblockSuccessInfoText, @NonNull TextView productUnblockSuccessProtocol,
      @NonNull LinearLayout productUnblockSuccessProtocolContainer,
      @NonNull TextView productUnblockSuccessProtocolText,
      @NonNull ImageView productUnblockSuccessResultIcon,
      @NonNull TextView productUnblockSuccessResultTitle,
      @NonNull ImageView productUnblockSuccessWarningIcon,
      @NonNull TextView productUnblockSuccessWarningText,
      @NonNull IncludeAppToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.itemBlockedDescription = itemBlockedDescription;
    this.itemBlockedDetails = itemBlockedDetails;
    this.itemBlockedIcon = itemBlockedIcon;
    this.itemBlockedTitle = itemBlockedTitle;
    this.linearLayout6 = linearLayout6;
    this.productUnblockSuccessDate = productUnblockSuccessDate;
    this.productUnblockSuccessDateContainer = productUnblockSuccessDateContainer;
    this.productUnblockSuccessDateText = productUnblockSuccessDateText;
    this.productUnblockSuccessDivider = productUnblockSuccessDivider;
    this.productUnblockSuccessInfoText = productUnblockSuccessInfoText;
    this.productUnblockSuccessProtocol = productUnblockSuccessProtocol;
    this.productUnblockSuccessProtocolContainer = productUnblockSuccessProtocolContainer;
    this.productUnblockSuccessProtocolText = productUnblockSuccessProtocolText;
    this.productUnblockSuccessResultIcon = productUnblockSuccessResultIcon;
    this.productUnblockSuccessResultTitle = productUnblockSuccessResultTitle;
    this.productUnblockSuccessWarningIcon = productUnblockSuccessWarningIcon;
    this.productUnblockSuccessWarningText = productUnblockSuccessWarningText;
    this.toolbarInclude = toolbarInclude;
  }

  /**
   * Returns the root stored at construction, which is the view under which every other field was
   * found.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the returned root is not added to
   * any view group and gets no layout parameters generated from a parent.
   */
  @NonNull
  public static ActivityServiceUnblockSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent to the inflater but always asks it not to attach, so the root can still get
   * layout parameters suited to that parent; attaching is done here by hand only when
   * attachToParent is true. In that case parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityServiceUnblockSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service_unblock_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup share one path: a freshly inflated tree is checked by bind exactly like
    // a tree supplied from outside, so a layout that lacks one of the ids fails here too.
    return bind(root);
  }

  /**
   * The lookups run in the fixed order below, so when several views are absent only the first of
   * them in this order is reported, and views already found are discarded. Only when every lookup
   * succeeds is the return reached; any break skips it and falls through to the throw after the
   * block.
   */
  @NonNull
  public static ActivityServiceUnblockSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_blocked_description;
      TextView itemBlockedDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemBlockedDescription == null) {
        break missingId;
      }

      id = R.id.item_blocked_details;
      ConstraintLayout itemBlockedDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemBlockedDetails == null) {
        break missingId;
      }

      id = R.id.item_blocked_icon;
      ImageView itemBlockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemBlockedIcon == null) {
        break missingId;
      }

      id = R.id.item_blocked_title;
      TextView itemBlockedTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemBlockedTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.product_unblock_success_date;
      TextView productUnblockSuccessDate = ViewBindings.findChildViewById(rootView, id);
      if (productUnblockSuccessDate == null) {
        break missingId;
      }

      id = R.id.product_unblock_success_date_container;
      LinearLayout productUnblockSuccessDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (productUnblockSuccessDateContainer == null) {
        break missingId;
      }

      id = R.id.product_unblock_success_date_text;
      TextView productUnblockSuccessDateText = ViewBindings.findChildViewById(rootView, id);
      if (productUnblockSuccessDateText == null) {
        break missingId;
      }

      id = R.id.product_unblock_success_divider;
      View productUnblockSuccessDivider = ViewBindings.findChildViewById(rootView, id);
      if (productUnblockSuccessDivider == null) {
        break missingId;
      }

      id = R.id.product_unblock_success_info_text;
      TextView productUnblockSuccessInfoText = ViewBindings.findChildViewById(rootView, id);
      if (productUnblockSuccessInfoText == null) {
        break missingId;
      }

      id = R.id.product_unblock_success_protocol;
      TextView productUnblockSuccessProtocol = ViewBindings.findChildViewById(rootView, id);
      if (productUnblockSuccessProtocol == null) {
        break missingId;
      }

      id = R.id.product_unblock_success_protocol_container;
      LinearLayout productUnblockSuccessProtocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (productUnblockSuccessProtocolContainer == null) {
        break missingId;
      }

      id = R.id.product_unblock_success_protocol_text;
      TextView productUnblockSuccessProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (productUnblockSuccessProtocolText == null) {
        break missingId;
      }

      id = R.id.product_unblock_success_result_icon;
      ImageView productUnblockSuccessResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (productUnblockSuccessResultIcon == null) {
        break missingId;
      }

      id = R.id.product_unblock_success_result_title;
      TextView productUnblockSuccessResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (productUnblockSuccessResultTitle == null) {
        break missingId;
      }

      id = R.id.product_unblock_success_warning_icon;
      ImageView productUnblockSuccessWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (productUnblockSuccessWarningIcon == null) {
        break missingId;
      }

      id = R.id.product_unblock_success_warning_text;
      TextView productUnblockSuccessWarningText = ViewBindings.findChildViewById(rootView, id);
      if (productUnblockSuccessWarningText == null) {
        break missingId;
      }

      // The include is fetched as a plain View because only its root is needed here; it is handed
      // to the nested binding only after all seventeen other views of this layout have been found.
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Whatever checks the nested binding makes on the toolbar's own views happen inside its
      // bind, after this layout's checks have all passed.
      IncludeAppToolbarBinding binding_toolbarInclude = IncludeAppToolbarBinding.bind(toolbarInclude);

      // The root cast happens only here, after every lookup, so a root of the wrong type is
      // detected only once all ids were found.
      return new ActivityServiceUnblockSuccessBinding((ConstraintLayout) rootView,
          itemBlockedDescription, itemBlockedDetails, itemBlockedIcon, itemBlockedTitle,
          linearLayout6, productUnblockSuccessDate, productUnblockSuccessDateContainer,
          productUnblockSuccessDateText, productUnblockSuccessDivider, productUnblockSuccessInfoText,
          productUnblockSuccessProtocol, productUnblockSuccessProtocolContainer,
          productUnblockSuccessProtocolText, productUnblockSuccessResultIcon,
          productUnblockSuccessResultTitle, productUnblockSuccessWarningIcon,
          productUnblockSuccessWarningText, binding_toolbarInclude);
    }
    // Worked example: if item_blocked_description, item_blocked_details and item_blocked_title are
    // present but linearLayout6 is absent, the break leaves id equal to R.id.linearLayout6.
    // getResourceName turns that integer into the id's full resource name, which is appended to
    // the message. None of the later views are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
