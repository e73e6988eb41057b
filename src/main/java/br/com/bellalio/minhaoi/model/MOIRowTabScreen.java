package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A tabbed rows screen: title, subtitle and its tabs (the home's bottom navigation, or
 * MOIInternalRowsV2TabActivity).
 */
public class MOIRowTabScreen implements Serializable {

    private String title;
    private String subtitle;
    private ArrayList<MOIRowTab> tabs;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ArrayList<MOIRowTab> getTabs() {
        return tabs;
    }
}
