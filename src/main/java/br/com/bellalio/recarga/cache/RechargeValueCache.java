/*
 * Reads and writes the recharge values as a field of the home held by HomeCache. get returns null
 * when no home is cached. set updates the cached home, or a new empty one, and stores it back
 * whole.
 */
package br.com.bellalio.recarga.cache;

import br.com.bellalio.recarga.cache.base.BaseCache;
import br.com.bellalio.recarga.model.RechargeValue;
import br.com.bellalio.recarga.model.aggregation.HomeAggregation;

import java.util.ArrayList;

/**
 * The recharge values of the cached home.
 */
public class RechargeValueCache extends BaseCache {

    private static RechargeValueCache sInstance;

    public static RechargeValueCache getInstance() {
        if (sInstance == null) sInstance = new RechargeValueCache();
        return sInstance;
    }

    public ArrayList<RechargeValue> get() {
        HomeAggregation home = HomeCache.getInstance().get();
        return home == null ? null : home.getRechargeValues();
    }

    public void set(ArrayList<RechargeValue> value) {
        HomeAggregation home = HomeCache.getInstance().get();
        // Without a cached home a new one is made so the values are still kept; all its other
        // fields stay unset.
        if (home == null) home = new HomeAggregation();
        home.setRechargeValues(value);
        HomeCache.getInstance().set(home);
    }
}
