package br.com.bellalio.android.framework.http;

import br.com.bellalio.android.framework.async.parser.ParseableBean;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Map;

/**
 * Classe genérica que vai carregar os dados necessários para trafego http.
 *
 * Suas variaveis não são privadas para poder acessar diretamente.
 *
 */

public class HttpData implements Serializable{

	// HEADERS CONSTANTS
	public static final String HEADER_KEY_SET_COOKIE = "Set-Cookie";
	public static final String HEADER_KEY_LOCATION = "Location";

	/** serialVersionUID */
	private static final long serialVersionUID = 5691239475317708582L;

	public int statusCode;

	public String data;

	public String requestedUrl;

	public Map<String, String> headers;

	public ParseableBean parsedData;
	
	public InputStream inputStream;
	
	/**
	 * Returns "" when there are no headers, but null when headers exist and lack the key; the
	 * lookup is the map's (SyncHttpFacade fills response headers ignoring case).
	 */
	public String getHeaderValue(String key){
		if (headers != null && headers.size()>0)
			return headers.get(key);
		return "";
	}

	/**
	 * Returns null for a null or non-HttpData argument instead of throwing.
	 */
	public static HttpData validateAndLoad(Object data) {
		HttpData httpData = null;
		if (data != null && data instanceof HttpData)
			httpData = (HttpData) data;
		return httpData;
	}

}
