/*
 * Groups the recharge packages offered for one period, on top of the base item fields.
 */
package br.com.bellalio.minhaoi.model;

import java.util.List;

public class MOIRechargePeriod extends MOIRechargeBaseObject {

    /**
     * Package-private with no initial value, so it is null until set.
     */
    List<MOIRechargePackage> rechargeItems;

    public List<MOIRechargePackage> getRechargeItems() {
        return rechargeItems;
    }

    public void setRechargeItems(List<MOIRechargePackage> rechargeItems) {
        this.rechargeItems = rechargeItems;
    }
}
