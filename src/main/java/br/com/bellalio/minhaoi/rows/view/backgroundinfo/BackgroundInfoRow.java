/*
 * Holds the text and alignment for a background info row and builds its view. getView returns a
 * BackgroundInfoRowView that reads both fields once, while it is being constructed, so set them
 * before calling getView; unlike the base version, it does not store the fragment on the row.
 */
package br.com.bellalio.minhaoi.rows.view.backgroundinfo;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

public class BackgroundInfoRow extends BaseRow {

    private String text;
    /**
     * Null leaves the layout's own gravity in place; RIGHT gets the same handling as LEFT in the
     * view.
     */
    private InfoTextAlignment textAlignment;

    public static final String NAME = "backgroundInfoRow";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public InfoTextAlignment getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(InfoTextAlignment textAlignment) {
        this.textAlignment = textAlignment;
    }

    @Override
    public View getView(Context context, Fragment parentFragment) {
        return new BackgroundInfoRowView(context, parentFragment, this);
    }

    public static String getNAME() {
        return NAME;
    }
}
