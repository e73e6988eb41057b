/*
 * Serializable holder pairing a list of quick-access products with a warning icon and a warning
 * text, reached only through plain getters and setters.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MOIQuickAccesBarcode implements Serializable {

    private ArrayList<MOIQuickAccessProduct> barcodeProducts;
    private MOIBarcodeResponse.IconType warningIcon;
    private String warningText;

    public ArrayList<MOIQuickAccessProduct> getBarcodeProducts() {
        return barcodeProducts;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getBarcodeProducts.
     */
    public void setBarcodeProducts(ArrayList<MOIQuickAccessProduct> barcodeProducts) {
        this.barcodeProducts = barcodeProducts;
    }

    public MOIBarcodeResponse.IconType getWarningIcon() {
        return warningIcon;
    }

    public void setWarningIcon(MOIBarcodeResponse.IconType warningIcon) {
        this.warningIcon = warningIcon;
    }

    public String getWarningText() {
        return warningText;
    }

    public void setWarningText(String warningText) {
        this.warningText = warningText;
    }

}
