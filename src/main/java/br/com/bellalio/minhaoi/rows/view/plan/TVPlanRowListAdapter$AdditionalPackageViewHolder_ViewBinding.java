/*
 * Fills the title, detail container and divider fields of an AdditionalPackageViewHolder from its
 * item view, and nulls them on unbind so the holder no longer refers to those views.
 */
package br.com.bellalio.minhaoi.rows.view.plan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TVPlanRowListAdapter$AdditionalPackageViewHolder_ViewBinding implements Unbinder {
  private TVPlanRowListAdapter.AdditionalPackageViewHolder target;

  public TVPlanRowListAdapter$AdditionalPackageViewHolder_ViewBinding(
      TVPlanRowListAdapter.AdditionalPackageViewHolder target, View source) {
    this.target = target;

    target.additionalPackageTitle = Utils.findRequiredViewAsType(source, R.id.row_additional_package_row_title, "field 'additionalPackageTitle'", TextView.class);
    target.additionalPackageContainer = Utils.findRequiredViewAsType(source, R.id.row_additional_package_container, "field 'additionalPackageContainer'", LinearLayout.class);
    // The divider is looked up as a plain View because the holder only changes its visibility.
    target.divider = Utils.findRequiredView(source, R.id.row_additional_package_recyclerview_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    TVPlanRowListAdapter.AdditionalPackageViewHolder target = this.target;
    // A second unbind call throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.additionalPackageTitle = null;
    target.additionalPackageContainer = null;
    target.divider = null;
  }
}
