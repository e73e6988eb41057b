package br.com.bellalio.minhaoi.rows.model;

import br.com.bellalio.minhaoi.model.MOIRowTabScreen;

/**
 * The last rows screen shown, as LastLoadedRowsUtil reads it back: a tabbed screen (the home's
 * or another) or a single rows screen with its target.
 */
public class LastLoadedRow {

    public enum LastLoadedType {
        UNDEFINED,
        TABS,
        TABS_HOME,
        ROWS
    }

    private LastLoadedType type;
    private MOIRowTabScreen tabs;
    private String target;
    private String title;
    private String subtitle;

    public LastLoadedType getType() {
        return type;
    }

    public void setType(LastLoadedType type) {
        this.type = type;
    }

    public MOIRowTabScreen getTabs() {
        return tabs;
    }

    public void setTabs(MOIRowTabScreen tabs) {
        this.tabs = tabs;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
