/*
 * Connects a FranchiseViewHolder to the views of one inflated franchise entry and later
 * disconnects it. The constructor looks up eleven views by id and writes each one into the
 * holder's fields. They are the entry text, the amount group (container, amount, unit, amount
 * text) and the progress group (container, min, max, bar, the used label and its
 * ConstraintLayout). unbind clears all of them along with the stored target, and it can be called
 * only once.
 */
package br.com.bellalio.minhaoi.rows.view.usedfranchise;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UsedFranchiseListAdapter$FranchiseViewHolder_ViewBinding implements Unbinder {
    private UsedFranchiseListAdapter.FranchiseViewHolder target;

    public UsedFranchiseListAdapter$FranchiseViewHolder_ViewBinding(UsedFranchiseListAdapter.FranchiseViewHolder franchiseViewHolder, View contentView) {
        this.target = franchiseViewHolder;
        // Each lookup throws, naming the field, when the id is absent from contentView or the view
        // found is not of the requested class. The entry layout must therefore contain all eleven
        // ids with these exact types.
        franchiseViewHolder.franchiseText = Utils.findRequiredViewAsType(contentView, R.id.row_used_franchise_text, "field 'franchiseText'", TextView.class);
        franchiseViewHolder.amountTextContainer = Utils.findRequiredViewAsType(contentView, R.id.row_used_franchise_amount_text_container, "field 'amountTextContainer'", LinearLayout.class);
        franchiseViewHolder.franchiseAmount = Utils.findRequiredViewAsType(contentView, R.id.row_used_franchise_amount, "field 'franchiseAmount'", TextView.class);
        franchiseViewHolder.franchiseUnit = Utils.findRequiredViewAsType(contentView, R.id.row_used_franchise_unit, "field 'franchiseUnit'", TextView.class);
        franchiseViewHolder.franchiseAmountText = Utils.findRequiredViewAsType(contentView, R.id.row_used_franchise_amount_text, "field 'franchiseAmountText'", TextView.class);
        franchiseViewHolder.progressContainer = Utils.findRequiredViewAsType(contentView, R.id.row_used_franchise_progress_container, "field 'progressContainer'", LinearLayout.class);
        franchiseViewHolder.progressMin = Utils.findRequiredViewAsType(contentView, R.id.row_used_franchise_progress_min, "field 'progressMin'", TextView.class);
        franchiseViewHolder.progressMax = Utils.findRequiredViewAsType(contentView, R.id.row_used_franchise_progress_max, "field 'progressMax'", TextView.class);
        franchiseViewHolder.progressBar = Utils.findRequiredViewAsType(contentView, R.id.row_used_franchise_progress_progressbar, "field 'progressBar'", ProgressBar.class);
        // usedContainer has to be a ConstraintLayout because the adapter applies a ConstraintSet
        // to it to slide the used label along the bar.
        franchiseViewHolder.usedContainer = Utils.findRequiredViewAsType(contentView, R.id.row_used_franchise_progress_used_container, "field 'usedContainer'", ConstraintLayout.class);
        franchiseViewHolder.used = Utils.findRequiredViewAsType(contentView, R.id.row_used_franchise_progress_used, "field 'used'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        UsedFranchiseListAdapter.FranchiseViewHolder franchiseViewHolder = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind throws.
        if (franchiseViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped first and every field is nulled, so the holder no longer keeps the
        // entry's views reachable.
        this.target = null;
        franchiseViewHolder.franchiseText = null;
        franchiseViewHolder.amountTextContainer = null;
        franchiseViewHolder.franchiseAmount = null;
        franchiseViewHolder.franchiseUnit = null;
        franchiseViewHolder.franchiseAmountText = null;
        franchiseViewHolder.progressContainer = null;
        franchiseViewHolder.progressMin = null;
        franchiseViewHolder.progressMax = null;
        franchiseViewHolder.progressBar = null;
        franchiseViewHolder.usedContainer = null;
        franchiseViewHolder.used = null;
    }
}
