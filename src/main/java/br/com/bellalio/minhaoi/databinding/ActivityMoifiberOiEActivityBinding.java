/*
 * Connects the layout R.layout.activity_moifiber_oi_e_activity to typed view references. inflate
 * builds the view tree and passes its root to bind, which looks up each required child by ID and
 * hands them to the constructor. Three children are included layouts, so bind wraps each in its
 * own binding class instead of keeping the raw View. The object holds only final references set
 * once, and bind throws rather than return a partly filled object.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import br.com.bellalio.minhaoi.R;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public final class ActivityMoifiberOiEActivityBinding {
  /**
   * The same object getRoot returns; bind gets it by casting the view it receives, so the layout's
   * top element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView frameLayoutFiberOiE;

  @NonNull
  public final Button moiFiberOiEBtnTitle;

  /**
   * A binding for an included layout, not a View; its own fields reach that include's children.
   */
  @NonNull
  public final IncludeErrorBinding moiFiberOiEIncludeErrorView;

  @NonNull
  public final IncludeLoadingViewBinding moiFiberOiEIncludeLoadingView;

  @NonNull
  public final TextView moiFiberOiEMessage;

  @NonNull
  public final SpringDotsIndicator springDotsIndicator;

  @NonNull
  public final IncludeAppToolbarBinding toolbarInclude;

  @NonNull
  public final ViewPager2 viewpager2MoiFiberOiE;

  public ActivityMoifiberOiEActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView frameLayoutFiberOiE, @NonNull Button moiFiberOiEBtnTitle,
      @NonNull IncludeErrorBinding moiFiberOiEIncludeErrorView,
      @NonNull IncludeLoadingViewBinding moiFiberOiEIncludeLoadingView,
      @NonNull TextView moiFiberOiEMessage, @NonNull SpringDotsIndicator springDotsIndicator,
      @NonNull IncludeAppToolbarBinding toolbarInclude,
      @NonNull ViewPager2 viewpager2MoiFiberOiE) {
    this.rootView = rootView;
    this.frameLayoutFiberOiE = frameLayoutFiberOiE;
    this.moiFiberOiEBtnTitle = moiFiberOiEBtnTitle;
    this.moiFiberOiEIncludeErrorView = moiFiberOiEIncludeErrorView;
    this.moiFiberOiEIncludeLoadingView = moiFiberOiEIncludeLoadingView;
    this.moiFiberOiEMessage = moiFiberOiEMessage;
    this.springDotsIndicator = springDotsIndicator;
    this.toolbarInclude = toolbarInclude;
    this.viewpager2MoiFiberOiE = viewpager2MoiFiberOiE;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoifiberOiEActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no parent-derived layout parameters and the
    // caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoifiberOiEActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attaching it would return the parent and
    // bind would then search the wrong view; parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_moifiber_oi_e_activity, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoifiberOiEActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the first ID
    // not found, which the code after the block reports.
    missingId: {
      id = R.id.frame_layout_fiber_oi_e;
      // Lookups run in this fixed order and stop at the first miss: if this card exists but
      // moi_fiber_oi_e_btn_title does not, the block exits there and the later IDs are never
      // checked.
      CardView frameLayoutFiberOiE = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutFiberOiE == null) {
        break missingId;
      }

      id = R.id.moi_fiber_oi_e_btn_title;
      Button moiFiberOiEBtnTitle = ViewBindings.findChildViewById(rootView, id);
      if (moiFiberOiEBtnTitle == null) {
        break missingId;
      }

      id = R.id.moi_fiber_oi_e_include_error_view;
      View moiFiberOiEIncludeErrorView = ViewBindings.findChildViewById(rootView, id);
      if (moiFiberOiEIncludeErrorView == null) {
        break missingId;
      }
      IncludeErrorBinding binding_moiFiberOiEIncludeErrorView = IncludeErrorBinding.bind(moiFiberOiEIncludeErrorView);

      id = R.id.moi_fiber_oi_e_include_loading_view;
      View moiFiberOiEIncludeLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (moiFiberOiEIncludeLoadingView == null) {
        break missingId;
      }
      IncludeLoadingViewBinding binding_moiFiberOiEIncludeLoadingView = IncludeLoadingViewBinding.bind(moiFiberOiEIncludeLoadingView);

      id = R.id.moi_fiber_oi_e_message;
      TextView moiFiberOiEMessage = ViewBindings.findChildViewById(rootView, id);
      if (moiFiberOiEMessage == null) {
        break missingId;
      }

      id = R.id.spring_dots_indicator;
      SpringDotsIndicator springDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (springDotsIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      IncludeAppToolbarBinding binding_toolbarInclude = IncludeAppToolbarBinding.bind(toolbarInclude);

      id = R.id.viewpager2_moi_fiber_oi_e;
      ViewPager2 viewpager2MoiFiberOiE = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2MoiFiberOiE == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed.
      return new ActivityMoifiberOiEActivityBinding((ConstraintLayout) rootView,
          frameLayoutFiberOiE, moiFiberOiEBtnTitle, binding_moiFiberOiEIncludeErrorView,
          binding_moiFiberOiEIncludeLoadingView, moiFiberOiEMessage, springDotsIndicator,
          binding_toolbarInclude, viewpager2MoiFiberOiE);
    }
    // getResourceName turns the number into "package:type/entry" form, so the message reads
    // "Missing required view with ID: <package>:id/moi_fiber_oi_e_message" when that view is the
    // first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
