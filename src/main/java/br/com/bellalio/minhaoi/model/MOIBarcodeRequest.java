package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/**
 * Body of the quick access billings request: the product whose bills are asked for.
 */
public class MOIBarcodeRequest implements Serializable {

    private String productId;

    public MOIBarcodeRequest(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
