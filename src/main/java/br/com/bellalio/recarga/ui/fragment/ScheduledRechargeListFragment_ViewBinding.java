/*
 * Binds the scheduled recharge list fragment to its layout. The constructor finds four required
 * views by id and stores them in the fragment's fields. It also routes debounced clicks on the add
 * row to onClickAddScheduledRechargeLinearLayout. unbind clears those fields and the listener, and
 * it throws if called a second time.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScheduledRechargeListFragment_ViewBinding implements Unbinder {
  private ScheduledRechargeListFragment target;

  /**
   * Held only so that unbind can detach the click listener attached in the constructor.
   */
  private View addScheduledRechargeLinearLayoutView;

  @UiThread
  public ScheduledRechargeListFragment_ViewBinding(final ScheduledRechargeListFragment target,
      View source) {
    this.target = target;

    target.scheduledRechargeLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_scheduled_recharge, "field 'scheduledRechargeLinearLayout'", LinearLayout.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
    target.listContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_list_content, "field 'listContentLinearLayout'", LinearLayout.class);
    target.scheduledRechargeListView = Utils.findRequiredViewAsType(source, R.id.listview_scheduled_recharge, "field 'scheduledRechargeListView'", ListView.class);
    // The add row has no field in the fragment and is looked up only to attach the click handler.
    // The lookup throws if the layout lacks this id.
    View view = Utils.findRequiredView(source, R.id.linearlayout_add_scheduled_recharge, "method 'onClickAddScheduledRechargeLinearLayout'");
    addScheduledRechargeLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddScheduledRechargeLinearLayout(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduledRechargeListFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scheduledRechargeLinearLayout = null;
    target.dividerView = null;
    target.listContentLinearLayout = null;
    target.scheduledRechargeListView = null;

    addScheduledRechargeLinearLayoutView.setOnClickListener(null);
    addScheduledRechargeLinearLayoutView = null;
  }
}
