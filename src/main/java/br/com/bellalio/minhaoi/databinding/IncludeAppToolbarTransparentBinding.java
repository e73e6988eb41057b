/*
 * Binds an already inflated transparent toolbar block, rooted in a LinearLayout, to its Toolbar
 * and title view. Callers hand the block's root to bind, which checks the toolbar first, then the
 * title, and throws naming whichever is missing first.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class IncludeAppToolbarTransparentBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  public IncludeAppToolbarTransparentBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static IncludeAppToolbarTransparentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Both children are found before this cast, so a root that is not a LinearLayout surfaces as
      // ClassCastException, not as the missing-view error.
      return new IncludeAppToolbarTransparentBinding((LinearLayout) rootView, toolbar,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
