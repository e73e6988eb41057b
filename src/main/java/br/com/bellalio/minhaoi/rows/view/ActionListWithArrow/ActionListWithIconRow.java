/*
 * Row model for a list of actions with icons. It holds the RowActions and builds an
 * ActionListWithIconView for them.
 */
package br.com.bellalio.minhaoi.rows.view.ActionListWithArrow;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.model.RowAction;
import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

import java.util.ArrayList;

public class ActionListWithIconRow extends BaseRow {
    /**
     * Identifier string for this row type.
     */
    public final static String NAME = "actionListWithIconRow";

    /**
     * Stays null until setActions is called. The view calls isEmpty on this list.
     */
    private ArrayList<RowAction> actions;

    public ArrayList<RowAction> getActions() {
        return actions;
    }

    public void setActions(ArrayList<RowAction> actions) {
        this.actions = actions;
    }

    /**
     * Each call creates a new view that is bound to this row and to the given fragment.
     */
    @Override
    public View getView(Context context, Fragment parentFragment) {
        return new ActionListWithIconView(context, this, parentFragment);
    }
}
