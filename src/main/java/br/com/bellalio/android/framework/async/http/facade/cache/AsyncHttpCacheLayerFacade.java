package br.com.bellalio.android.framework.async.http.facade.cache;

import android.content.Context;
import android.os.AsyncTask;

import br.com.bellalio.android.framework.async.http.CachedHttpResponseStatusListener;
import br.com.bellalio.android.framework.async.http.ConnectionConfig;
import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.async.http.facade.AsyncHttpFacade;
import br.com.bellalio.android.framework.async.http.facade.cache.persist.SimplePersistCacheInterface;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.util.LogUtil;
import br.com.bellalio.android.framework.util.MD5Util;

import java.io.IOException;
import java.util.Map;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * Facade para fazer chamadas assincronas HTTP com a camada de cache.
 * A camada de persistencia do cache é definida pelo usuario através
 * da interface SimplePersistCacheInterface.
 *
 * <br><b>Esta classe deve ser instanciada conforme o exemplo abaixo:</b><br><br>
 * <pre>
 * PersistCacheInterfaceImp persistCacheInterface = new PersistCacheInterfaceImp();
 * HttpResponseStatusListenerImp httpResponseListener = new HttpResponseStatusListenerImp();
 * AsyncHttpCacheLayerFacade asyncFacade = AsyncHttpCacheLayerFacade.getInstance(context, httpResponseListener, persistCacheInterface);
 * </pre>
 *
 * Antes de cada request, o conteúdo em cache (se existir) é entregue ao listener;
 * ao receber a resposta, o conteúdo é salvo no cache se o request pediu cacheContent.<br>
 *
 * Os usuarios da AsyncHttpCacheLayerFacade receberão o resultado através do
 * listener CachedHttpResponseStatusListener.<br>
 *
 */
public class AsyncHttpCacheLayerFacade implements SimpleHttpResponseStatusListener {

	private static final String TAG = "AsyncHttpCacheLayerFacade";
	private static AsyncHttpCacheLayerFacade instance = null;
	private CachedHttpResponseStatusListener mListener;
	private SimplePersistCacheInterface cacheManager;
	private AsyncHttpFacade mAsyncHttpFacade = null;
	private static Context mContext;
	// cacheContent of the request whose answer comes next; onSuccess saves only when it is true.
	private boolean mCacheContent = true;

	/**
	 * Construtor
	 * 
	 */
	private AsyncHttpCacheLayerFacade(CachedHttpResponseStatusListener listener, SimplePersistCacheInterface persistCacheInterface) {
		this.mListener = listener;
		// Created once per instance with this class as its listener, so every HTTP result passes
		// through onSuccess or onGenericError below before reaching mListener.
		mAsyncHttpFacade = new AsyncHttpFacade(this);
		this.cacheManager = persistCacheInterface;
	}

	/**
	 * Retorna o singleton AsyncHttpCacheLayerFacade e inicializa o listener
	 * 
	 * @param context
	 * @param listener
	 * @param persistCacheInterface
	 * @return
	 */
	public static AsyncHttpCacheLayerFacade getInstance(Context context, CachedHttpResponseStatusListener listener,
			SimplePersistCacheInterface persistCacheInterface) {
		// The first call builds the one shared instance and its AsyncHttpFacade; later calls only
		// swap the listener and cache manager on that same instance.
		if (instance == null) {
			instance = new AsyncHttpCacheLayerFacade(listener, persistCacheInterface);
		} else {
			instance.mListener = null;
			instance.mListener = listener;

			instance.cacheManager = null;
			instance.cacheManager = persistCacheInterface;
		}

		// Static and overwritten on every call; onSuccess saves through this latest context, not
		// the one a request was started with.
		AsyncHttpCacheLayerFacade.mContext = context;

		return instance;
	}

	/**
	 * Recupera o resultado de uma dada URL
	 * 
	 * @param url
	 * @param headers
	 */
	public void getResultFromURL(Context context, String url, Map<String, String> headers) {
		getResultFromURL(context, url, headers, null, true);
	}

	/**
	 * Recupera o resultado de uma dada URL
	 * 
	 * @param url
	 * @param headers
	 * @param connConfig
	 */
	public void getResultFromURL(Context context, String url, Map<String, String> headers, ConnectionConfig connConfig) {
		getResultFromURL(context, url, headers, connConfig, true);
	}

