/*
 * Holds the data of an action list row, which is a title and a list of RowAction entries, and
 * builds an ActionListView from itself when getView is called.
 */
package br.com.bellalio.minhaoi.rows.view.actionlist;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.model.RowAction;
import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

import java.util.ArrayList;

public class ActionListRow extends BaseRow {
    public static final String NAME = "actionListRow";

    private String title;

    /**
     * Must be set to a non-null list before the view is built, because ActionListView calls
     * isEmpty on it.
     */
    private ArrayList<RowAction> actions;

    public ActionListRow() {}

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<RowAction> getActions() {
        return actions;
    }

    public void setActions(ArrayList<RowAction> actions) {
        this.actions = actions;
    }

    @Override
    public View getView(Context context, Fragment fragment) {
        return new ActionListView(context, this);
    }
}
