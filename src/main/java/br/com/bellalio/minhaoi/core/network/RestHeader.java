/*
 * String constants for HTTP header names, a session cookie name and several request keys, kept in
 * one place so callers share the same spelling. The class cannot be instantiated because its
 * private constructor throws, so only its static fields are used.
 */
package br.com.bellalio.minhaoi.core.network;

public class RestHeader {

	/**
	 * Throwing as well as being private means that even a reflective call cannot create an
	 * instance.
	 */
	private RestHeader() {
		throw new UnsupportedOperationException();
	}
	
	public static final String X_MIP_CHALLENGE = "X-MIP-Challenge";
	public static final String X_MIP_AUTHORIZATION = "X-MIP-Authorization";
	public static final String X_MIP_AUTHENTICATE = "X-MIP-Authenticate";
	public static final String X_MIP_TOKEN = "X-MIP-ACCESS-TOKEN";
	public static final String X_MIP_USERNAME = "X-MIP-USERNAME";
	/**
	 * JSESSIONID is the standard servlet session cookie name, which would be read from a
	 * Set-Cookie response header.
	 */
	public static final String J_SESSION_ID = "JSESSIONID";
	public static final String SET_COOKIE = "Set-Cookie";
	public static final String X_MIP_VC_UPDATE_URL = "X-MIP-VC-UPDATE-URL";
	public static final String X_MIP_DEVICE_INFOS = "X-MIP-DEVICE-INFOS";
	public static final String X_MIP_USER_TOKEN = "X-MIP-USER-TOKEN";
	public static final String DISPLAY_METRICS_DENSITY = "DISPLAY-METRICS-DENSITY";
	/**
	 * The value is the standard User-Agent header, not an X-MIP name.
	 */
	public static final String X_MIP_USER_AGENT = "User-Agent";
	public static final String X_MIP_PASSWORD = "X-MIP-PASSWORD";
	public static final String X_MIP_APP_VERSION = "X-MIP-APP-VERSION";
	public static final String X_MIP_APP_VERSION_ID = "X-MIP-APP-VERSION-ID";
	public static final String X_MIP_CHANNEL = "X-MIP-CHANNEL";
	public static final String X_MIP_DEVICE_ID = "X-MIP-Device-Id";
	public static final String X_RECARGA_REDO_LOGIN = "X-PROTECTION-REQUIRED";
	public static final String ACCEPT = "Accept";
	
	/**
	 * The constants from here on have camelCase or snake_case values, not X- header names, except
	 * X_NGT_ON_BOOT_REGISTER.
	 */
	public static final String X_NGT_APP_ID = "applicationCode";
	public static final String X_NGT_MARK_TO_READ = "markToRead";
	public static final String X_NGT_USER_KEY = "userKey";
	public static final String X_NGT_ON_BOOT_REGISTER = "X-NGT-ON-BOOT-REGISTER";
	public static final String X_NGT_PULL_FILTER = "pull_filter";
	public static final String X_NGT_MAX_RESULT = "maxResult";

}
