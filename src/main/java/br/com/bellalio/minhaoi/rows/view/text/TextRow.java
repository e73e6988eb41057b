/*
 * Carries an HTML text and an optional colour string, and builds its view with the parent
 * fragment; both stay null unless set from outside.
 */
package br.com.bellalio.minhaoi.rows.view.text;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

/**
 * Row "textRow": HTML text with an optional colour.
 */
public class TextRow extends BaseRow {

    public static final String NAME = "textRow";

    private String text;
    /**
     * Null when no colour is set.
     */
    private String textColor;

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    @Override
    public View getView(Context context, Fragment parentFragment) {
        return new TextRowView(context, parentFragment, this);
    }
}
