package br.com.bellalio.android.framework.sync.http.facade;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;

import br.com.bellalio.android.framework.async.http.ConnectionConfig;
import br.com.bellalio.android.framework.async.parser.ParseableBean;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.http.HttpUtil;
import br.com.bellalio.android.framework.http.client.fake.AndroidHttpClient;
import br.com.bellalio.android.framework.util.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.cache.CacheConfig;
import org.apache.http.impl.client.cache.CachingHttpClient;
import org.apache.http.impl.client.cache.PersistentFileResourceFactory;
import org.apache.http.impl.client.cache.PersistentHttpCacheStorage;
import org.apache.http.impl.client.cache.cookie.NewPersistentCookieStore;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Each instance keeps request state in fields (context, connection config, cache flag, parse
 * class) that the prepare methods set and executeRequest reads, so one prepare call and its
 * executeRequest must run as a pair on the same instance, one request at a time.
 */
public class SyncHttpFacade {

	private static final String TAG = "SyncHttpFacade";
	private static final String UTF8 = "UTF-8";
	private Class<? extends ParseableBean> mParseableBeanClazz;
	private boolean mCacheContents = false;
	private ConnectionConfig mConnectionConfig;
	private Context mContext;

	// =========================================================================================================================
	// ---------- Inicio - Metodos publicos de Requisicao Sincrona ---------- //
	// =========================================================================================================================
	/**
	 * @param context
	 *            - Contexto da requisi‌ção
	 * @param url
	 *            - URL de conexão/consulta
	 * @param headers
	 *            - Map de elementos do cabeçalho da requisição
	 * @return HttpData - contendo a resposta da requisição
	 */
	public HttpData getResultFromURL(Context context, String url, Map<String, String> headers) {

		// Defaults: no connection config, no page cache, and no parsing.
		return getResultFromURL(context, url, headers, null, false, null);

	}

	// ---------- Sobrecarga de métodos para consultas ---------- //

	/**
	 * 
	 * @param context
	 *            - Contexto da requisi‌ção
	 * @param url
	 *            - URL de conexão/consulta
	 * @param headers
	 *            - Map de elementos do cabeçalho da requisição
	 * @param parseableBeanClazz
	 *            - Classe para parse de resposta JSON
	 * @return HttpData - contendo a resposta da requisição
	 */
	public HttpData getResultFromURL(Context context, String url, Map<String, String> headers, Class<? extends ParseableBean> parseableBeanClazz) {

		return getResultFromURL(context, url, headers, null, false, parseableBeanClazz);

	}

	/**
	 * 
	 * @param context
	 *            - Contexto da requisi‌ção
	 * @param url
	 *            - URL de conexão/consulta
	 * @param headers
	 *            - Map de elementos do cabeçalho da requisição
	 * @param cacheContent
	 *            - Define se a pagina deve ou nao ser cacheada
	 * @return HttpData - contendo a resposta da requisição
	 */
	public HttpData getResultFromURL(Context context, String url, Map<String, String> headers, boolean cacheContent) {

		return getResultFromURL(context, url, headers, null, cacheContent, null);

	}

	/**
	 * Esta função a única diferença deste da anterior é que você pode desligar
	 * o cache de pagina, e esta função sim possui uma versão com o parse já
	 * definido.
	 * 
	 * @param context
	 *            - Contexto da requisição
	 * @param url
	 *            - URL de conexão/consulta
	 * @param headers
	 *            - Map de elementos do cabeçalho da requisição
	 * @param cacheContent
	 *            - Define se a pagina deve ou nao ser cacheada
	 * @param parseableBeanClazz
	 *            - Classe para parse de resposta JSON
	 * @return HttpData - contendo a resposta da requisição
	 */
	public HttpData getResultFromURL(Context context, String url, Map<String, String> headers, boolean cacheContent, Class<? extends ParseableBean> parseableBeanClazz) {

		return getResultFromURL(context, url, headers, null, cacheContent, parseableBeanClazz);

	}

	// ---------- Sobrecarga de métodos para consultas com configuração de conexão
	// ---------- //
	public HttpData getResultFromURL(Context context, String url, Map<String, String> headers, ConnectionConfig connectionConfig) {

		return getResultFromURL(context, url, headers, connectionConfig, false, null);

	}
	
