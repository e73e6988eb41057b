/*
 * Serializable grouping of a title and a list of RowFranchise entries, together with a lastUpdated
 * string.
 */
package br.com.bellalio.minhaoi.rows.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RowFranchiseBlock implements Serializable {

    private String title;
    private String lastUpdated;
    private ArrayList<RowFranchise> franchises;

    public String getTitle() {
        return title;
    }

    public ArrayList<RowFranchise> getFranchises() {
        return franchises;
    }
}
