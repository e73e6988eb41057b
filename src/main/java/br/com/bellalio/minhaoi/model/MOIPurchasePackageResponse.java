/*
 * Holds the result of a package purchase: a SUCCESS or ERROR type, the package, texts, product
 * name, protocol, date and an error text. Only getters exist, so a new instance returns null from
 * each.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class MOIPurchasePackageResponse implements Serializable {

    private MOIPurchasePackageResponseType type;
    private MOIPackage moiPackage;
    private String title;
    private String text;
    private String productName;
    private String protocol;
    private String date;
    /**
     * Kept next to text; this class does not pick between the two based on the type.
     */
    private String errorText;

    public MOIPurchasePackageResponseType getType() {
        return type;
    }

    public MOIPackage getMoiPackage() {
        return moiPackage;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getProductName() {
        return productName;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getDate() {
        return date;
    }

    public String getErrorText() {
        return errorText;
    }

    public enum MOIPurchasePackageResponseType {
        SUCCESS, ERROR
    }
}
