/*
 * Binds the adapter_dma_permission_content layout, a LinearLayout root holding a description and a
 * title text view. Only the three-argument inflate exists here, so every caller states a parent
 * and whether to attach. Both inflate and direct calls end in bind, which checks both ids before
 * constructing the holder.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class AdapterDmaPermissionContentBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dmaPermissionContentDescription;

  @NonNull
  public final TextView dmaPermissionContentTitle;

  public AdapterDmaPermissionContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dmaPermissionContentDescription,
      @NonNull TextView dmaPermissionContentTitle) {
    this.rootView = rootView;
    this.dmaPermissionContentDescription = dmaPermissionContentDescription;
    this.dmaPermissionContentTitle = dmaPermissionContentTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDmaPermissionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; it is attached by hand afterwards, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_dma_permission_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDmaPermissionContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dma_permission_content_description;
      TextView dmaPermissionContentDescription = ViewBindings.findChildViewById(rootView, id);
      if (dmaPermissionContentDescription == null) {
        break missingId;
      }

      id = R.id.dma_permission_content_title;
      TextView dmaPermissionContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (dmaPermissionContentTitle == null) {
        break missingId;
      }

      // The description is looked up before the title, so when both are missing the message names
      // the description; the cast to LinearLayout comes only after both are found.
      return new AdapterDmaPermissionContentBinding((LinearLayout) rootView,
          dmaPermissionContentDescription, dmaPermissionContentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
