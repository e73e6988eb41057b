/*
 * Binds the activity_document_validation_upload layout. inflate creates the tree, and bind
 * resolves a header, a RecyclerView, the included toolbar, an upload button and a CardView by ID,
 * returning a binding only if all exist. A failed lookup ends bind with a NullPointerException
 * that names the resource.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class ActivityDocumentValidationUploadBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final IncludeAppToolbarBinding toolbarInclude;

  @NonNull
  public final AppCompatButton upload;

  @NonNull
  public final CardView uploadCardView;

  public ActivityDocumentValidationUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView header, @NonNull RecyclerView recycler,
      @NonNull IncludeAppToolbarBinding toolbarInclude, @NonNull AppCompatButton upload,
      @NonNull CardView uploadCardView) {
    this.rootView = rootView;
    this.header = header;
    this.recycler = recycler;
    this.toolbarInclude = toolbarInclude;
    this.upload = upload;
    this.uploadCardView = uploadCardView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentValidationUploadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentValidationUploadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, reaches bind. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_document_validation_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentValidationUploadBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first absent view.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The include is bound before upload and uploadCardView are checked. If either is absent,
      // this binding is built and then discarded when the method throws.
      IncludeAppToolbarBinding binding_toolbarInclude = IncludeAppToolbarBinding.bind(toolbarInclude);

      id = R.id.upload;
      // A view with this ID that is not an AppCompatButton fails the implicit generic cast with
      // ClassCastException rather than the missing-view exception.
      AppCompatButton upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      id = R.id.uploadCardView;
      CardView uploadCardView = ViewBindings.findChildViewById(rootView, id);
      if (uploadCardView == null) {
        break missingId;
      }

      // Casting the root requires the view given to bind to be a RelativeLayout.
      return new ActivityDocumentValidationUploadBinding((RelativeLayout) rootView, header, recycler,
          binding_toolbarInclude, upload, uploadCardView);
    }
    // If uploadCardView alone is absent, id is R.id.uploadCardView and the message carries its
    // package:id/uploadCardView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