	public HttpData getResultFromURL(Context context, String url, Map<String, String> headers, ConnectionConfig connectionConfig, Class<? extends ParseableBean> parseableBeanClazz) {

		return getResultFromURL(context, url, headers, connectionConfig, false, parseableBeanClazz);

	}

	public HttpData getResultFromURL(Context context, String url, Map<String, String> headers, ConnectionConfig connectionConfig, boolean cacheContent) {

		return getResultFromURL(context, url, headers, connectionConfig, cacheContent, null);

	}

	/**
	 * Esta função a única diferença deste da anterior é que você pode desligar
	 * o cache de pagina, e esta função sim possui uma versão com o parse já
	 * definido.
	 * 
	 * @param context
	 *            - Contexto da requisi‌ção
	 * @param url
	 *            - URL de conexão/consulta
	 * @param headers
	 *            - Map de elementos do cabeçalho da requisição
	 * @param cacheContent
	 *            - Define se a pagina deve ou nao ser cacheada
	 * @param parseableBeanClazz
	 *            - Classe para parse de resposta JSON
	 * @return HttpData - contendo a resposta da requisição
	 */
	public HttpData getResultFromURL(Context context, String url, Map<String, String> headers, ConnectionConfig connectionConfig, boolean cacheContent, Class<? extends ParseableBean> parseableBeanClazz) {

		// Preparing sets the fields that executeRequest reads, so the two calls must stay in this
		// order.
		return executeRequest(prepareForHttpGet(context, url, headers, connectionConfig, cacheContent, parseableBeanClazz));

	}

	// ---------- Sobrecarga de métodos para envio de dados ---------- //
	public void putDataToURL(Context context, String url, String data, Map<String, String> headers) {

		// The void overloads drop the HttpData returned by the six-argument overload.
		putDataToURL(context, url, data, headers, null, false);

	}

	public void putDataToURL(Context context, String url, String data, Map<String, String> headers, boolean cacheContent) {

		putDataToURL(context, url, data, headers, null, cacheContent);

	}

	// ---------- Sobrecarga de métodos para envio de dados com configuração de
	// conexão ---------- //
	public void putDataToURL(Context context, String url, String data, Map<String, String> headers, ConnectionConfig connectionConfig) {

		putDataToURL(context, url, data, headers, connectionConfig, false);

	}

	/**
	 * Mesma coisa que a função anterior, contendo a opção para desligar ou
	 * ligar o cache de paginas.
	 * 
	 * @param context
	 *            - Contexto da requisi‌ção
	 * @param url
	 *            - URL de conexão/consulta
	 * @param data
	 *            - dados a serem postados
	 * @param headers
	 *            - Map de elementos do cabeçalho da requisição
	 * @param cacheContent
	 *            - Define se a pagina deve ou nao ser cacheada
	 */
	public HttpData putDataToURL(Context context, String url, String data, Map<String, String> headers, ConnectionConfig connectionConfig, boolean cacheContent) {

		return executeRequest(prepareForHttpPut(context, url, data, headers, connectionConfig, cacheContent));

	}

	// ---------- Sobrecarga de métodos para envio de dados com configuração de
	// conexão ---------- //
	public HttpData postDataToURL(Context context, String url, String data, Map<String, String> headers) {

		return postDataToURL(context, url, data, headers, null);

	}

	/**
	 * @param context
	 *            - Contexto da requisi‌ção
	 * @param url
	 *            - URL de conexão/consulta
	 * @param data
	 *            - dados a serem postados
	 * @param headers
	 *            - Map de elementos do cabeçalho da requisição
	 * @param connectionConfig
	 *            - parâmetros de configuração da conexão
	 * @return HttpData - contendo a resposta da requisição
	 */
	public HttpData postDataToURL(Context context, String url, String data, Map<String, String> headers, ConnectionConfig connectionConfig) {

		return executeRequest(prepareForHttpPost(context, url, data, headers, connectionConfig));

	}

	// ---------- Sobrecarga de métodos para envio de dados com configuração de
	// conexão ---------- //
	public HttpData postDataToURL(Context context, String url, Map<String, String> postEntityParams, Map<String, String> headers) throws UnsupportedEncodingException {

		return postDataToURL(context, url, postEntityParams, headers, null);

	}

