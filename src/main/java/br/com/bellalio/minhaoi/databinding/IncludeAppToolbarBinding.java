/*
 * Binds an already inflated toolbar block, whose root is an AppBarLayout, to its Toolbar and its
 * title and subtitle text views. Only bind is provided: the enclosing screen bindings find the
 * block inside their own tree and pass its root here, as the Moi activity bindings below do.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

import com.google.android.material.appbar.AppBarLayout;

public final class IncludeAppToolbarBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind passes the same root object for both rootView and this field, so the two refer to one
   * AppBarLayout.
   */
  @NonNull
  public final AppBarLayout toolbarInclude;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView toolbarTitle;

  public IncludeAppToolbarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarInclude, @NonNull TextView toolbarSubtitle,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarInclude = toolbarInclude;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static IncludeAppToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only beneath the root, so the block's own root
      // cannot be found by lookup and is taken by casting rootView. A root of another type throws
      // ClassCastException there.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself is the included toolbar layout
      AppBarLayout toolbarInclude = (AppBarLayout) rootView;

      id = R.id.toolbar_subtitle;
      TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new IncludeAppToolbarBinding((AppBarLayout) rootView, toolbar, toolbarInclude,
          toolbarSubtitle, toolbarTitle);
    }
    // id holds the lookup that failed. For example, it is R.id.toolbar_subtitle when the toolbar
    // was found but the subtitle was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
