/*
 * Binds three child views of layout moi_activity_new_fiber to final fields of one object: a
 * purchase button, a message text and the included toolbar. inflate produces the layout root, and
 * bind finds the children in a fixed order, throwing NullPointerException with the resource name
 * of the first missing id.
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

public final class MoiActivityNewFiberBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnPurchaseNewFiber;

  @NonNull
  public final TextView newFiberMessageTextView;

  /**
   * Nested toolbar binding made from the child found under toolbar_include. The home and
   * upgrade-plan bindings wrap the same id in the same way.
   */
  @NonNull
  public final IncludeAppToolbarBinding toolbarInclude;

  public MoiActivityNewFiberBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPurchaseNewFiber, @NonNull TextView newFiberMessageTextView,
      @NonNull IncludeAppToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.btnPurchaseNewFiber = btnPurchaseNewFiber;
    this.newFiberMessageTextView = newFiberMessageTextView;
    this.toolbarInclude = toolbarInclude;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoiActivityNewFiberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoiActivityNewFiberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent. When
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.moi_activity_new_fiber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoiActivityNewFiberBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      // Checked first, so if both the button and the toolbar are missing, the exception names
      // btn_purchase_new_fiber.
      id = R.id.btn_purchase_new_fiber;
      Button btnPurchaseNewFiber = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseNewFiber == null) {
        break missingId;
      }

      id = R.id.new_fiber_message_text_view;
      TextView newFiberMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (newFiberMessageTextView == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      IncludeAppToolbarBinding binding_toolbarInclude = IncludeAppToolbarBinding.bind(toolbarInclude);

      // Reached only after all three lookups succeed. The root cast assumes the inflated root is a
      // ConstraintLayout.
      return new MoiActivityNewFiberBinding((ConstraintLayout) rootView, btnPurchaseNewFiber,
          newFiberMessageTextView, binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