	/**
	 * @param context
	 *            - Contexto da requisi‌ção
	 * @param url
	 *            - URL de conexão/consulta
	 * @param postEntityParams
	 *            - dados a serem postados
	 * @param headers
	 *            - Map de elementos do cabeçalho da requisição
	 * @param connectionConfig
	 *            - parâmetros de configuração da conexão
	 * @return HttpData - contendo a resposta da requisição
	 */
	public HttpData postDataToURL(Context context, String url, Map<String, String> postEntityParams, Map<String, String> headers, ConnectionConfig connectionConfig) throws UnsupportedEncodingException {

		return executeRequest(prepareForHttpPost(context, url, postEntityParams, headers, connectionConfig));

	}

	// ---------- Sobrecarga de métodos para envio de dados com configuração de
	// conexão ---------- //
	public HttpData deleteFromURL(Context context, String url, Map<String, String> headers) {

		return deleteFromURL(context, url, headers, null);

	}

	/**
	 * @param context
	 *            - Contexto da requisi‌ção
	 * @param url
	 *            - URL de conexão/consulta
	 * @param headers
	 *            - Map de elementos do cabeçalho da requisição
	 * @param connectionConfig
	 *            - parâmetros de configuração da conexão
	 */
	public HttpData deleteFromURL(Context context, String url, Map<String, String> headers, ConnectionConfig connectionConfig) {

		return executeRequest(prepareForHttpDelete(context, url, headers, connectionConfig));

	}

	// =========================================================================================================================
	// ---------- Fim - Metodos publicos de Requisicao Sincrona ---------- //
	// =========================================================================================================================