	/**
	 * Recupera o resultado de uma dada URL
	 * 
	 * @param context
	 * @param url
	 * @param headers
	 * @param cacheContent
	 * @param connConfig
	 */
	public void getResultFromURL(Context context, String url, Map<String, String> headers, ConnectionConfig connConfig, boolean cacheContent) {
		LogUtil.debug(TAG, "LOG_CACHE_LAYER", "--------------- GET METHOD ------------");
		LogUtil.debug(TAG, "LOG_CACHE_LAYER", "---------- URL: " + url);
		LogUtil.debug(TAG, "LOG_CACHE_LAYER", "---------- headers: " + headers);

		// Inicia a thread que executa a chamada assincrona
		AsyncGetHttpCachedLayerTask task = new AsyncGetHttpCachedLayerTask(context, url, headers, connConfig, cacheContent);
		// The cache is read off the UI thread; the HTTP request starts only after that read
		// finishes, in onPostExecute.
		task.execute();
	}

	/**
	 * Envia um conteúdo para uma dada URL
	 * 
	 * @param url
	 * @param data
	 * @param headers
	 */
	public void putDataToURL(Context context, String url, String data, Map<String, String> headers) {
		putDataToURL(context, url, data, headers, null, true);
	}

	/**
	 * Envia um conteúdo para uma dada URL
	 * 
	 * @param url
	 * @param data
	 * @param headers
	 * @param connectionConfig
	 */
	public void putDataToURL(Context context, String url, String data, Map<String, String> headers, ConnectionConfig connectionConfig) {
		putDataToURL(context, url, data, headers, connectionConfig, true);
	}

	/**
	 * Envia um conteúdo para uma dada URL
	 * 
	 * @param url
	 * @param data
	 * @param headers
	 * @param connectionConfig
	 * @param cacheContent
	 */
	public void putDataToURL(Context context, String url, String data, Map<String, String> headers, ConnectionConfig connectionConfig, boolean cacheContent) {
		LogUtil.debug(TAG, "LOG_CACHE_LAYER", "--------------- PUT METHOD ------------");
		LogUtil.debug(TAG, "LOG_CACHE_LAYER", "---------- URL: " + url);
		LogUtil.debug(TAG, "LOG_CACHE_LAYER", "---------- headers: " + headers);
		LogUtil.debug(TAG, "LOG_CACHE_LAYER", "---------- data: " + data);

		// Inicia a thread que executa a chamada assincrona
		AsyncPutHttpCachedLayerTask task = new AsyncPutHttpCachedLayerTask(context, url, data, headers, connectionConfig, cacheContent);
		task.execute();
	}

	/**
	 * Custom AsyncTask that reads the cached content in a background thread,
	 * passes it to the listener and then performs the http get request.
	 */
	protected class AsyncGetHttpCachedLayerTask extends AsyncTask<Void, Void, String> {

		String url;
		Context context;
		Map<String, String> headers = null;
		ConnectionConfig connConfig;
		boolean cacheContent = true;

		public AsyncGetHttpCachedLayerTask(Context context, String url, Map<String, String> headers, ConnectionConfig connConfig, boolean cacheContent) {
			this.context = context;
			this.url = url;
			this.headers = headers;
			this.connConfig = connConfig;
			this.cacheContent = cacheContent;
		}

		@Override
		protected String doInBackground(Void... params) {
			String cachedContent = null;
			if (cacheManager != null)
				try {
					// The key is the MD5 of the URL alone, so headers do not split entries.
					// onSuccess stores under the MD5 of requestedUrl, so a hit needs that string
					// to equal this url.
					cachedContent = cacheManager.getEntry(context, MD5Util.md5(this.url));
					LogUtil.debug(TAG, "LOG_CACHE_LAYER", "--------------- Cache recuperado para a url: " + url);
					LogUtil.debug(TAG, "LOG_CACHE_LAYER", "--------------- Conteúdo do cache: " + cachedContent);
				} catch (IOException e) {
					// An IOException counts as a cache miss: null is returned and the request
					// still runs.
					LogUtil.error(TAG, "LOG_CACHE_LAYER", "--------------- Não existe cache para a url: " + url + " Erro: " + e);
				}
			return cachedContent;

		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread. Cached content goes out first, then the real request always
			// starts, so the listener may get onCacheSuccess followed by onSuccess or
			// onGenericError. mListener is read now, so it is whichever listener the latest
			// getInstance call set.
			super.onPostExecute(result);

			// envia cache
			if (result != null)
				mListener.onCacheSuccess(result);

			// efetua o request real
			mCacheContent = this.cacheContent;
			mAsyncHttpFacade.getResultFromURL(this.context, this.url, this.headers, this.connConfig, this.cacheContent);
		}

	}

