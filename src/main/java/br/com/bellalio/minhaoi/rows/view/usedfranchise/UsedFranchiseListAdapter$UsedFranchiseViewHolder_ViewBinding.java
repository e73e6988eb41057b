/*
 * Connects a UsedFranchiseViewHolder to the title, entry container and divider inside one block
 * row, and disconnects them again in unbind, which throws if called a second time.
 */
package br.com.bellalio.minhaoi.rows.view.usedfranchise;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UsedFranchiseListAdapter$UsedFranchiseViewHolder_ViewBinding implements Unbinder {
    private UsedFranchiseListAdapter.UsedFranchiseViewHolder target;

    public UsedFranchiseListAdapter$UsedFranchiseViewHolder_ViewBinding(UsedFranchiseListAdapter.UsedFranchiseViewHolder usedFranchiseViewHolder, View contentView) {
        this.target = usedFranchiseViewHolder;
        usedFranchiseViewHolder.franchiseTitle2 = Utils.findRequiredViewAsType(contentView, R.id.row_used_franchise_title_2, "field 'franchiseTitle2'", TextView.class);
        usedFranchiseViewHolder.franchisesContainer = Utils.findRequiredViewAsType(contentView, R.id.row_used_franchise_container, "field 'franchisesContainer'", LinearLayout.class);
        // The divider is looked up as a plain View with no type check, since the adapter only
        // toggles its visibility.
        usedFranchiseViewHolder.divider = Utils.findRequiredView(contentView, R.id.row_used_franchise_recyclerview_divider, "field 'divider'");
    }

    @CallSuper
    public void unbind() {
        UsedFranchiseListAdapter.UsedFranchiseViewHolder usedFranchiseViewHolder = this.target;
        // A null target means unbind already ran, so a second call fails instead of clearing
        // fields twice.
        if (usedFranchiseViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        usedFranchiseViewHolder.franchiseTitle2 = null;
        usedFranchiseViewHolder.franchisesContainer = null;
        usedFranchiseViewHolder.divider = null;
    }
}
