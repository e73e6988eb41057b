/*
 * Binds the activity_document_validation_checklist layout to typed fields. inflate builds the view
 * tree and hands its root to bind. bind finds each required child by ID and either constructs the
 * binding or throws, naming the first ID it could not find. The toolbar include is held as its own
 * binding object rather than as a raw view.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.checklist.widget.ChecklistPageController;

public final class ActivityDocumentValidationChecklistBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChecklistPageController checklist;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatTextView titlePage;

  @NonNull
  public final IncludeAppToolbarTransparentBinding toolbarInclude;

  public ActivityDocumentValidationChecklistBinding(@NonNull LinearLayout rootView,
      @NonNull ChecklistPageController checklist, @NonNull FrameLayout fragmentContainer,
      @NonNull AppCompatTextView titlePage,
      @NonNull IncludeAppToolbarTransparentBinding toolbarInclude) {
    this.rootView = rootView;
    this.checklist = checklist;
    this.fragmentContainer = fragmentContainer;
    this.titlePage = titlePage;
    this.toolbarInclude = toolbarInclude;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentValidationChecklistBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and the root's layout_ attributes have no container
    // to apply to, so the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentValidationChecklistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater would return the
    // parent and bind would search the wrong tree. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_document_validation_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentValidationChecklistBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out of this labeled block leaves it naming
    // the first absent view. Lookups run in field order.
    missingId: {
      id = R.id.checklist;
      ChecklistPageController checklist = ViewBindings.findChildViewById(rootView, id);
      if (checklist == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.titlePage;
      AppCompatTextView titlePage = ViewBindings.findChildViewById(rootView, id);
      if (titlePage == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      IncludeAppToolbarTransparentBinding binding_toolbarInclude = IncludeAppToolbarTransparentBinding.bind(toolbarInclude);

      return new ActivityDocumentValidationChecklistBinding((LinearLayout) rootView, checklist,
          fragmentContainer, titlePage, binding_toolbarInclude);
    }
    // For example, if only fragmentContainer is absent, id holds R.id.fragmentContainer and the
    // message ends with its full resource name in package:id/fragmentContainer form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
