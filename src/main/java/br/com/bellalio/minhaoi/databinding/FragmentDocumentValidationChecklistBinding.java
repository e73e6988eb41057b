/*
 * Wraps the checklist layout's root RelativeLayout and its four required child views in one
 * holder, so callers reach them through final fields instead of repeated lookups. inflate builds
 * the tree from fragment_document_validation_checklist and hands its root to bind. Callers can
 * also call bind directly on a tree built elsewhere. bind returns a binding only when every child
 * is found, and otherwise throws naming the first missing ID.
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

public final class FragmentDocumentValidationChecklistBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView back;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView next;

  public FragmentDocumentValidationChecklistBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView back, @NonNull LinearLayout buttonsContainer,
      @NonNull ImageView image, @NonNull AppCompatTextView next) {
    this.rootView = rootView;
    this.back = back;
    this.buttonsContainer = buttonsContainer;
    this.image = image;
    this.next = next;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentValidationChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the inflater returns the layout's own root, not the parent, which
    // is what bind needs. When attachToParent is true the root is added by hand, so parent must
    // then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_document_validation_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentValidationChecklistBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on break it still holds the ID that failed. For
    // example, if back is found but buttonsContainer is not, the image and next lookups never run
    // and id equals R.id.buttonsContainer.
    missingId: {
      id = R.id.back;
      AppCompatTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, so a root that is not a
      // RelativeLayout fails here with ClassCastException rather than the missing-view error.
      return new FragmentDocumentValidationChecklistBinding((RelativeLayout) rootView, back,
          buttonsContainer, image, next);
    }
    // getResourceName gives the package:type/entry form, so the message reads like "Missing
    // required view with ID: br.com.bellalio.minhaoi:id/buttonsContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
