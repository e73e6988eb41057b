package br.com.bellalio.recarga.cache.base;

/**
 * Fachada/Base para manter métodos comuns a todas
 * {@linkplain br.com.bellalio.recarga.cache.base.BaseCache caches} do app.
 */
public class BaseCache {
    /**
     * Storage keys shared by every subclass; two caches using one key share an entry.
     */
    protected static final String CACHE_CONFIGS = "CACHE_CONFIGS";
    protected static final String CACHE_ENTITY = "CACHE_ENTITY";
}
