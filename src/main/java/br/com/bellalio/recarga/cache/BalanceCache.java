/*
 * Reads and writes the balance stored inside the customer held by CustomerCache, so it is saved
 * with that customer in the cached home. get gives null when no customer is cached. set makes an
 * empty Customer when needed and writes it back through CustomerCache.
 */
package br.com.bellalio.recarga.cache;

import br.com.bellalio.recarga.cache.base.BaseCache;
import br.com.bellalio.recarga.model.Balance;
import br.com.bellalio.recarga.model.Customer;

/**
 * The balance of the cached customer.
 */
public class BalanceCache extends BaseCache {

    private static BalanceCache sInstance;

    public static BalanceCache getInstance() {
        // Created on first use. Every caller then shares this one instance.
        if (sInstance == null) sInstance = new BalanceCache();
        return sInstance;
    }

    public Balance get() {
        Customer customer = CustomerCache.getInstance().get();
        return customer == null ? null : customer.getBalance();
    }

    public void set(Balance value) {
        Customer customer = CustomerCache.getInstance().get();
        if (customer == null) customer = new Customer();
        customer.setBalance(value);
        CustomerCache.getInstance().set(customer);
    }
}
