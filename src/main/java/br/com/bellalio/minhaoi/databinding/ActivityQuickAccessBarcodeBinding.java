/*
 * Connects the layout R.layout.activity_quick_access_barcode to typed view references. inflate
 * builds the view tree and passes its root to bind, which resolves sixteen child IDs in a fixed
 * order and hands them, with the root cast to LinearLayout, to the constructor. Three of those
 * children are included layouts, so bind wraps each one in its own binding class (error, loading
 * and toolbar) before storing it. A returned object always has every field filled, because bind
 * throws at the first missing ID instead of returning. After construction the object only exposes
 * the final references and holds no other state.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class ActivityQuickAccessBarcodeBinding {
  /**
   * Returned by getRoot; unlike the other screens' bindings this root is a LinearLayout, so the
   * cast in bind requires that type at the top of the layout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final ConstraintLayout moiQuickAccessBarcodeChooseProductContainer;

  @NonNull
  public final TextView moiQuickAccessBarcodeChooseProductText;

  @NonNull
  public final AppCompatImageView moiQuickAccessBarcodeNbaLinkArrow;

  @NonNull
  public final AppCompatImageView moiQuickAccessBarcodeNbaLinkIcon;

  @NonNull
  public final AppCompatTextView moiQuickAccessBarcodeNbaLinkText;

  /**
   * Binding for the included error layout; its children are reached through this object's fields.
   */
  @NonNull
  public final IncludeErrorBinding mopIncludeErrorView;

  /**
   * Binding for the included loading layout, wrapped the same way as the error include.
   */
  @NonNull
  public final IncludeLoadingViewBinding mopIncludeLoadingView;

  @NonNull
  public final CardView nbaHintCardView;

  @NonNull
  public final CardView productSelectContainer;

  @NonNull
  public final Spinner productSpinner;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The toolbar include uses the same ID, toolbar_include, as in the other bindings, but it is
   * looked up only beneath this root.
   */
  @NonNull
  public final IncludeAppToolbarBinding toolbarInclude;

  @NonNull
  public final LinearLayout warningContainer;

  @NonNull
  public final ImageView warningImage;

  @NonNull
  public final TextView warningText;

  /**
   * Assigns the references as passed and validates nothing; non-null values are guaranteed only
   * when bind builds the object.
   */
  public ActivityQuickAccessBarcodeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout listContainer,
      @NonNull ConstraintLayout moiQuickAccessBarcodeChooseProductContainer,
      @NonNull TextView moiQuickAccessBarcodeChooseProductText,
      @NonNull AppCompatImageView moiQuickAccessBarcodeNbaLinkArrow,
      @NonNull AppCompatImageView moiQuickAccessBarcodeNbaLinkIcon,
      @NonNull AppCompatTextView moiQuickAccessBarcodeNbaLinkText,
      @NonNull IncludeErrorBinding mopIncludeErrorView,
      @NonNull IncludeLoadingViewBinding mopIncludeLoadingView,
      @NonNull CardView nbaHintCardView, @NonNull CardView productSelectContainer,
      @NonNull Spinner productSpinner, @NonNull RecyclerView recyclerview,
      @NonNull IncludeAppToolbarBinding toolbarInclude, @NonNull LinearLayout warningContainer,
      @NonNull ImageView warningImage, @NonNull TextView warningText) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.moiQuickAccessBarcodeChooseProductContainer = moiQuickAccessBarcodeChooseProductContainer;
    this.moiQuickAccessBarcodeChooseProductText = moiQuickAccessBarcodeChooseProductText;
    this.moiQuickAccessBarcodeNbaLinkArrow = moiQuickAccessBarcodeNbaLinkArrow;
    this.moiQuickAccessBarcodeNbaLinkIcon = moiQuickAccessBarcodeNbaLinkIcon;
    this.moiQuickAccessBarcodeNbaLinkText = moiQuickAccessBarcodeNbaLinkText;
    this.mopIncludeErrorView = mopIncludeErrorView;
    this.mopIncludeLoadingView = mopIncludeLoadingView;
    this.nbaHintCardView = nbaHintCardView;
    this.productSelectContainer = productSelectContainer;
    this.productSpinner = productSpinner;
    this.recyclerview = recyclerview;
    this.toolbarInclude = toolbarInclude;
    this.warningContainer = warningContainer;
    this.warningImage = warningImage;
    this.warningText = warningText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickAccessBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place getRoot() into
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickAccessBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, since attaching would make it return the parent
    // and bind would search from the wrong view; parent here only provides layout parameters.
    View root = inflater.inflate(R.layout.activity_quick_access_barcode, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickAccessBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id first, so when a check breaks out, id still names the view
    // that was missing and the code after the block can report it.
    missingId: {
      id = R.id.listContainer;
      RelativeLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.moi_quick_access_barcode_choose_product_container;
      // Lookups stop at the first miss: if listContainer is found but this container is not, the
      // block exits here, the message names moi_quick_access_barcode_choose_product_container, and
      // the remaining IDs are not checked.
      ConstraintLayout moiQuickAccessBarcodeChooseProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (moiQuickAccessBarcodeChooseProductContainer == null) {
        break missingId;
      }

      id = R.id.moi_quick_access_barcode_choose_product_text;
      TextView moiQuickAccessBarcodeChooseProductText = ViewBindings.findChildViewById(rootView, id);
      if (moiQuickAccessBarcodeChooseProductText == null) {
        break missingId;
      }

      id = R.id.moi_quick_access_barcode_nba_link_arrow;
      // The generic lookup result is cast to AppCompatImageView on assignment, so a view of a
      // different class with this ID throws ClassCastException rather than taking the missing-ID
      // path.
      AppCompatImageView moiQuickAccessBarcodeNbaLinkArrow = ViewBindings.findChildViewById(rootView, id);
      if (moiQuickAccessBarcodeNbaLinkArrow == null) {
        break missingId;
      }

      id = R.id.moi_quick_access_barcode_nba_link_icon;
      AppCompatImageView moiQuickAccessBarcodeNbaLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (moiQuickAccessBarcodeNbaLinkIcon == null) {
        break missingId;
      }

      id = R.id.moi_quick_access_barcode_nba_link_text;
      AppCompatTextView moiQuickAccessBarcodeNbaLinkText = ViewBindings.findChildViewById(rootView, id);
      if (moiQuickAccessBarcodeNbaLinkText == null) {
        break missingId;
      }

      id = R.id.mop_include_error_view;
      // Looked up as a plain View because it is the root of an included layout; only after the
      // null check is it wrapped by IncludeErrorBinding.bind.
      View mopIncludeErrorView = ViewBindings.findChildViewById(rootView, id);
      if (mopIncludeErrorView == null) {
        break missingId;
      }
      IncludeErrorBinding binding_mopIncludeErrorView = IncludeErrorBinding.bind(mopIncludeErrorView);

      id = R.id.mop_include_loading_view;
      View mopIncludeLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (mopIncludeLoadingView == null) {
        break missingId;
      }
      // The wrapped loading binding, not the raw View, is what the constructor receives, matching
      // the field type.
      IncludeLoadingViewBinding binding_mopIncludeLoadingView = IncludeLoadingViewBinding.bind(mopIncludeLoadingView);

      id = R.id.nbaHintCardView;
      CardView nbaHintCardView = ViewBindings.findChildViewById(rootView, id);
      if (nbaHintCardView == null) {
        break missingId;
      }

      id = R.id.productSelectContainer;
      CardView productSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (productSelectContainer == null) {
        break missingId;
      }

      id = R.id.productSpinner;
      Spinner productSpinner = ViewBindings.findChildViewById(rootView, id);
      if (productSpinner == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Wraps the toolbar include in IncludeAppToolbarBinding, the third nested binding built in
      // this method.
      IncludeAppToolbarBinding binding_toolbarInclude = IncludeAppToolbarBinding.bind(toolbarInclude);

      id = R.id.warningContainer;
      LinearLayout warningContainer = ViewBindings.findChildViewById(rootView, id);
      if (warningContainer == null) {
        break missingId;
      }

      id = R.id.warningImage;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      id = R.id.warningText;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityQuickAccessBarcodeBinding((LinearLayout) rootView, listContainer,
          moiQuickAccessBarcodeChooseProductContainer, moiQuickAccessBarcodeChooseProductText,
          moiQuickAccessBarcodeNbaLinkArrow, moiQuickAccessBarcodeNbaLinkIcon,
          moiQuickAccessBarcodeNbaLinkText, binding_mopIncludeErrorView,
          binding_mopIncludeLoadingView, nbaHintCardView, productSelectContainer, productSpinner,
          recyclerview, binding_toolbarInclude, warningContainer, warningImage, warningText);
    }
    // Runs only after a break; getResourceName converts the numeric ID to "package:id/name" form,
    // e.g. "Missing required view with ID: <package>:id/warningText" when warningText is the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
