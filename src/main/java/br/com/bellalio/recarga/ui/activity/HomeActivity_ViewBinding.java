/*
 * Sets HomeActivity's three view fields from the layout on construction and sets them back to null
 * in unbind; the binding keeps a reference to the activity until unbind.
 */
package br.com.bellalio.recarga.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife binding of HomeActivity's views (the annotation processor does not run in this build).
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.dynamicBoxLinearLayout = Utils.findRequiredViewAsType(source, R.id.relativelayout_dynamic_box, "field 'dynamicBoxLinearLayout'", RelativeLayout.class);
    target.containerLinearLayout = Utils.findRequiredViewAsType(source, R.id.container_cards, "field 'containerLinearLayout'", LinearLayout.class);
    target.bottomFragment = Utils.findRequiredViewAsType(source, R.id.fragment_bottom_new_recharge, "field 'bottomFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.dynamicBoxLinearLayout = null;
    target.containerLinearLayout = null;
    target.bottomFragment = null;
  }
}
