package br.com.bellalio.minhaoi.rows.model;

/**
 * One filter option: the label to show, a target string, and whether this option is the selected
 * one.
 */
public class RowFilterItem extends RowBaseModel {

    private String target;
    private String label;
    private boolean selected;

    public String getLabel() {
        return label;
    }

    public String getTarget() {
        return target;
    }

    public boolean isSelected() {
        return selected;
    }

}
