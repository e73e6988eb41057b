package br.com.bellalio.android.framework.async.http.facade.cache.persist;

import android.content.Context;

import java.io.IOException;

/**
 * Where a cache layer keeps response bodies, by key.
 */
public interface SimplePersistCacheInterface {

    String getEntry(Context context, String key) throws IOException;

    void putEntry(Context context, String key, String value) throws IOException;
}
