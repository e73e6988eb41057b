/*
 * Holds one screen's content: its name, option tabs, filter, configs and an ordered list of rows.
 * RowDeserializer builds it from JSON and writes it back. Its fields are public as well as
 * reachable through accessors, so changes can come through either path.
 */
package br.com.bellalio.minhaoi.rows.model;

import br.com.bellalio.minhaoi.model.ConfigsBean;
import br.com.bellalio.minhaoi.model.MOIRowTab;
import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

import java.util.ArrayList;

public class RowAggregation {

    /**
     * Null until setRows or addRow is called; the order here is the order in which rows were
     * added.
     */
    public ArrayList<BaseRow> rows;
    public ArrayList<MOIRowTab> optionsMenu;
    public RowFilter filter;

    public ConfigsBean configs;
    public String screenName;

    public ArrayList<BaseRow> getRows() {
        return rows;
    }

    public void setRows(ArrayList<BaseRow> list) {
        rows = list;
    }

    /**
     * Creates the list lazily on first use. After setRows, rows are appended to the list that was
     * passed in, so the caller's list object sees them too.
     */
    public void addRow(BaseRow row) {
        if (rows == null)
            rows = new ArrayList<>();

        rows.add(row);
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public ArrayList<MOIRowTab> getOptionsMenu() {
        return optionsMenu;
    }

    public void setOptionsMenu(ArrayList<MOIRowTab> optionsMenu) {
        this.optionsMenu = optionsMenu;
    }

    public RowFilter getFilter() {
        return filter;
    }

    public void setFilter(RowFilter filter) {
        this.filter = filter;
    }

    public ConfigsBean getConfigs() {
        return configs;
    }

    public void setConfigs(ConfigsBean configs) {
        this.configs = configs;
    }
}
