/*
 * Connects a UsedFranchiseRowViewHolder to the views of one inflated row layout and later
 * disconnects it. The constructor looks up four child views by id and stores each one straight
 * into the holder's package-visible fields. unbind nulls those fields and its own target so the
 * holder stops referencing the views, and it may run only once per instance.
 */
package br.com.bellalio.minhaoi.rows.view.usedfranchise;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RowUsedFranchiseView$UsedFranchiseRowViewHolder_ViewBinding implements Unbinder {
    private RowUsedFranchiseView.UsedFranchiseRowViewHolder target;

    public RowUsedFranchiseView$UsedFranchiseRowViewHolder_ViewBinding(RowUsedFranchiseView.UsedFranchiseRowViewHolder usedFranchiseRowViewHolder, View contentView) {
        this.target = usedFranchiseRowViewHolder;
        // Each lookup throws an exception naming the field if the id is missing or the view has
        // the wrong type, so a layout without any of these four ids cannot be bound.
        usedFranchiseRowViewHolder.title = Utils.findRequiredViewAsType(contentView, R.id.row_used_franchise_title, "field 'title'", TextView.class);
        usedFranchiseRowViewHolder.lastUpdated = Utils.findRequiredViewAsType(contentView, R.id.row_used_franchise_last_updated, "field 'lastUpdated'", TextView.class);
        usedFranchiseRowViewHolder.franchises = Utils.findRequiredViewAsType(contentView, R.id.row_used_franchise_recyclerview, "field 'franchises'", RecyclerView.class);
        usedFranchiseRowViewHolder.errorMessage = Utils.findRequiredViewAsType(contentView, R.id.row_used_franchise_error, "field 'errorMessage'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        RowUsedFranchiseView.UsedFranchiseRowViewHolder usedFranchiseRowViewHolder = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (usedFranchiseRowViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first is what makes any later unbind hit the check above.
        this.target = null;
        usedFranchiseRowViewHolder.title = null;
        usedFranchiseRowViewHolder.lastUpdated = null;
        usedFranchiseRowViewHolder.franchises = null;
        usedFranchiseRowViewHolder.errorMessage = null;
    }
}
