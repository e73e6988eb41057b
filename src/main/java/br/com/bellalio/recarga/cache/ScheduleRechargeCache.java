/*
 * Keeps the scheduled recharges inside the customer held by CustomerCache. get returns that
 * customer's list, or null when no customer is cached. set writes the list into the cached
 * customer, or a new Customer, and stores it back.
 */
package br.com.bellalio.recarga.cache;

import br.com.bellalio.recarga.cache.base.BaseCache;
import br.com.bellalio.recarga.model.Customer;
import br.com.bellalio.recarga.model.ScheduledRecharge;

import java.util.ArrayList;

/**
 * The scheduled recharges of the cached customer.
 */
public class ScheduleRechargeCache extends BaseCache {

    private static ScheduleRechargeCache sInstance;

    public static ScheduleRechargeCache getInstance() {
        if (sInstance == null) sInstance = new ScheduleRechargeCache();
        return sInstance;
    }

    public ArrayList<ScheduledRecharge> get() {
        Customer customer = CustomerCache.getInstance().get();
        return customer == null ? null : customer.getScheduledRecharges();
    }

    public void set(ArrayList<ScheduledRecharge> value) {
        Customer customer = CustomerCache.getInstance().get();
        // A new Customer carries only the scheduled recharges; every other field stays at its
        // default.
        if (customer == null) customer = new Customer();
        customer.setScheduledRecharges(value);
        CustomerCache.getInstance().set(customer);
    }
}
