/*
 * Assigns RechargeFastListFragment's list view from the inflated layout, throwing if the id is
 * missing or the view isn't a ListView; unbind clears the field and the stored fragment, and
 * throws IllegalStateException on a second call.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RechargeFastListFragment_ViewBinding implements Unbinder {
  private RechargeFastListFragment target;

  @UiThread
  public RechargeFastListFragment_ViewBinding(RechargeFastListFragment target, View source) {
    this.target = target;

    target.mFastRechargeListView = Utils.findRequiredViewAsType(source, R.id.listview_fast_recharge, "field 'mFastRechargeListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeFastListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFastRechargeListView = null;
  }
}
