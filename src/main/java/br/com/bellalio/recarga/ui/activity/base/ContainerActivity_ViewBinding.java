/*
 * Binds ContainerActivity's container and title views and clears them again. The one-argument
 * constructor searches the window's decor view. unbind nulls both fields and refuses a second
 * call.
 */
package br.com.bellalio.recarga.ui.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ContainerActivity_ViewBinding implements Unbinder {
  private ContainerActivity target;

  @UiThread
  public ContainerActivity_ViewBinding(ContainerActivity target) {
    // The whole window is searched, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContainerActivity_ViewBinding(ContainerActivity target, View source) {
    this.target = target;

    // Throws if either view is missing or of a different type, naming the field in the message.
    target.containerLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_container, "field 'containerLinearLayout'", LinearLayout.class);
    target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContainerActivity target = this.target;
    // Clearing the target first makes a second unbind fail instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLinearLayout = null;
    target.toolbarTitleTextView = null;
  }
}
