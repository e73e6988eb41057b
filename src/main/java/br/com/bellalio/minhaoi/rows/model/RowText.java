/*
 * Row model for a labelled text, with a warning flag that is false unless set.
 */
package br.com.bellalio.minhaoi.rows.model;

public class RowText extends RowBaseModel {

    private String label;
    private String text;
    private boolean warning;

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }

    public boolean isWarning() {
        return warning;
    }
}
