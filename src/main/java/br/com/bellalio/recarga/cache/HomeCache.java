/*
 * Keeps one HomeAggregation in local storage through PaperDbUtils under the CACHE_ENTITY key from
 * BaseCache; get, set and delete all use that one key, so each set replaces the value a later get
 * returns.
 */
package br.com.bellalio.recarga.cache;

import br.com.bellalio.recarga.cache.base.BaseCache;
import br.com.bellalio.recarga.model.aggregation.HomeAggregation;
import br.com.bellalio.recarga.util.PaperDbUtils;

/**
 * Class para controlar cache dos dados da home
 */
public class HomeCache extends BaseCache {

    private static HomeCache sInstance;

    /**
     * Creates the shared instance on first call and returns that same object afterwards.
     */
    public static HomeCache getInstance() {
        if (sInstance == null) sInstance = new HomeCache();
        return sInstance;
    }

    public HomeAggregation get() {
        return PaperDbUtils.read(CACHE_ENTITY);
    }

    public void set(HomeAggregation aggregation) {
        PaperDbUtils.write(CACHE_ENTITY, aggregation);
    }

    public void delete() {
        PaperDbUtils.delete(CACHE_ENTITY);
    }
}
