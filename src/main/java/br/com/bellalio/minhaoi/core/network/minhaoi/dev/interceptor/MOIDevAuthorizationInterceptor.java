package br.com.bellalio.minhaoi.core.network.minhaoi.dev.interceptor;

import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.interceptor.MOILegacyAuthorizationInterceptor;

/** The dev services authorize as the legacy ones do: the stored user token. */
public class MOIDevAuthorizationInterceptor extends MOILegacyAuthorizationInterceptor {
}
