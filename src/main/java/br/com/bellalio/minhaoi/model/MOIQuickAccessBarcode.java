package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Barcode object which returns a list of {@link MOIQuickAccessProduct}, warning icon and text.
 */
public class MOIQuickAccessBarcode implements Serializable {

    /**
     * All products that user have
     */
    private ArrayList<MOIQuickAccessProduct> barcodeProducts;

    /**
     * Warning icon type
     */
    private MOIBarcodeResponse.IconType warningIcon;

    /**
     * Warning text to show if have
     */
    private String warningText;

    /**
     * Flag to show NBA Hint or not
     */
    private boolean showNbaOffersHint;

    /**
     * Leaves the products, the icon and the text null, and the hint flag false, until the setters
     * run.
     */
    public MOIQuickAccessBarcode(){}

    /**
     * Keeps the given list itself, not a copy, so later changes made by the caller are seen here.
     */
    public MOIQuickAccessBarcode(ArrayList<MOIQuickAccessProduct> barcodeProducts, MOIBarcodeResponse.IconType warningIcon,
                                 String warningText, boolean showNbaOffersHint) {
        this.barcodeProducts = barcodeProducts;
        this.warningIcon = warningIcon;
        this.warningText = warningText;
        this.showNbaOffersHint = showNbaOffersHint;
    }

    // Getters and Setters

    public ArrayList<MOIQuickAccessProduct> getBarcodeProducts() {
        // May return null when the no-arg constructor was used and no list was set.
        return barcodeProducts;
    }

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

    public boolean isShowNbaOffersHint() {
        return showNbaOffersHint;
    }

    public void setShowNbaOffersHint(boolean showNbaOffersHint) {
        this.showNbaOffersHint = showNbaOffersHint;
    }
}
