package br.com.bellalio.minhaoi.http.facade;

import android.content.Context;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.util.ServerURLsUtil;

import java.util.HashMap;
import java.util.Map;

import br.com.bellalio.android.framework.async.http.ConnectionConfig;
import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.async.http.facade.AsyncHttpFacade;
import br.com.bellalio.android.framework.util.PackageUtils;
import br.com.bellalio.android.framework.util.PreferencesUtils;

/**
 * Fachada que realiza as requisições http para o server
 * 
 *
 */
public class AppHttpFacade {
	
	//Códigos para solicitação de serviços
	public static int LOAD_HOME_PRODUCTS = 7231;
	public static int LOAD_HOME_BILLINGS = 7223;
	public static int LOAD_HOME_RECHARGE = 7777;
	public static int LOAD_HOME_HELP = 7214;
	public static int LOAD_GENERIC = 7654;

	/**
	 * Launcher afinado com a fachada 
	 */
	AsyncHttpFacade mAsyncHttpFacade = null;
	/**
	 * Configuração de cabeçalho de requisição fixo para a fachada 
	 */
	Map<String, String> mHeaders = ServerURLsUtil.defaultHeaders;
	/**
	 * Configuração de timeout do launcher da fachada 
	 */
	ConnectionConfig mConnectionConfig = new ConnectionConfig();
	/**
	 * Contexto para qual a fachada prestará serviço 
	 */
	private Context mContext;

	/**
	 * Constroi uma fachada para requisições http
	 * @param delegate  Delegate para resposta de requisição
	 * @param context Contexto para qual vai prestar serviço
	 */
	public AppHttpFacade(SimpleHttpResponseStatusListener delegate, Context context){

		if(context != null){
			mContext = context;
			//Adiciona a versão do app no cabeçalho da requisição
			mHeaders.put("X-MIP-APP-VERSION", PackageUtils.getVersion(context));
		}
		if(delegate != null){
			mAsyncHttpFacade = new AsyncHttpFacade(delegate);
		}
		//Timeouts da conexão
		mConnectionConfig.setConnectionTimeout(30000);
		mConnectionConfig.setSocketTimeout(30000);
	}

