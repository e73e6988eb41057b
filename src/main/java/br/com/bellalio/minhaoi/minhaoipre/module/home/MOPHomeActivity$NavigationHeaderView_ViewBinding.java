/*
 * Binds the four navigation-header views of MOPHomeActivity.NavigationHeaderView from a header
 * root view, and clears them again on unbind. The constructor stores the target and fills its
 * fields. unbind nulls those fields and rejects a second call.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOPHomeActivity$NavigationHeaderView_ViewBinding implements Unbinder {
  private MOPHomeActivity.NavigationHeaderView target;

  @UiThread
  public MOPHomeActivity$NavigationHeaderView_ViewBinding(MOPHomeActivity.NavigationHeaderView target,
      View source) {
    this.target = target;

    // This is an optional lookup: a view missing from the header layout leaves the field null
    // instead of throwing, so any of the four header fields may end up null.
    target.msisdnTextView = Utils.findOptionalViewAsType(source, R.id.mop_nav_header_name_textview, "field 'msisdnTextView'", TextView.class);
    target.offerNameTextView = Utils.findOptionalViewAsType(source, R.id.mop_nav_offer_name_textview, "field 'offerNameTextView'", TextView.class);
    target.userNameTextView = Utils.findOptionalViewAsType(source, R.id.mop_nav_header_usename_textview, "field 'userNameTextView'", TextView.class);
    target.editNameImageView = Utils.findOptionalViewAsType(source, R.id.mop_nav_header_edit_icon, "field 'editNameImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOPHomeActivity.NavigationHeaderView target = this.target;
    // A second unbind, made after target was set to null, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msisdnTextView = null;
    target.offerNameTextView = null;
    target.userNameTextView = null;
    target.editNameImageView = null;
  }
}
