/*
 * Serializable, read-only holder of a key/value pair and two texts, one for copying and one for
 * sharing. Nothing here derives those texts from the key or value.
 */
package br.com.bellalio.minhaoi.rows.model;

import java.io.Serializable;

public class RowPurchaseRequestInfo implements Serializable {


    private String textToCopy;
    private String textToShare;
    private String key;
    private String value;

    public String getTextToCopy() {
        return textToCopy;
    }

    public String getTextToShare() {
        return textToShare;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