	/**
	 * Envia dados de login e senha para o servidor
	 * 
	 * @param login login do usuário
	 * @param senha senha do usuário
	 */
	public void executeLogin(String login, String senha){
		Map<String, String> headers = new HashMap<String, String>(this.mHeaders);
		headers.put("X-MIP-USERNAME", login);    						            		
		headers.put("X-MIP-PASSWORD", senha);
		mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getConfigURL(mContext), headers, mConnectionConfig);
	}
	/**
	 * Envia a resposta do captcha para o servidor
	 * 
	 * @param nextUrl resposta do captcha
	 * @param headers Cabeçalho de requisição adicional
	 */
	public void executeLogin(String nextUrl, Map<String, String> headers){
		Map<String, String> mHeaders = new HashMap<String, String>(this.mHeaders);
		mHeaders.putAll(headers);
		mHeaders.put("X-MIP-Authorization", "Captcha "+nextUrl); 
		mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getConfigURL(mContext), mHeaders, mConnectionConfig);
	}
	/**
	 * Busca dados de config. no servidor
	 */
	public void loadConfigData(){
		mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getConfigURL(mContext), mHeaders, mConnectionConfig);
	}
	/**
	 * Busca dados no servidor
	 */
	public void loadHomeData(){
		mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getHomeURL(mContext), mHeaders, mConnectionConfig);
	}
	/**
	 * Busca dados no servidor
	 */
	public void loadRechargeData(){
		mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getRechargeURL(mContext), mHeaders, mConnectionConfig);
	}
	/**
	 * Enviar dados para autorização do débito automático
	 * @param request Corpo da requisicao em formato JSON
	 * @param billingNumber Número da conta
	 */
	public void putDataAutomaticDebit(String request,String billingNumber){
		Map<String, String> headers = new HashMap<String, String>(this.mHeaders);
		headers.put("Content-type", "application/json");
		headers.put("billingId", billingNumber);
		mAsyncHttpFacade.putDataToURL(mContext, ServerURLsUtil.getAutomaticDebitURL(mContext), request, headers,mConnectionConfig);
	}
	/**
	 * Busca dados do débito automático dado o billingId cadastrado
	 * @param billingId Número do billingId
	 */
	public void loadAutomaticDebitData(String billingId){
		Map<String, String> headers = new HashMap<String, String>(this.mHeaders);
		headers.put("billingId", billingId);
		mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getAutomaticDebitURL(mContext), headers, mConnectionConfig);
	}
	/**
	 * Solicita dados da página de ajuda
	 */
	public void loadHelpData(){
		mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getHelpURL(mContext), mHeaders, mConnectionConfig);
	}
	/**
	 * Solicitar dados de <i>billing</i>
	 */
	public void loadBillingsData(){
		mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getBillingsURL(mContext), mHeaders, mConnectionConfig);
	}
	/**
	 * Solicitar dados de uma tela interna
	 * @param URL URL para requisição
	 */
	public void loadInternalScreenData(String URL){
		mAsyncHttpFacade.getResultFromURL(mContext, URL, mHeaders, mConnectionConfig);
	}
	/**
	 * Carrega dados de tela genéricos
	 * @param URL URL para requisição
	 */
	public void loadGenericData(String URL){
		mAsyncHttpFacade.getResultFromURL(mContext, URL, mHeaders, mConnectionConfig);
	}
	/**
	 * Carrega dados de tela genéricos com header de login
	 * @param URL URL para requisição
	 */
	public void loadGenericDataWithLoginHeaders(String URL){
		Map<String, String> headers = new HashMap<String, String>(this.mHeaders);
		headers.put("X-MIP-USERNAME", PreferencesUtils.getStringPreference(mContext, R.string.pref_login, ""));
		headers.put("X-MIP-PASSWORD", PreferencesUtils.getStringPreference(mContext, R.string.pref_senha, ""));
		mAsyncHttpFacade.getResultFromURL(mContext, URL, headers, mConnectionConfig);
	}
	/**
	 * Carrega a imagem para ser usada como CAPTCHA assíncronamente
	 * @param URL URL para requisição
	 */
	public void loadCaptchaImageFromURL(String URL){
		Map<String, String> headers = new HashMap<String, String>(mHeaders);
		headers.put("Accept", "image/jpeg");
		mAsyncHttpFacade.getResultFromURL(mContext, URL+"?width=200", headers, mConnectionConfig);
	}
	/**
	 * <i>Mock</i> para a lista de links para imagens
	 * de cabeçalho
	 */
	public void loadBackgroundsData(){
		mAsyncHttpFacade.getResultFromResource(mContext, R.xml.mock_backgrounds, mHeaders);
	}
	/**
	 * <i>Mock</i> para mensagens na tela inicial 
	 */
	public void loadMessageMockData(){
		mAsyncHttpFacade.getResultFromResource(mContext, R.xml.mock_messages, mHeaders);
	}
	/**
	 * <i>Mock</i> para dados de billings 
	 */
	public void loadBillingsMockData(){
		mAsyncHttpFacade.getResultFromResource(mContext, R.xml.mock_billings, mHeaders);
	}
	/**
	 * <i>Mock</i> para dados de um billing 
	 */
	public void loadBillingMockData(){
		mAsyncHttpFacade.getResultFromResource(mContext, R.xml.mock_billing, mHeaders);
	}
	/**
	 * <i>Mock</i> para dados de config. 
	 */
	public void loadConfigMockData(){
		mAsyncHttpFacade.getResultFromResource(mContext, R.xml.mock_configuration, mHeaders);
	}
	/**
	 * <i>Mock</i> para dados para a tela inicial 
	 */
	public void loadHomeMockData(){
		mAsyncHttpFacade.getResultFromResource(mContext, R.xml.mock_home, mHeaders);
	}
	/**
	 * <i>Mock</i> para dados do centro de ajuda 
	 */
	public void loadHelpMockData(){
		mAsyncHttpFacade.getResultFromResource(mContext, R.xml.mock_help, mHeaders);
	}

	
	public void loadNotificationPoolData(String URL){
		Map<String, String> mHeaders = new HashMap<String, String>(this.mHeaders);
		mHeaders.put("X-MIP-USERNAME", PreferencesUtils.getStringPreference(mContext, R.string.pref_login, ""));
		mHeaders.put("X-MIP-PASSWORD", PreferencesUtils.getStringPreference(mContext, R.string.pref_senha, ""));
		mAsyncHttpFacade.getResultFromURL(mContext, URL, mHeaders, mConnectionConfig);
	}
	
	public void loadNotificationConfData(String URL){
		Map<String, String> mHeaders = new HashMap<String, String>(this.mHeaders);
		mHeaders.put("X-MIP-USERNAME", PreferencesUtils.getStringPreference(mContext, R.string.pref_login, ""));
		mHeaders.put("X-MIP-PASSWORD", PreferencesUtils.getStringPreference(mContext, R.string.pref_senha, ""));
		mAsyncHttpFacade.getResultFromURL(mContext, URL, mHeaders, mConnectionConfig);
	}
	/**
	 * Marca um item como importante
	 * @param nextUrl URL para requisição
	 */
	public void markAsImportant(String nextUrl) {
		Map<String, String> headers = new HashMap<String, String>(this.mHeaders);
		mAsyncHttpFacade.postDataToURL(mContext, nextUrl, "", headers);
	}
	

	public void postDataNotificationConf(String request){

		Map<String, String> headers = new HashMap<String, String>(this.mHeaders);
		headers.put("Content-type", "application/json");
		headers.put("X-MIP-USERNAME", PreferencesUtils.getStringPreference(mContext, R.string.pref_login, ""));
		headers.put("X-MIP-PASSWORD", PreferencesUtils.getStringPreference(mContext, R.string.pref_senha, ""));
		final String url = mContext.getString(R.string.preference_last_url_notification) + mContext.getString(R.string.url_notification_config);
		mAsyncHttpFacade.postDataToURL(mContext, url, request,headers);
	}
	
	/**
	 * Postar dados do usuário no servidor de conta <i>online<i>
	 * @param data
	 */
	public void postDataOnlineBilling(String data){
		Map<String, String> headers = new HashMap<String, String>(this.mHeaders);
		headers.put("Content-type", "application/json");
		mAsyncHttpFacade.postDataToURL(mContext, ServerURLsUtil.getOnlineAccountURL(mContext), data, headers, mConnectionConfig);
	}
	/**
	 * Registra o device para os servidores de <i>push</i> 
	 * para ser notificado
	 * @param url
	 * @param data
	 */
	public void registrerNotificationServer(String url, String data){
		Map<String, String> headers = new HashMap<String, String>(this.mHeaders);
		headers.put("Content-type", "application/json");
		mAsyncHttpFacade.postDataToURL(mContext, url, data, headers);
	}
	/**
	 * Realiza assinatura na promoção
	 * @param catID Identificador da categoria no CMS
	 * @param waspID Identificador da bag na CMS
	 */
	public void SignPromotion(String catID, int waspID){
		mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getSignPromotionURL(mContext, catID, waspID), mHeaders, mConnectionConfig);
	}
}
