/*
 * Carries a button's title, target and background colour and builds the view that shows them; no
 * field is assigned here, so unset ones stay null.
 */
package br.com.bellalio.minhaoi.rows.view.actionButton;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

/**
 * Row "actionButtonRow": A button that opens its target.
 */
public class ActionButtonRow extends BaseRow {

    public static final String NAME = "actionButtonRow";

    private String title;
    private String target;
    private String backgroundColor;

    public String getTitle() {
        return title;
    }

    public String getTarget() {
        return target;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public View getView(Context context, Fragment parentFragment) {
        // Builds a new view on each call, given the parent fragment as well as this row.
        return new ActionButtonRowView(context, this, parentFragment);
    }
}
