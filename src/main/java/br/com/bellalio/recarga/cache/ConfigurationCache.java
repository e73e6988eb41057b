package br.com.bellalio.recarga.cache;

import br.com.bellalio.recarga.cache.base.BaseCache;
import br.com.bellalio.recarga.model.aggregation.ConfigurationAggregation;
import br.com.bellalio.recarga.util.PaperDbUtils;

/**
 * The recharge configuration last loaded; before the first load an empty one, so every parameter takes its default.
 */
public class ConfigurationCache extends BaseCache {

    private static ConfigurationCache sInstance;

    public static ConfigurationCache getInstance() {
        if (sInstance == null) sInstance = new ConfigurationCache();
        return sInstance;
    }

    public ConfigurationAggregation get() {
        ConfigurationAggregation configs = PaperDbUtils.read(CACHE_CONFIGS);
        return configs == null ? new ConfigurationAggregation() : configs;
    }

    public void set(ConfigurationAggregation value) {
        PaperDbUtils.write(CACHE_CONFIGS, value);
    }
}
