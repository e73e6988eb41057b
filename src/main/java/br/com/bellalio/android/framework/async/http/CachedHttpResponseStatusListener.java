package br.com.bellalio.android.framework.async.http;

/**
 * A listener that is also given the cached body of a request before the network answers.
 */
public interface CachedHttpResponseStatusListener extends SimpleHttpResponseStatusListener {

    void onCacheSuccess(String cachedData);
}
