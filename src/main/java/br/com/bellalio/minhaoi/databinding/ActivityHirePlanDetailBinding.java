/*
 * Binds the activity_hire_plan_detail layout into typed fields. bind checks six children by ID in
 * a fixed order and wraps the included toolbar view in IncludeAppToolbarBinding. It then passes
 * everything to the constructor, or throws with the first missing ID's resource name. Both inflate
 * overloads finish through bind.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class ActivityHirePlanDetailBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  /**
   * Typed as plain View, so any view type carrying the divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView headerSubtitle;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final AppCompatButton hire;

  @NonNull
  public final IncludeAppToolbarBinding toolbarInclude;

  public ActivityHirePlanDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView description, @NonNull View divider,
      @NonNull AppCompatTextView headerSubtitle, @NonNull AppCompatTextView headerTitle,
      @NonNull AppCompatButton hire, @NonNull IncludeAppToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.description = description;
    this.divider = divider;
    this.headerSubtitle = headerSubtitle;
    this.headerTitle = headerTitle;
    this.hire = hire;
    this.toolbarInclude = toolbarInclude;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHirePlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is left unattached and its layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHirePlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root that bind expects. parent
    // must be non-null when attachToParent is true, since addView runs on it.
    View root = inflater.inflate(R.layout.activity_hire_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHirePlanDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so any break leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerSubtitle;
      AppCompatTextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.hire;
      // A view under R.id.hire that is not an AppCompatButton throws ClassCastException from the
      // implicit generic cast, not the missing-view exception.
      AppCompatButton hire = ViewBindings.findChildViewById(rootView, id);
      if (hire == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      IncludeAppToolbarBinding binding_toolbarInclude = IncludeAppToolbarBinding.bind(toolbarInclude);

      // The cast requires the root given to bind to be a RelativeLayout.
      return new ActivityHirePlanDetailBinding((RelativeLayout) rootView, description, divider,
          headerSubtitle, headerTitle, hire, binding_toolbarInclude);
    }
    // With only headerTitle absent, three earlier lookups pass, id is R.id.headerTitle, and the
    // message ends with its package:id/headerTitle name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
