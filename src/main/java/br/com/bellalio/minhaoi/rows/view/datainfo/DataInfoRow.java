/*
 * Bundles a plan's data-usage parts into one row and builds the view from it. The bar, cards,
 * buttons and extra hint are separate model objects, and each can be null since nothing here
 * assigns the fields; the view receives the parent fragment and this row.
 */
package br.com.bellalio.minhaoi.rows.view.datainfo;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.model.RowBar;
import br.com.bellalio.minhaoi.rows.model.RowCard;
import br.com.bellalio.minhaoi.rows.model.RowDataUsageButtons;
import br.com.bellalio.minhaoi.rows.model.RowHint;
import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

/**
 * Row "dataInfoRow": Data usage of a plan: bar, per-user cards, buttons and an extra hint.
 */
public class DataInfoRow extends BaseRow {

    public static final String NAME = "dataInfoRow";

    private String title;
    private String lastUpdated;
    private RowBar bar;
    /**
     * One RowCard object, not a list, despite the plural field name.
     */
    private RowCard cards;
    private RowDataUsageButtons buttons;
    /**
     * A RowHint, so it brings its own title, text and a button with its own text and URL.
     */
    private RowHint extraHint;
    private String mainMsisdn;
    private String renewalDate;

    public String getTitle() {
        return title;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public RowBar getBar() {
        return bar;
    }

    public RowCard getCards() {
        return cards;
    }

    public RowDataUsageButtons getButtons() {
        return buttons;
    }

    public RowHint getExtraHint() {
        return extraHint;
    }

    public String getMainMsisdn() {
        return mainMsisdn;
    }

    public String getRenewalDate() {
        return renewalDate;
    }

    @Override
    public View getView(Context context, Fragment parentFragment) {
        return new DataInfoView(context, parentFragment, this);
    }
}
