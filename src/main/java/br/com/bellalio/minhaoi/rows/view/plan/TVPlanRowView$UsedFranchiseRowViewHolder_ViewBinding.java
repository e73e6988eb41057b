/*
 * Binds the title text and the package list RecyclerView of a UsedFranchiseRowViewHolder to views
 * in the row layout, and releases them on unbind.
 */
package br.com.bellalio.minhaoi.rows.view.plan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TVPlanRowView$UsedFranchiseRowViewHolder_ViewBinding implements Unbinder {
  private TVPlanRowView.UsedFranchiseRowViewHolder target;

  public TVPlanRowView$UsedFranchiseRowViewHolder_ViewBinding(
      TVPlanRowView.UsedFranchiseRowViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.row_additional_package_title, "field 'title'", TextView.class);
    // The list is bound as a RecyclerView so TVPlanRowView can set its layout manager and adapter
    // on it directly.
    target.franchises = Utils.findRequiredViewAsType(source, R.id.row_additional_package_recyclerview, "field 'franchises'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TVPlanRowView.UsedFranchiseRowViewHolder target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.franchises = null;
  }
}
