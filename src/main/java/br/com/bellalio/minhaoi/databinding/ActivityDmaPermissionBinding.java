/*
 * View binding for a layout with a LinearLayout root and one required RecyclerView. inflate
 * creates the view tree and calls bind. bind finds the list by id and returns both views wrapped
 * together, or throws NullPointerException naming the missing id.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class ActivityDmaPermissionBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The list view is found by id only. No adapter or layout manager is set here, so the screen
   * must provide them.
   */
  @NonNull
  public final RecyclerView dmaPermissionList;

  public ActivityDmaPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dmaPermissionList) {
    this.rootView = rootView;
    this.dmaPermissionList = dmaPermissionList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDmaPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDmaPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added to it afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dma_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDmaPermissionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set, so the throw below names the
    // right view.
    missingId: {
      id = R.id.dma_permission_list;
      RecyclerView dmaPermissionList = ViewBindings.findChildViewById(rootView, id);
      if (dmaPermissionList == null) {
        break missingId;
      }

      return new ActivityDmaPermissionBinding((LinearLayout) rootView, dmaPermissionList);
    }
    // The String local reuses the label's name, which Java allows because labels and variables
    // live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
