/*
 * Describes one display-type option: an enum for what it shows, a label and a selected flag.
 */
package br.com.bellalio.minhaoi.model;

public class ElementDisplayTypeBean {
    public FunctionalText functionalText;
    public String presentationText;
    public boolean selected;

    public enum FunctionalText {
        OWN_PRODUCTS,
        THIRD_PARTY_PRODUCTS,
        OWN_BILLINGS,
        THIRD_PARTY_BILLINGS
    }
}
