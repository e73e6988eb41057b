package br.com.bellalio.minhaoi.core.network.minhaoi.dev.interceptor;

import br.com.bellalio.minhaoi.util.MOINGTUtils;

/**
 * Adds the stored X-MIP-Authorization header (Hawk "PREFERENCE_HEADER_AUTHORIZATION") to the dev
 * server's calls: the same interceptor as MOINGTUtils.AuthorizationInterceptor, which holds it.
 */
public class MOIDevAuthorizationInterceptor extends MOINGTUtils.AuthorizationInterceptor {
}
