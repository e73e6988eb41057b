/*
 * Wraps the activity_document_validation_tutorial layout, whose ConstraintLayout root holds a
 * header, a description, a next button, four numbered step labels with their texts, and an
 * included transparent toolbar. inflate produces the tree, and bind checks each required child by
 * ID in a fixed order. bind builds the binding only when all children are found and otherwise
 * throws with the first missing ID's name. Every field is final, so a binding keeps the views it
 * was created from.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class ActivityDocumentValidationTutorialBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button next;

  @NonNull
  public final ConstraintLayout relativeLayout3;

  @NonNull
  public final TextView stepNumber1;

  @NonNull
  public final TextView stepNumber2;

  @NonNull
  public final TextView stepNumber3;

  @NonNull
  public final TextView stepNumber4;

  @NonNull
  public final TextView stepText1;

  @NonNull
  public final TextView stepText2;

  @NonNull
  public final TextView stepText3;

  @NonNull
  public final TextView stepText4;

  @NonNull
  public final IncludeAppToolbarTransparentBinding toolbarInclude;

  public ActivityDocumentValidationTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView header, @NonNull Button next,
      @NonNull ConstraintLayout relativeLayout3, @NonNull TextView stepNumber1,
      @NonNull TextView stepNumber2, @NonNull TextView stepNumber3, @NonNull TextView stepNumber4,
      @NonNull TextView stepText1, @NonNull TextView stepText2, @NonNull TextView stepText3,
      @NonNull TextView stepText4, @NonNull IncludeAppToolbarTransparentBinding toolbarInclude) {
    this.rootView = rootView;
    this.description = description;
    this.header = header;
    this.next = next;
    this.relativeLayout3 = relativeLayout3;
    this.stepNumber1 = stepNumber1;
    this.stepNumber2 = stepNumber2;
    this.stepNumber3 = stepNumber3;
    this.stepNumber4 = stepNumber4;
    this.stepText1 = stepText1;
    this.stepText2 = stepText2;
    this.stepText3 = stepText3;
    this.stepText4 = stepText4;
    this.toolbarInclude = toolbarInclude;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentValidationTutorialBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root's layout_ attributes are not applied; the
    // caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentValidationTutorialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the inflated root for bind. When attachToParent
    // is true, parent must be non-null because addView runs on it.
    View root = inflater.inflate(R.layout.activity_document_validation_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentValidationTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID to id, so any break from this block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The root layout itself is the relativeLayout3 view
      ConstraintLayout relativeLayout3 = (ConstraintLayout) rootView;

      // The eight step views are checked numbers first, then texts, each from 1 to 4. The first
      // absent one ends the search, so later absent ones are not reported.
      id = R.id.stepNumber1;
      TextView stepNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber1 == null) {
        break missingId;
      }

      id = R.id.stepNumber2;
      TextView stepNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber2 == null) {
        break missingId;
      }

      id = R.id.stepNumber3;
      TextView stepNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber3 == null) {
        break missingId;
      }

      id = R.id.stepNumber4;
      TextView stepNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber4 == null) {
        break missingId;
      }

      id = R.id.stepText1;
      TextView stepText1 = ViewBindings.findChildViewById(rootView, id);
      if (stepText1 == null) {
        break missingId;
      }

      id = R.id.stepText2;
      TextView stepText2 = ViewBindings.findChildViewById(rootView, id);
      if (stepText2 == null) {
        break missingId;
      }

      id = R.id.stepText3;
      TextView stepText3 = ViewBindings.findChildViewById(rootView, id);
      if (stepText3 == null) {
        break missingId;
      }

      id = R.id.stepText4;
      TextView stepText4 = ViewBindings.findChildViewById(rootView, id);
      if (stepText4 == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The included view is passed to IncludeAppToolbarTransparentBinding.bind, and the field
      // keeps the returned binding, not the raw view.
      IncludeAppToolbarTransparentBinding binding_toolbarInclude = IncludeAppToolbarTransparentBinding.bind(toolbarInclude);

      // rootView and relativeLayout3 receive the same object. The cast for relativeLayout3 runs
      // before the step lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException there, even when a later view is also absent.
      return new ActivityDocumentValidationTutorialBinding((ConstraintLayout) rootView, description,
          header, next, relativeLayout3, stepNumber1, stepNumber2, stepNumber3, stepNumber4,
          stepText1, stepText2, stepText3, stepText4, binding_toolbarInclude);
    }
    // Example: with all views present except stepText3, nine lookups succeed and id is
    // R.id.stepText3. The message then reads "Missing required view with ID:" followed by that
    // ID's package:id/stepText3 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
