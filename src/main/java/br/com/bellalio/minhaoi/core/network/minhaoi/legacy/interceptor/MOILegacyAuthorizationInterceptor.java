package br.com.bellalio.minhaoi.core.network.minhaoi.legacy.interceptor;

import br.com.bellalio.minhaoi.util.MOINGTUtils;

/**
 * Adds the stored X-MIP-Authorization header (Hawk "PREFERENCE_HEADER_AUTHORIZATION") to the
 * legacy calls: the same interceptor as MOINGTUtils.AuthorizationInterceptor, which holds it.
 */
public class MOILegacyAuthorizationInterceptor extends MOINGTUtils.AuthorizationInterceptor {
}
