/*
 * Keeps the fast-recharge list inside the home held by HomeCache instead of storing it on its own.
 * get reads the list from the cached home. set writes the list into that home and stores the whole
 * home back, so the home's other fields are kept.
 */
package br.com.bellalio.recarga.cache;

import br.com.bellalio.recarga.cache.base.BaseCache;
import br.com.bellalio.recarga.model.FastRecharge;
import br.com.bellalio.recarga.model.aggregation.HomeAggregation;

import java.util.ArrayList;

/**
 * The fast (repeat) recharges of the cached home.
 */
public class FastRechargeCache extends BaseCache {

    private static FastRechargeCache sInstance;

    public static FastRechargeCache getInstance() {
        if (sInstance == null) sInstance = new FastRechargeCache();
        return sInstance;
    }

    public ArrayList<FastRecharge> get() {
        HomeAggregation home = HomeCache.getInstance().get();
        // Null when no home is cached, which callers cannot tell apart from a cached home whose
        // list is null.
        return home == null ? null : home.getFastRecharges();
    }

    public void set(ArrayList<FastRecharge> value) {
        HomeAggregation home = HomeCache.getInstance().get();
        if (home == null) home = new HomeAggregation();
        home.setFastRecharges(value);
        HomeCache.getInstance().set(home);
    }
}
