/*
 * Connects the two text fields of an AdditionalPackageDetail to the views with matching ids inside
 * a detail row, and clears them again on unbind.
 */
package br.com.bellalio.minhaoi.rows.view.plan;

import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TVPlanRowListAdapter$AdditionalPackageDetail_ViewBinding implements Unbinder {
  private TVPlanRowListAdapter.AdditionalPackageDetail target;

  public TVPlanRowListAdapter$AdditionalPackageDetail_ViewBinding(
      TVPlanRowListAdapter.AdditionalPackageDetail target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given type; the quoted field name
    // only labels the failure message.
    target.detailName = Utils.findRequiredViewAsType(source, R.id.row_additional_package_detail_name, "field 'detailName'", TextView.class);
    target.detailDate = Utils.findRequiredViewAsType(source, R.id.row_additional_package_detail_date, "field 'detailDate'", TextView.class);
  }

  @Override
  public void unbind() {
    TVPlanRowListAdapter.AdditionalPackageDetail target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailName = null;
    target.detailDate = null;
  }
}
