/*
 * The title counterpart of TextRow: an HTML title and an optional colour string feed a new view
 * built with the parent fragment, and both stay null unless set from outside.
 */
package br.com.bellalio.minhaoi.rows.view.title;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

/**
 * Row "titleRow": HTML title with an optional colour.
 */
public class TitleRow extends BaseRow {

    public static final String NAME = "titleRow";

    private String title;
    private String textColor;

    public String getTitle() {
        return title;
    }

    public String getTextColor() {
        return textColor;
    }

    @Override
    public View getView(Context context, Fragment parentFragment) {
        return new TitleRowView(context, parentFragment, this);
    }
}
