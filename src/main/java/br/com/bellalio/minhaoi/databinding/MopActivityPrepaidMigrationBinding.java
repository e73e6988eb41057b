/*
 * Binds the mop_activity_prepaid_migration layout, giving a ConstraintLayout root plus six child
 * views, among them a Toolbar and a TextView with id toolbar_title. The inflate overloads create
 * the tree and hand it to bind. bind resolves every id in order and constructs the object only
 * when all six are found; otherwise it throws a NullPointerException naming the first absent id.
 * getRoot returns the root already typed as ConstraintLayout.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class MopActivityPrepaidMigrationBinding {
  /**
   * Cast from the view given to bind, so the layout's top-level view must be a ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final Button mopButtonRedirectUrl;

  public final ImageView mopImgIcon;

  public final Toolbar mopIncludeToolbar;

  public final TextView mopMessageTextView;

  public final TextView mopTitleTextView;

  /**
   * Resolved like the others by searching below rootView, so this view may sit at any depth,
   * including inside the included toolbar.
   */
  public final TextView toolbarTitle;

  public MopActivityPrepaidMigrationBinding(ConstraintLayout rootView,
      Button mopButtonRedirectUrl, ImageView mopImgIcon,
      Toolbar mopIncludeToolbar, TextView mopMessageTextView,
      TextView mopTitleTextView, TextView toolbarTitle) {
    this.rootView = rootView;
    this.mopButtonRedirectUrl = mopButtonRedirectUrl;
    this.mopImgIcon = mopImgIcon;
    this.mopIncludeToolbar = mopIncludeToolbar;
    this.mopMessageTextView = mopMessageTextView;
    this.mopTitleTextView = mopTitleTextView;
    this.toolbarTitle = toolbarTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MopActivityPrepaidMigrationBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach: the view gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  public static MopActivityPrepaidMigrationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is deferred so layout parameters come from parent while addView happens only on
    // request; a true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.mop_activity_prepaid_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MopActivityPrepaidMigrationBinding bind(View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // The search stops at the first absent view in this order, so only that one appears in the
    // message.
    missingId: {
      id = R.id.mop_button_redirect_url;
      Button mopButtonRedirectUrl = ViewBindings.findChildViewById(rootView, id);
      if (mopButtonRedirectUrl == null) {
        break missingId;
      }

      id = R.id.mop_img_icon;
      ImageView mopImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (mopImgIcon == null) {
        break missingId;
      }

      id = R.id.mop_include_toolbar;
      Toolbar mopIncludeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mopIncludeToolbar == null) {
        break missingId;
      }

      id = R.id.mop_message_text_view;
      TextView mopMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (mopMessageTextView == null) {
        break missingId;
      }

      id = R.id.mop_title_text_view;
      TextView mopTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mopTitleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new MopActivityPrepaidMigrationBinding((ConstraintLayout) rootView,
          mopButtonRedirectUrl, mopImgIcon, mopIncludeToolbar, mopMessageTextView,
          mopTitleTextView, toolbarTitle);
    }
    // Turns the failed id into its resource name, e.g. ending in id/mop_img_icon when the icon is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
