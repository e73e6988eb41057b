/*
 * Serializable wrapper around a list of MOIActionHistory items; the getter returns the stored list
 * itself, which stays null until setActions is called.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MOIActionHistoryAggregation implements Serializable {
    private ArrayList<MOIActionHistory> actions;

    public ArrayList<MOIActionHistory> getActions() {
        return this.actions;
    }

    public void setActions(ArrayList<MOIActionHistory> actions) {
        this.actions = actions;
    }
}
