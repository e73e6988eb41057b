/*
 * View binding for the bill contestation screen. Its RelativeLayout root holds like and dislike
 * containers and images, title and description texts, a footer and an included toolbar. bind looks
 * up the eight children in a fixed order and stops at the first missing one, throwing with its
 * resource name. The included toolbar is bound through IncludeAppToolbarBinding, so it is exposed
 * as a nested binding rather than a plain view.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class ActivityBillContestationBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerDislike;

  @NonNull
  public final LinearLayout containerLike;

  @NonNull
  public final AppCompatTextView contestationDescription;

  @NonNull
  public final AppCompatTextView contestationTitle;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ImageView imageDislike;

  @NonNull
  public final ImageView imageLike;

  /**
   * Nested binding for the included toolbar layout; the toolbar's own views are reached through
   * this object.
   */
  @NonNull
  public final IncludeAppToolbarBinding toolbarInclude;

  /**
   * Takes views that have already been resolved and does not check them. bind is the path that
   * confirms each one exists before calling this.
   */
  public ActivityBillContestationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerDislike, @NonNull LinearLayout containerLike,
      @NonNull AppCompatTextView contestationDescription,
      @NonNull AppCompatTextView contestationTitle, @NonNull LinearLayout footer,
      @NonNull ImageView imageDislike, @NonNull ImageView imageLike,
      @NonNull IncludeAppToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.containerDislike = containerDislike;
    this.containerLike = containerLike;
    this.contestationDescription = contestationDescription;
    this.contestationTitle = contestationTitle;
    this.footer = footer;
    this.imageDislike = imageDislike;
    this.imageLike = imageLike;
    this.toolbarInclude = toolbarInclude;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillContestationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, and the caller adds getRoot() to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillContestationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added by hand only when attachToParent is true. A null
    // parent in that case fails at addView.
    View root = inflater.inflate(R.layout.activity_bill_contestation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillContestationBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id left on the view that was not found,
    // and execution falls through to the throw.
    missingId: {
      // The lookups run in this order. When several views are missing, the exception names the
      // first one in this sequence, so containerDislike is reported before the others.
      id = R.id.containerDislike;
      LinearLayout containerDislike = ViewBindings.findChildViewById(rootView, id);
      if (containerDislike == null) {
        break missingId;
      }

      id = R.id.containerLike;
      LinearLayout containerLike = ViewBindings.findChildViewById(rootView, id);
      if (containerLike == null) {
        break missingId;
      }

      id = R.id.contestationDescription;
      AppCompatTextView contestationDescription = ViewBindings.findChildViewById(rootView, id);
      if (contestationDescription == null) {
        break missingId;
      }

      id = R.id.contestationTitle;
      AppCompatTextView contestationTitle = ViewBindings.findChildViewById(rootView, id);
      if (contestationTitle == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.imageDislike;
      ImageView imageDislike = ViewBindings.findChildViewById(rootView, id);
      if (imageDislike == null) {
        break missingId;
      }

      id = R.id.imageLike;
      ImageView imageLike = ViewBindings.findChildViewById(rootView, id);
      if (imageLike == null) {
        break missingId;
      }

      // The include is found by its include id and then passed to IncludeAppToolbarBinding.bind.
      // That call checks the toolbar's inner views and can throw for them as well.
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      IncludeAppToolbarBinding binding_toolbarInclude = IncludeAppToolbarBinding.bind(toolbarInclude);

      return new ActivityBillContestationBinding((RelativeLayout) rootView, containerDislike,
          containerLike, contestationDescription, contestationTitle, footer, imageDislike,
          imageLike, binding_toolbarInclude);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/name
    // string, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
