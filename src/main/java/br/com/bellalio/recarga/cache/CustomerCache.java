/*
 * The customer lives inside the home aggregation held by HomeCache. get gives null when no home is
 * cached. set makes an empty HomeAggregation when none exists and writes the whole home back.
 * BalanceCache and CreditCardCache store their values through this class, so their changes land in
 * the home too.
 */
package br.com.bellalio.recarga.cache;

import br.com.bellalio.recarga.cache.base.BaseCache;
import br.com.bellalio.recarga.model.Customer;
import br.com.bellalio.recarga.model.aggregation.HomeAggregation;

/**
 * The customer of the cached home; setting it stores the home again with the new customer.
 */
public class CustomerCache extends BaseCache {

    private static CustomerCache sInstance;

    public static CustomerCache getInstance() {
        // Created on first use. Every caller then shares this one instance.
        if (sInstance == null) sInstance = new CustomerCache();
        return sInstance;
    }

    public Customer get() {
        HomeAggregation home = HomeCache.getInstance().get();
        return home == null ? null : home.getCustomer();
    }

    public void set(Customer value) {
        HomeAggregation home = HomeCache.getInstance().get();
        if (home == null) home = new HomeAggregation();
        home.setCustomer(value);
        HomeCache.getInstance().set(home);
    }
}
