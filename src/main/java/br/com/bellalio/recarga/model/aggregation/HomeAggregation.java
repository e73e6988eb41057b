/*
 * Extends the prepaid Home model with the recharge data so that one object carries both.
 * RechargeValueCache and FastRechargeCache read and write its lists through the copy held by
 * HomeCache, and RechargeSuccessAggregation carries one after a recharge.
 */
package br.com.bellalio.recarga.model.aggregation;

import br.com.bellalio.minhaoi.minhaoipre.core.model.Home;
import br.com.bellalio.recarga.model.Customer;
import br.com.bellalio.recarga.model.FastRecharge;
import br.com.bellalio.recarga.model.RechargeValue;

import java.util.ArrayList;

/**
 * Answer of /home: the prepaid home (balance, offer, benefits) plus the recharge data of the customer.
 */
public class HomeAggregation extends Home {

    /**
     * May be null; the lists below may be null too, and the caches return them as they are.
     */
    private Customer customer;
    private ArrayList<RechargeValue> rechargeValues;
    private ArrayList<FastRecharge> fastRecharges;
    /**
     * Plain string; nothing here checks that it is a valid address.
     */
    private String promotionBannerUrl;


    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public ArrayList<RechargeValue> getRechargeValues() {
        return rechargeValues;
    }

    public void setRechargeValues(ArrayList<RechargeValue> rechargeValues) {
        this.rechargeValues = rechargeValues;
    }

    public ArrayList<FastRecharge> getFastRecharges() {
        return fastRecharges;
    }

    public void setFastRecharges(ArrayList<FastRecharge> fastRecharges) {
        this.fastRecharges = fastRecharges;
    }

    public String getPromotionBannerUrl() {
        return promotionBannerUrl;
    }

    public void setPromotionBannerUrl(String promotionBannerUrl) {
        this.promotionBannerUrl = promotionBannerUrl;
    }

}