	/**
	 * Same flow as the GET task: a PUT first reads the entry for its URL, and the data is not part
	 * of the key, so a GET and a PUT to the same URL share one cache entry.
	 */
	protected class AsyncPutHttpCachedLayerTask extends AsyncTask<Void, Void, String> {

		String url;
		Context context;
		String data;
		Map<String, String> headers = null;
		ConnectionConfig connectionConfig;
		boolean cacheContent = true;

		/**
		 * Construtor
		 * 
		 * @param url
		 * @param data
		 * @param headers
		 * @param connectionConfig
		 * @param cacheContent
		 */
		public AsyncPutHttpCachedLayerTask(Context context, String url, String data, Map<String, String> headers, ConnectionConfig connectionConfig,
				boolean cacheContent) {

			this.context = context;
			this.url = url;
			this.data = data;
			this.headers = headers;
			this.connectionConfig = connectionConfig;
			this.cacheContent = cacheContent;
		}

		@Override
		protected String doInBackground(Void... params) {
			String cachedContent = null;
			if (cacheManager != null)
				try {
					cachedContent = cacheManager.getEntry(context, MD5Util.md5(this.url));
					LogUtil.debug(TAG, "LOG_CACHE_LAYER", "--------------- Cache recuperado para a url: " + url);
					LogUtil.debug(TAG, "LOG_CACHE_LAYER", "--------------- Conteúdo do cache: " + cachedContent);
				} catch (IOException e) {
					LogUtil.error(TAG, "LOG_CACHE_LAYER", "--------------- Não existe cache para a url: " + url + " Erro: " + e);
				}
			return cachedContent;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// caso hajam dados de cache, repassa paro o listener
			if (result != null)
				mListener.onCacheSuccess(result);

			// efetua o request real
			mCacheContent = this.cacheContent;
			mAsyncHttpFacade.putDataToURL(this.context, this.url, this.data, this.headers, this.connectionConfig, this.cacheContent);
		}

	}

	/*
	 * Implementação da interface pra prover o encadeamento da chamada do
	 * listener, caso a conexão por ventura funcione
	 * 
	 * @See
	 * br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener
	 * #onSuccess(java.lang.Object)
	 */
	@Override
	public void onSuccess(Object object) {
		// Saves only when the request asked for cacheContent, with a non-null result and a cache
		// manager.
		if (mCacheContent && object != null && cacheManager != null) {
			// salva o cache
			try {
				// Only IOException is caught here, so a result of any other type throws
				// ClassCastException out of this method before the listener is called.
				HttpData httpData = (HttpData) object;
				cacheManager.putEntry(mContext, MD5Util.md5(httpData.requestedUrl), httpData.data);
				LogUtil.debug(TAG, "LOG_CACHE_LAYER", "--------------- Salvando cache para a url: " + httpData.requestedUrl);
			} catch (IOException e) {
				// A failed save is only logged; the listener below still gets the result.
				LogUtil.error(TAG, "LOG_CACHE_LAYER", "--------------- Erro ao salvar o cache: " + e);
			}
		}
		// repassa o resultado
		mListener.onSuccess(object);
	}

	@Override
	public void onGenericError(Object object) {
		// Nothing is written to the cache on error; content already delivered through
		// onCacheSuccess stands.
		LogUtil.debug(TAG, "LOG_CACHE_LAYER", "--------------- onGenericError");
		mListener.onGenericError(object);
	}

	@Override
	public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
		mListener.setTask(task);
	}

}
