/*
 * Reads and writes the card list stored inside the customer held by CustomerCache. get gives null
 * when no customer is cached. set makes an empty Customer when needed, so setting cards before any
 * home is cached still stores them inside a new home.
 */
package br.com.bellalio.recarga.cache;

import br.com.bellalio.recarga.cache.base.BaseCache;
import br.com.bellalio.recarga.model.CreditCard;
import br.com.bellalio.recarga.model.Customer;

import java.util.ArrayList;

/**
 * The saved credit cards of the cached customer.
 */
public class CreditCardCache extends BaseCache {

    private static CreditCardCache sInstance;

    public static CreditCardCache getInstance() {
        // Created on first use. Every caller then shares this one instance.
        if (sInstance == null) sInstance = new CreditCardCache();
        return sInstance;
    }

    public ArrayList<CreditCard> get() {
        Customer customer = CustomerCache.getInstance().get();
        return customer == null ? null : customer.getCreditCards();
    }

    public void set(ArrayList<CreditCard> value) {
        Customer customer = CustomerCache.getInstance().get();
        if (customer == null) customer = new Customer();
        customer.setCreditCards(value);
        CustomerCache.getInstance().set(customer);
    }
}
