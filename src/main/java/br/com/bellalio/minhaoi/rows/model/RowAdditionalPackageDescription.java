/*
 * Serializable, read-only pair of texts, leftText and rightText, used as the items of
 * RowAdditionalPackage.
 */
package br.com.bellalio.minhaoi.rows.model;

import java.io.Serializable;

public class RowAdditionalPackageDescription implements Serializable {

    private String leftText;
    private String rightText;

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }
}