	/**
	 * Executa a montagem do request Http do tipo POST. Constroi o corpo e os
	 * headers da requisicao.
	 * 
	 * @param context
	 *            - Contexto da requisi‌ção
	 * @param url
	 *            - URL de conexão/consulta
	 * @param postEntityParams
	 *            - dados a serem postados
	 * @param headers
	 *            - Map de elementos do cabeçalho da requisição
	 * @param connectionConfig
	 *            - parâmetros de configuração da conexão
	 * @return request (HttpPost) configurado da requisição a ser realizada
	 */
	public HttpEntityEnclosingRequestBase prepareForHttpPost(final Context context, final String url, final Map<String, String> postEntityParams, final Map<String, String> headers,
	        final ConnectionConfig connectionConfig) throws UnsupportedEncodingException {

		this.mContext = context;

		initConnectionConfig(connectionConfig); // inicializa o caso null

		// POST preparation does not touch mCacheContents or mParseableBeanClazz, so the values
		// left by an earlier GET or PUT on this instance still apply when the request runs.
		HttpEntityEnclosingRequestBase httpPost = new HttpPost(url);

		List<NameValuePair> formParams = new ArrayList<>();

		if (postEntityParams != null) {
			Set<Map.Entry<String, String>> paramsSet = postEntityParams.entrySet();
			for (Map.Entry<String, String> entry : paramsSet) {
				formParams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
		}

		// Pairs are form-encoded as UTF-8, so {"a": "b c"} is sent as "a=b+c". A null or empty map
		// sends an empty body. Pair order follows the map's iteration order.
		UrlEncodedFormEntity postEntity = new UrlEncodedFormEntity(formParams, UTF8);

		httpPost.setEntity(postEntity);

		populateHeaders(headers, httpPost);

		setUserAgent(context, httpPost);

		return httpPost;

	}

	/**
	 * Executa a montagem do request Http do tipo POST. Constroi o corpo e os
	 * headers da requisicao.
	 * 
	 * @param context
	 *            - Contexto da requisi‌ção
	 * @param url
	 *            - URL de conexão/consulta
	 * @param data
	 *            - dados a serem postados
	 * @param headers
	 *            - Map de elementos do cabeçalho da requisição
	 * @param connectionConfig
	 *            - parâmetros de configuração da conexão
	 * @return request (HttpPost) configurado da requisição a ser realizada
	 */
	public HttpEntityEnclosingRequestBase prepareForHttpPost(final Context context, final String url, final String data, final Map<String, String> headers,
	        final ConnectionConfig connectionConfig) {

		this.mContext = context;

		initConnectionConfig(connectionConfig); // inicializa o caso null

		HttpEntityEnclosingRequestBase httpPost = new HttpPost(url);

		setEntity(data, httpPost);

		populateHeaders(headers, httpPost);

		setUserAgent(context, httpPost);

		return httpPost;
	}

	/**
	 * Executa a montagem do request Http do tipo GET. Constroi o corpo e os
	 * headers da requisição.
	 * 
	 * @param context
	 *            - Contexto da requisição
	 * @param url
	 *            - URL de conexão/consulta
	 * @param headers
	 *            - Map de elementos do cabeçalho da requisição
	 * @param connectionConfig
	 *            - parāmetros de configuração da conexão
	 * @param cacheContent
	 *            - Define se a pagina deve ou nao ser cacheada
	 * @param parseableBeanClazz
	 *            - Classe para parse de resposta JSON
	 * @return request (HttpGet) configurado da requisição a ser realizada
	 */
	public HttpRequestBase prepareForHttpGet(final Context context, final String url, final Map<String, String> headers, final ConnectionConfig connectionConfig, final boolean cacheContent,
	        final Class<? extends ParseableBean> parseableBeanClazz) {

		this.mContext = context;

		initConnectionConfig(connectionConfig); // inicializa o caso null

		// This cache flag and the parse class stay in the fields and also affect later requests on
		// this instance that do not set them.
		this.mCacheContents = cacheContent;
		this.mParseableBeanClazz = parseableBeanClazz;

		HttpRequestBase httpGet = new HttpGet(url);

		populateHeaders(headers, httpGet);

		setUserAgent(context, httpGet);

		return httpGet;

	}

	/**
	 * Executa a montagem do request Http do tipo PUT. Constroi o corpo e os
	 * headers da requisição.
	 * 
	 * @param context
	 *            - Contexto da requisição.
	 * @param url
	 *            - URL de conexão/consulta.
	 * @param data
	 *            - dados a serem postados.
	 * @param headers
	 *            - Map de elementos do cabeçalho da requisição.
	 * @param connectionConfig
	 *            - parâmetros de configuração da conexão.
	 * @param cacheContent
	 *            - Define se a pagina deve ou nao ser cacheada.
	 * @return request (HttpPut) configurado da requisição.
	 */
	public HttpRequestBase prepareForHttpPut(final Context context, final String url, final String data, final Map<String, String> headers, final ConnectionConfig connectionConfig,
	        final boolean cacheContent) {

		this.mContext = context;

		initConnectionConfig(connectionConfig); // inicializa o caso null

		// PUT resets the cache flag but keeps any parse class left by an earlier GET.
		this.mCacheContents = cacheContent;

		HttpEntityEnclosingRequestBase httpPut = new HttpPut(url);

		setEntity(data, httpPut);

		populateHeaders(headers, httpPut);

		setUserAgent(context, httpPut);

		return httpPut;

	}

	/**
	 * Executa a montagem do request Http do tipo DELETE. Constroi o corpo e os
	 * headers da requisicao.
	 * 
	 * @param context
	 *            - Contexto da requisi‌ção.
	 * @param url
	 *            - URL de conexão/consulta.
	 * @param headers
	 *            - Map de elementos do cabeçalho da requisição
	 * @param connectionConfig
	 *            - parâmetros de configuração da conexão.
	 * @return - Objeto contendo o request (HttpDelete) da requisição a ser
	 *         realizada.
	 */
	public HttpRequestBase prepareForHttpDelete(final Context context, final String url, final Map<String, String> headers, final ConnectionConfig connectionConfig) {

		// DELETE keeps both the cache flag and the parse class from earlier calls on this
		// instance.
		this.mContext = context;
		initConnectionConfig(connectionConfig); // inicializa o caso null

		HttpRequestBase httpDelete = new HttpDelete(url);

		populateHeaders(headers, httpDelete);

		setUserAgent(context, httpDelete);

		return httpDelete;

	}

	// =========================================================================================================================
	// ---------- Inicio - Metodos utilitarios de requisicao http ---------- //
	// =========================================================================================================================

	/**
	 * A partir do Request, executa a chamada em rede e aguarda o retorno.
	 * 
	 * @param httpRequestBase
	 *            - request a ser realizado pela conexão Http.
	 * @return - Objeto (HttpData) contendo o statusCode, headers e os dados de
	 *         resposta.
	 */
	public HttpData executeRequest(HttpRequestBase httpRequestBase) {

		HttpData httpData = null;

		String requestedUrl = httpRequestBase.getURI().toString();

		LogUtil.debug(TAG, "---------- ANTES >>> URL: " + requestedUrl);

		try {

			HttpContext httpContext = new BasicHttpContext();

			HttpClient httpclient;

			if (mCacheContents) {

				httpclient = AndroidHttpClient.getHttpClient();

				configCredentialsProvider(httpclient);

				configRedirecting(httpclient);

				// Wrapping comes last because configCredentialsProvider casts to DefaultHttpClient
				// and configRedirecting writes the underlying client's params; the
				// CachingHttpClient returned here is neither of those.
				httpclient = getCachingHttpClient(httpclient);
			} else {

				httpclient = AndroidHttpClient.getHttpClient();

				configCredentialsProvider(httpclient);

				configRedirecting(httpclient);
			}

			httpData = getHttpData(httpRequestBase, httpclient, httpContext, this.mCacheContents);

		} catch (IOException e) {
			LogUtil.error(TAG, e.getMessage(), e);
		} finally {
			// The finally block always leaves a non-null HttpData with requestedUrl set. After an
			// IOException the result keeps the default statusCode of a new HttpData and has no
			// data.
			if (httpData == null)
				httpData = new HttpData();

			httpData.requestedUrl = requestedUrl;
		}

		LogUtil.debug(TAG, "LOG_REQUESTS_AND_RESPONSES", "----------- RESPONSE ------------");
		LogUtil.debug(TAG, "LOG_REQUESTS_AND_RESPONSES", "---- RESPONSE requestURL: " + httpData.requestedUrl);

		String statusCodeMsg = "---- statusCode: ";
		// The negative codes are local markers set by this class, not HTTP status codes. The named
		// cases only label them in the log.
		switch (httpData.statusCode) {
		case -1101:
			statusCodeMsg += httpData.statusCode + " [HTTP_ERROR_INVALID_URL]";
			break;
		case -1003:
			statusCodeMsg += httpData.statusCode + " [HTTP_OK_CACHED_CONTENT_WITH_CONNECTION]";
			break;
		case -1002:
			statusCodeMsg += httpData.statusCode + " [HTTP_OK_CACHED_CONTENT_WITHOUT_CONNECTION]";
			break;
		case -1001:
			statusCodeMsg += httpData.statusCode + " [HTTP_CONECTION_OUT]";
			break;
		default:
			statusCodeMsg += httpData.statusCode;
			break;
		}

		LogUtil.debug(TAG, "LOG_REQUESTS_AND_RESPONSES", statusCodeMsg);
		
		if (httpData.headers != null) {
            for (String h : httpData.headers.keySet()) {
                LogUtil.debug(TAG, "LOG_REQUESTS_AND_RESPONSES", "---- RESPONSE headers: [" + h + "] : " + httpData.headers.get(h));
            }
        }
		
		if (httpData.data != null) {
        	// Logged one line per body line, so a long body produces many log entries.
        	String[] logs = httpData.data.split("\\n");
        	for(String log:logs) {
        		LogUtil.debug(TAG, "LOG_REQUESTS_AND_RESPONSES", "---- data: " + log);
        	}
        	
        }
		
		LogUtil.debug(TAG, "LOG_REQUESTS_AND_RESPONSES", "\n");

		return httpData;
	}

	private HttpData getHttpData(HttpRequestBase httpRequestBase, HttpClient httpclient, HttpContext httpContext, boolean cacheContents) throws IOException, ClientProtocolException {

		HttpData httpData;

		if (cacheContents) {

            // With no connection the request still goes through the caching client, so a stored
            // response can be served. Its real HTTP status is then replaced by -1002, and a
            // failure to find one becomes -1001.
            if (!HttpUtil.verifyConnection(mContext)) { // se não possuir conexão pega o conteúdo no cache

                try {
                    httpData = getHttpData(httpRequestBase, httpclient, httpContext);
                    httpData.statusCode = -1002; // HTTP_OK_CACHED_CONTENT_WITHOUT_CONNECTION
                    LogUtil.debug(TAG, "Sem conexão de internet, conteúdo recuperado no cache.");
                } catch (IOException e) {
                    httpData = getSingleHttpData(-1001); // HTTP_CONECTION_OUT
                    LogUtil.debug(TAG, "Sem conexão de internet, conteúdo não encontrado no cache.");
                }

            } else {

                httpData = getHttpData(httpRequestBase, httpclient, httpContext);
            }

        } else {

            // Without the cache flag, an offline device returns -1001 at once and no request is
            // sent.
            if (!HttpUtil.verifyConnection(mContext)) {
                httpData = getSingleHttpData(-1001); // HTTP_CONECTION_OUT
            } else {
                httpData = getHttpData(httpRequestBase, httpclient, httpContext);
            }
        }

		return httpData;
	}

	private HttpData getHttpData(HttpRequestBase httpRequestBase, HttpClient httpclient, HttpContext httpContext) throws IOException, ClientProtocolException {

		HttpResponse httpResponse = handleResponse(httpclient, httpContext, httpRequestBase);

		return getHttpData(httpResponse, httpRequestBase);

	}

	private HttpData getHttpData(HttpResponse httpResponse, HttpRequestBase httpRequestBase) throws IOException {

		HttpData httpData = new HttpData();

		// Headers go into a HashMap, so when a name repeats only the last value is kept.
		Map<String, String> requestHeaders = new HashMap<String, String>();
		populateHeaders(httpRequestBase.getAllHeaders(), requestHeaders);

		// Header names are case-insensitive in HTTP (a server or proxy may send "X-mip-validate").
		Map<String, String> responseHeaders = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		populateHeaders(httpResponse.getAllHeaders(), responseHeaders);

		httpData.statusCode = httpResponse.getStatusLine().getStatusCode();
		httpData.headers = responseHeaders; // retorna os headers de response

		// Requests whose Accept header starts with "image/" get the body as a buffered InputStream
		// in inputStream and leave data null. All other requests get the body as text in data.
		if (requestHeaders != null && requestHeaders.get("Accept") != null && requestHeaders.get("Accept").startsWith("image/")) {

			httpData.inputStream = getFileResponseContent(httpResponse);

            LogUtil.debug(TAG, "LOG_REQUESTS_AND_RESPONSES", "---- inputStream: " + httpData.inputStream + "\n\n");

		} else {
			httpData.data = getResponseContent(httpResponse);

            // Parsing runs only for status 200 with a parse class set. The class needs an
            // accessible no-argument constructor. A failure to create it is logged and leaves
            // parsedData unset.
            if (httpData.statusCode == 200 && mParseableBeanClazz != null) {

                try {

                    ParseableBean parseableBean = mParseableBeanClazz.newInstance();
                    httpData.parsedData = parseableBean.parse(httpData.data);

                } catch (InstantiationException e) {
                    LogUtil.error(TAG, "Erro ao instanciar ParseableBean");
                } catch (IllegalAccessException e) {
                    LogUtil.error(TAG, "Erro de acesso ilegal (reflection) ao tentar instanciar ParseableBean");
                }
            }

		}

		return httpData;
	}

	private HttpData getSingleHttpData(int httpStatus) {
		HttpData httpData = new HttpData();
		httpData.statusCode = httpStatus;
		return httpData;
	}

	public HttpResponse handleResponse(HttpClient httpclient, HttpContext httpContext, HttpRequestBase httpRequestBase) throws IOException, ClientProtocolException {

		// Timeouts go on the request's own params, so they apply to this request only and take
		// precedence over the client defaults.
		configTimeout(httpRequestBase.getParams(), mConnectionConfig.getConnectionTimeout(), mConnectionConfig.getSocketTimeout());

		HttpResponse httpResponse;

		if (mConnectionConfig.isUsesPersistentCookies()) {

            // A new persistent store is opened for each request. The anonymous CookieStore
            // forwards every call to it, and attaching it to this HttpContext limits its use to
            // this one execution.
            final NewPersistentCookieStore persistentCookieStore = new NewPersistentCookieStore(this.mContext);

            // Wrapper que delega ao armazenamento persistente de cookies
			CookieStore cookieStore = new CookieStore() {
				@Override
				public void addCookie(Cookie cookie) {
					persistentCookieStore.addCookie(cookie);
				}

				@Override
				public void clear() {
					persistentCookieStore.clear();
				}

				@Override
				public boolean clearExpired(Date expiry) {
					return persistentCookieStore.clearExpired(expiry);
				}

				@Override
				public List<Cookie> getCookies() {
					return persistentCookieStore.getCookies();
				}
			};

			httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);

			httpResponse = httpclient.execute(httpRequestBase, httpContext);

		} else {

			// Without persistent cookies the request runs with no context, so the client's own
			// cookie handling applies.
			httpResponse = httpclient.execute(httpRequestBase);

		}
		
		 // Request headers are logged only on the non-caching path.
		 if(!mCacheContents) {
	            Header[] headers = httpRequestBase.getAllHeaders();
	            for (int i = 0; i < headers.length; i++) {
	                LogUtil.debug(TAG, "LOG_REQUESTS_AND_RESPONSES", "---- REQUEST headers: [" + headers[i].getName() + "] : " + headers[i].getValue());
	            }
	        }

		return httpResponse;
	}

