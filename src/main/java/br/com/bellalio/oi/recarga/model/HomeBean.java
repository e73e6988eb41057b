/*
 * Groups the customer with its promotion list and URL list in one serializable object. The
 * constructor fills the fields and the getters read them back; the customer field is read
 * directly.
 */
package br.com.bellalio.oi.recarga.model;

import java.io.Serializable;

public class HomeBean implements Serializable {

    private static final long serialVersionUID = -3003026099228359528L;

    public CustomerBean customer;
    public PromotionListBean promotionList;
    public URLListBean urlList;

    public HomeBean(CustomerBean customer, PromotionListBean promotionList, URLListBean urlList, RechargeRulesBean rechargeRules) {
        this.customer = customer;
        this.promotionList = promotionList;
        this.urlList = urlList;
    }

    public PromotionListBean getPromotionList() {
        return promotionList;
    }

    public URLListBean getUrlList() {
        return urlList;
    }
}
