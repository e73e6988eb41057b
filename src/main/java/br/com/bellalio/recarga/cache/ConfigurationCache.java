/*
 * Keeps the configuration aggregation in PaperDbUtils under BaseCache's CACHE_CONFIGS key. Each
 * get reads the store again, and each set replaces the stored entry.
 */
package br.com.bellalio.recarga.cache;

import br.com.bellalio.recarga.cache.base.BaseCache;
import br.com.bellalio.recarga.model.aggregation.ConfigurationAggregation;
import br.com.bellalio.recarga.util.PaperDbUtils;

/**
 * The recharge configuration last loaded (null before the first load).
 */
public class ConfigurationCache extends BaseCache {

    private static ConfigurationCache sInstance;

    public static ConfigurationCache getInstance() {
        // Created on first use. Every caller then shares this one instance.
        if (sInstance == null) sInstance = new ConfigurationCache();
        return sInstance;
    }

    public ConfigurationAggregation get() {
        return PaperDbUtils.read(CACHE_CONFIGS);
    }

    public void set(ConfigurationAggregation value) {
        PaperDbUtils.write(CACHE_CONFIGS, value);
    }
}
