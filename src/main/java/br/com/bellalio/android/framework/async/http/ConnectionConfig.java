/*
 * Mutable holder of one call's HTTP settings, which AsyncHttpFacade passes to SyncHttpFacade when
 * it prepares a request. A caller creates it, adjusts it through setters and hands it over with
 * the call. Setters exist for the two timeouts, persistent cookies and redirect following.
 */
package br.com.bellalio.android.framework.async.http;

import org.apache.http.client.CredentialsProvider;

/**
 * Settings of one HTTP call: timeouts (ms), cookies kept between calls, charsets, cache use,
 * redirects and credentials.
 */
public class ConnectionConfig {

    /**
     * Milliseconds; 30000 is 30 seconds, the same default as the socket timeout below.
     */
    private int connectionTimeout = 30000;
    private int socketTimeout = 30000;
    private boolean usesPersistentCookies;
    /**
     * Begins null, as does credProvider; the two cache flags begin false.
     */
    private String responseCharset;
    private String entityCharsetToRequest = "UTF-8";
    private boolean ignorePrivateCacheHeader;
    private boolean usesCacheDirectory;
    /**
     * Redirects are followed by default; setFollowRedirects(false) turns that off.
     */
    private boolean followRedirects = true;
    private CredentialsProvider credProvider;

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public boolean isUsesPersistentCookies() {
        return usesPersistentCookies;
    }

    public void setUsesPersistentCookies(boolean usesPersistentCookies) {
        this.usesPersistentCookies = usesPersistentCookies;
    }

    public String getResponseCharset() {
        return responseCharset;
    }

    public String getEntityCharsetToRequest() {
        return entityCharsetToRequest;
    }

    public boolean isIgnorePrivateCacheHeader() {
        return ignorePrivateCacheHeader;
    }

    public boolean isUsesCacheDirectory() {
        return usesCacheDirectory;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public CredentialsProvider getCredProvider() {
        return credProvider;
    }
}