	private InputStream getFileResponseContent(HttpResponse response) throws IOException {

		InputStream ret = null;

		HttpEntity entity = response.getEntity();

		BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);

		// A negative length means the buffered entity reports it as unknown, and the caller then
		// gets null instead of a stream.
		if (bufHttpEntity.getContentLength() >= 0) {
			ret = bufHttpEntity.getContent();
		}

		return ret;
	}

	public boolean verifyConnection(Context context) {
		boolean state = true;

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A null NetworkInfo means there is no active network. Note that a network that is still
		// connecting counts as connected here.
		if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
			state = false;
		}
		return state;
	}

	/**
	 * 
	 * @param timeoutConnection
	 *            - Tempo de pooling na abertura da conexão.
	 * @param timeoutSocket
	 *            - Tempo de pooling na requisição/resposta.
	 */
	public void configTimeout(HttpParams httpParams, int timeoutConnection, int timeoutSocket) {
		// HttpClient reads both values in milliseconds, and 0 means no timeout.
		HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
		HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
	}

	private String getResponseContent(HttpResponse response) throws IOException {

		String content = null;

		HttpEntity entity = response.getEntity();
		if (entity != null) {
			InputStream inputStream = entity.getContent();
			try {

			BufferedReader reader;
			// Without a configured response charset the platform default decodes the body.
			if (mConnectionConfig != null && mConnectionConfig.getResponseCharset() != null) {
				reader = new BufferedReader(new InputStreamReader(inputStream, mConnectionConfig.getResponseCharset()));
			} else {
				reader = new BufferedReader(new InputStreamReader(inputStream));
			}

			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine drops every line terminator and a single "\n" is appended after each
				// line. For example, "a\r\nb" becomes "a\nb\n": CRLF turns into LF and a trailing
				// newline is added. An empty body gives "" and a missing entity gives null.
				sb.append(line + "\n");
			}
			content = sb.toString();

			} finally {
			inputStream.close();

			entity.consumeContent();
			}
		}

		return content;
	}

	public void setUserAgent(Context context, HttpRequestBase httpRequestBase) {

		String userAgent = WebSettings.getDefaultUserAgent(context);

		// The User-Agent is set after populateHeaders, so it replaces any User-Agent the caller
		// passed in headers. The default WebView User-Agent is read without building a WebView.
		httpRequestBase.setHeader("User-Agent", userAgent);

		LogUtil.debug(TAG, "User-Agent - " + userAgent);

	}

	public void populateHeaders(final Map<String, String> headers, HttpRequestBase httpPost) {

		if (headers != null && !headers.isEmpty()) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				// setHeader replaces any header already present with the same name, so each map
				// key yields exactly one header.
				httpPost.setHeader(header.getKey(), header.getValue());

			}
		}

	}

	public void populateHeaders(final Header[] headers, Map<String, String> headersMap) {

		// Header arrays from HttpClient are never null, but an empty array leaves the map
		// unchanged.
		for (int i = 0; i < headers.length; i++) {
			headersMap.put(headers[i].getName(), headers[i].getValue());
		}

	}

	public void setEntity(String data, HttpEntityEnclosingRequestBase httpEntityEnclosingRequestBase) {
		try {

			StringEntity putEntity;

			if (mConnectionConfig != null) {
				// Every prepare method runs initConnectionConfig first, so the else branch is
				// reached only when setEntity is called directly. It then uses the library's
				// default charset.
				putEntity = new StringEntity(data, mConnectionConfig.getEntityCharsetToRequest());
			} else {
				putEntity = new StringEntity(data);
			}

			httpEntityEnclosingRequestBase.setEntity(putEntity);

		} catch (UnsupportedEncodingException e) {
			// After an encoding error the request keeps no body and is still sent.
			LogUtil.error(TAG, "Erro ao tentar enviar dados em PUT.", e);
		}

	}

    private CachingHttpClient getCachingHttpClient(HttpClient client) {
        CacheConfig cacheConfig = new CacheConfig();
        int MAX_CACHE_ENTRIES = 10000;
        cacheConfig.setMaxCacheEntries(MAX_CACHE_ENTRIES);
        // This caps each cached response at 108192 bytes, about 105.6 KiB. Larger responses are
        // passed through without being stored. Up to 10000 entries are kept in total.
        int MAX_OBJECT_SIZE_BYTES = 108192;
        cacheConfig.setMaxObjectSizeBytes(MAX_OBJECT_SIZE_BYTES);
        // As a shared cache, responses marked private are not stored unless the config sets
        // ignorePrivateCacheHeader.
        cacheConfig.setSharedCache(true);

        // The flag is set only when the config asks for it, so otherwise the CacheConfig default
        // stays.
        if (mConnectionConfig != null && mConnectionConfig.isIgnorePrivateCacheHeader()) {
            cacheConfig.setSharedCache(!mConnectionConfig.isIgnorePrivateCacheHeader());
        }

        File directory;

        // The system cache directory can be cleared by Android when storage runs low. The private
        // "androidFramework" directory stays until the app removes it.
        if (mConnectionConfig.isUsesCacheDirectory()) {
            directory = mContext.getCacheDir();
        } else {
            directory = mContext.getDir("androidFramework", Context.MODE_PRIVATE);
            directory.mkdir();
        }

        // The resource factory and the storage share one directory, so cached bodies and their
        // entries stay together.
        PersistentFileResourceFactory fileResourcefactory = new PersistentFileResourceFactory(directory);

        PersistentHttpCacheStorage cache = new PersistentHttpCacheStorage(directory);

        return new CachingHttpClient(client, fileResourcefactory, cache, cacheConfig);
    }

	private void configRedirecting(HttpClient httpclient) {
		// This writes to the params shared by the client, so the setting also affects other
		// requests made with the same client.
		HttpClientParams.setRedirecting(httpclient.getParams(), mConnectionConfig.isFollowRedirects());
	}

	private void configCredentialsProvider(HttpClient httpClient) {
		// The cast requires the client to be a DefaultHttpClient. It is reached only when a
		// credentials provider is configured.
		if (mConnectionConfig.getCredProvider() != null) {
			DefaultHttpClient tempHttpClient = (DefaultHttpClient) httpClient;
			tempHttpClient.setCredentialsProvider(mConnectionConfig.getCredProvider());
		}
	}

	/**
	 * A null config is replaced by a default ConnectionConfig. After any prepare method,
	 * mConnectionConfig is therefore non-null, which handleResponse, configRedirecting and
	 * configCredentialsProvider rely on.
	 */
	private void initConnectionConfig(ConnectionConfig connectionConfig) {

		if (connectionConfig != null) {
			this.mConnectionConfig = connectionConfig;
		} else {
			this.mConnectionConfig = new ConnectionConfig();
		}

	}

	// =============================================================================================================================
	// -------------------------------------------- Fim - Metodos utilitarios de requisicao http ---------------------------------------------- //
	// =============================================================================================================================

}
