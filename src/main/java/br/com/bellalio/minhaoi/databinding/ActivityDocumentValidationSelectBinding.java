/*
 * Maps the activity_document_validation_select layout onto typed fields for a button, two labels,
 * a RecyclerView and the included toolbar. Both inflate overloads end in bind. bind checks the
 * five children in order and returns a binding only when all are present; otherwise it throws with
 * the missing ID's resource name.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class ActivityDocumentValidationSelectBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IncludeAppToolbarBinding toolbarInclude;

  public ActivityDocumentValidationSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull Button continueButton, @NonNull TextView descriptionLabel,
      @NonNull TextView nameLabel, @NonNull RecyclerView recyclerView,
      @NonNull IncludeAppToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.descriptionLabel = descriptionLabel;
    this.nameLabel = nameLabel;
    this.recyclerView = recyclerView;
    this.toolbarInclude = toolbarInclude;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentValidationSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root; without a parent, the layout_ attributes of the layout's
    // root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentValidationSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, which bind
    // needs. Attaching is then done by addView, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_document_validation_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentValidationSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continueButton;
      // If the view under this ID is not a Button, the implicit generic cast throws
      // ClassCastException here instead of taking the missing-view path.
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Built only after the include view is found; any exception from
      // IncludeAppToolbarBinding.bind propagates out of this method unchanged.
      IncludeAppToolbarBinding binding_toolbarInclude = IncludeAppToolbarBinding.bind(toolbarInclude);

      return new ActivityDocumentValidationSelectBinding((RelativeLayout) rootView, continueButton,
          descriptionLabel, nameLabel, recyclerView, binding_toolbarInclude);
    }
    // Reached only by a break, so id always holds the ID whose lookup returned null, e.g.
    // R.id.recyclerView when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
