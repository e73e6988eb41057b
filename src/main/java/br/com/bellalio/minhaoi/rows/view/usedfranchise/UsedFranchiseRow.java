/*
 * Carries allowance blocks, their header texts, an unlimited flag and an error message, and builds
 * the view from this row without the parent fragment. Nothing here assigns the fields, so the list
 * may be null and unlimited stays false unless set from outside.
 */
package br.com.bellalio.minhaoi.rows.view.usedfranchise;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.model.RowFranchiseBlock;
import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

import java.util.ArrayList;

/**
 * Row "usedFranchiseRow": Allowance blocks with their use, or an error message when there are none.
 */
public class UsedFranchiseRow extends BaseRow {

    public static final String NAME = "usedFranchiseRow";

    private String title;
    private String lastUpdated;
    private ArrayList<RowFranchiseBlock> franchiseBlocks;
    private boolean unlimited;
    private String errorMessage;

    public String getTitle() {
        return title;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    /**
     * Returns the stored ArrayList itself, so changes a caller makes show up in this row.
     */
    public ArrayList<RowFranchiseBlock> getFranchiseBlocks() {
        return franchiseBlocks;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public View getView(Context context, Fragment parentFragment) {
        return new RowUsedFranchiseView(context, this);
    }
}
