/*
 * Holds a list of ConvertibleBenefit buckets and a terms URL string. Unlike the other models here,
 * it extends BaseModel instead of BaseObject.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.model;

import br.com.bellalio.recarga.model.base.BaseModel;

import java.util.ArrayList;

public class Exchange extends BaseModel {

    ArrayList<ConvertibleBenefit> buckets;

    String exchangeTermsUrl;

    public ArrayList<ConvertibleBenefit> getBuckets() {
        return buckets;
    }

    public void setBuckets(ArrayList<ConvertibleBenefit> buckets) {
        this.buckets = buckets;
    }

    public String getExchangeTermsUrl() {
        return exchangeTermsUrl;
    }

    public void setExchangeTermsUrl(String exchangeTermsUrl) {
        this.exchangeTermsUrl = exchangeTermsUrl;
    }

}
