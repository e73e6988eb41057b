/*
 * Groups the packages on offer with a title, a description and a warning text. All fields are
 * mutable and null until set.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MOIPurchasePackagesAggregation implements Serializable {

    private String title;
    private String description;
    private String warningText;
    private ArrayList<MOIPackage> packages;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWarningText() {
        return warningText;
    }

    public void setWarningText(String warningText) {
        this.warningText = warningText;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that change it also change this
     * object.
     */
    public ArrayList<MOIPackage> getPackages() {
        return packages;
    }

    /**
     * Stores the given list by reference; a null argument leaves the field null.
     */
    public void setPackages(ArrayList<MOIPackage> packages) {
        this.packages = packages;
    }
}
