/*
 * Serializable, read-only holder of a title and a list of RowAdditionalPackageDescription items,
 * each holding a left and a right text.
 */
package br.com.bellalio.minhaoi.rows.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RowAdditionalPackage implements Serializable {

    private String title;
    private ArrayList<RowAdditionalPackageDescription> items;

    public String getTitle() {
        return title;
    }

    public ArrayList<RowAdditionalPackageDescription> getItems() {
        return items;
    }
}
