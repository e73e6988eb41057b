/*
 * Wraps one mutable label string, null until setLabel runs.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class MOITechnicalVisitDateHours implements Serializable {

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
