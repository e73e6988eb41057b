package br.com.bellalio.minhaoi.rows.view.margin;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

/**
 * Row "marginRow": A blank spacer; margin is its height in dp.
 */
public class MarginRow extends BaseRow {

    public static final String NAME = "marginRow";

    private int margin;

    public int getMargin() {
        return margin;
    }

    @Override
    public View getView(Context context, Fragment parentFragment) {
        return new MarginRowView(context, parentFragment, this);
    }
}
