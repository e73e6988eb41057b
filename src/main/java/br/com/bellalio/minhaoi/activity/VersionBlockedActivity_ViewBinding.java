/*
 * Binds VersionBlockedActivity's three text fields and its button to the layout's views. A
 * debounced click on the button calls onVersionBtnClicked, and unbind clears the fields and the
 * listener once.
 */
package br.com.bellalio.minhaoi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VersionBlockedActivity_ViewBinding implements Unbinder {
  private VersionBlockedActivity target;

  private View btnVersionView;

  @UiThread
  public VersionBlockedActivity_ViewBinding(VersionBlockedActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionBlockedActivity_ViewBinding(final VersionBlockedActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtVersionTitle = Utils.findRequiredViewAsType(source, R.id.screenLogin_version_title, "field 'mTxtVersionTitle'", TextView.class);
    target.mTxtVersionSubTitle = Utils.findRequiredViewAsType(source, R.id.screenLogin_version_subtitle, "field 'mTxtVersionSubTitle'", TextView.class);
    target.mTxtVersionText = Utils.findRequiredViewAsType(source, R.id.screenLogin_version_text, "field 'mTxtVersionText'", TextView.class);
    // A single lookup gives both the mBtnVersion field and the click target; a missing view or a
    // non-Button view throws.
    view = Utils.findRequiredView(source, R.id.screenLogin_version_store_button, "field 'mBtnVersion' and method 'onVersionBtnClicked'");
    target.mBtnVersion = Utils.castView(view, R.id.screenLogin_version_store_button, "field 'mBtnVersion'", Button.class);
    btnVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersionBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionBlockedActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtVersionTitle = null;
    target.mTxtVersionSubTitle = null;
    target.mTxtVersionText = null;
    target.mBtnVersion = null;

    // Detaches the listener so the button no longer holds the activity.
    btnVersionView.setOnClickListener(null);
    btnVersionView = null;
  }
}
