/*
 * Assigns NotificationDetailFragment's notification content text view from the inflated layout,
 * throwing if the id is missing or isn't a TextView; unbind clears that field once, and a second
 * call throws IllegalStateException because target is already null.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotificationDetailFragment_ViewBinding implements Unbinder {
  private NotificationDetailFragment target;

  @UiThread
  public NotificationDetailFragment_ViewBinding(NotificationDetailFragment target, View source) {
    this.target = target;

    target.notificationContentTextView = Utils.findRequiredViewAsType(source, R.id.textview_notification_content, "field 'notificationContentTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationContentTextView = null;
  }
}
