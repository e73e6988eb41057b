/*
 * Filter attached to a screen, read from the "filter" object, holding a title and its selectable
 * items.
 */
package br.com.bellalio.minhaoi.rows.model;

import java.util.ArrayList;

public class RowFilter extends RowBaseModel {

    private String title;
    private ArrayList<RowFilterItem> items;

    public String getTitle() {
        return title;
    }

    public ArrayList<RowFilterItem> getItems() {
        return items;
    }
}
