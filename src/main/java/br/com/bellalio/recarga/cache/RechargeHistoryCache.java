/*
 * Stores the recharge history on its own through PaperDbUtils under the key
 * CACHE_RECHARGE_HISTORY, not inside a cached home; get and set must keep using the same key.
 */
package br.com.bellalio.recarga.cache;

import br.com.bellalio.recarga.cache.base.BaseCache;
import br.com.bellalio.recarga.model.RechargeHistory;
import br.com.bellalio.recarga.util.PaperDbUtils;

import java.util.ArrayList;

/**
 * The recharge history last loaded.
 */
public class RechargeHistoryCache extends BaseCache {

    private static RechargeHistoryCache sInstance;

    public static RechargeHistoryCache getInstance() {
        if (sInstance == null) sInstance = new RechargeHistoryCache();
        return sInstance;
    }

    public ArrayList<RechargeHistory> get() {
        // Returns what was last written; RechargeHistoryActivity writes an empty list rather than
        // null when the server sends no history.
        return PaperDbUtils.read("CACHE_RECHARGE_HISTORY");
    }

    public void set(ArrayList<RechargeHistory> value) {
        PaperDbUtils.write("CACHE_RECHARGE_HISTORY", value);
    }
}
