/*
 * Binds and releases the views of MOIRowsFragment. The constructor lets the base binding fill the
 * inherited fields, then looks up the swipe-refresh layout, scroll view and root layout by id, and
 * unbind sets them back to null.
 */
package br.com.bellalio.minhaoi.module.rows;

import android.support.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class MOIRowsFragment_ViewBinding extends MOIBaseFragment_ViewBinding {
  private MOIRowsFragment target;

  @UiThread
  public MOIRowsFragment_ViewBinding(MOIRowsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or has another view type, so the layout
    // must contain all three.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.moi_rows_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.fragmentRows_scrollView, "field 'mScrollView'", ScrollView.class);
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.fragmentRows_rootLinearLayout, "field 'mLayoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MOIRowsFragment target = this.target;
    // A second unbind throws here. Own fields are cleared before super.unbind releases the
    // inherited ones.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mScrollView = null;
    target.mLayoutRoot = null;

    super.unbind();
  }
}
