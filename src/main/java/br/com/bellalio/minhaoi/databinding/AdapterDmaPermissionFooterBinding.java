/*
 * Binds the adapter_dma_permission_footer layout, whose LinearLayout root holds a single button.
 * With only one view to check, bind needs no labelled block: it throws straight away when the
 * button's id is not found and otherwise wraps the root and the button.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class AdapterDmaPermissionFooterBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton dmaPermissionFooterButton;

  public AdapterDmaPermissionFooterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton dmaPermissionFooterButton) {
    this.rootView = rootView;
    this.dmaPermissionFooterButton = dmaPermissionFooterButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDmaPermissionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attaching is done by hand when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_dma_permission_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDmaPermissionFooterBinding bind(@NonNull View rootView) {
    int id = R.id.dma_permission_footer_button;
    AppCompatButton dmaPermissionFooterButton = ViewBindings.findChildViewById(rootView, id);
    if (dmaPermissionFooterButton == null) {
      // The message carries the button id's full resource name rather than its raw integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AdapterDmaPermissionFooterBinding((LinearLayout) rootView, dmaPermissionFooterButton);
  }
}
