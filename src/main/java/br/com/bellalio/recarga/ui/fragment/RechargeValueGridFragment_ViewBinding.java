/*
 * Wires RechargeValueGridFragment to its layout. The constructor finds the grid and banner views
 * under the given root and stores them in the fragment's fields. It also forwards grid item clicks
 * to onItemClickRechargeValueGridView. unbind undoes this once, clearing the fields and the click
 * listener.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.ui.widget.ExpandableHeightGridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * NOTE: Butter Knife view binding class, don't change anything in this class
 */
public class RechargeValueGridFragment_ViewBinding implements Unbinder {
  private RechargeValueGridFragment target;

  /**
   * Kept so unbind can still remove the click listener after the fragment's own field has been
   * cleared.
   */
  private View gridViewRechargeValues;

  @UiThread
  public RechargeValueGridFragment_ViewBinding(final RechargeValueGridFragment target,
                                               View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the grid, so a missing id
    // shows up at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.gridview_recharge_values, "field 'mRechargeValueGridView' and method 'onItemClickRechargeValueGridView'");
    target.mRechargeValueGridView = Utils.castView(view, R.id.gridview_recharge_values, "field 'mRechargeValueGridView'", ExpandableHeightGridView.class);
    gridViewRechargeValues = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClickRechargeValueGridView(p0, p1, p2, p3);
      }
    });
    target.bannerImageView = Utils.findRequiredViewAsType(source, R.id.imageview_banner, "field 'bannerImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeValueGridFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRechargeValueGridView = null;
    target.bannerImageView = null;

    ((AdapterView<?>) gridViewRechargeValues).setOnItemClickListener(null);
    gridViewRechargeValues = null;
  }
}
