/*
 * Holds one PackageVO, turns its fields into display strings, and runs the purchase request.
 * Results go to the listeners the presenter registers, through fireListener and
 * fireListenerWithValue keyed by ListenerTypes. attemptToBuy turns the terms checkbox state into
 * an accept or not-accept event. buyProduct checks connectivity, posts the buy request, parses the
 * JSON reply into a ServiceVO with Gson, and fires a success, service-error or no-connection
 * event.
 */
package com.bellalio.mcms.products.productDetail;

import android.content.Context;
import android.os.AsyncTask;

import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;

import com.google.gson.Gson;
import com.bellalio.mcms.BaseAbstractModel;
import com.bellalio.mcms.delegate.HttpDelegate;
import com.bellalio.mcms.util.StringUtils;
import com.bellalio.mcms.vo.PackageVO;
import com.bellalio.mcms.vo.ServiceVO;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import org.apache.http.client.methods.HttpRequestBase;

public class ProductDetailModel  extends BaseAbstractModel {
	
	PackageVO product;
	Context mContext;
	Gson gson;
	
	public ProductDetailModel(Context context, PackageVO product) {
		super();
		this.product = product;
		this.mContext = context;
		this.gson = new Gson();
	}	
	
	public String getMsisdn() {
		return product.getMsisdn();
	}
	
	public String getProductDescription() {
		return product.getDescription();
	}
	
	/**
	 * The string returned always begins with "Valor R$". StringUtils.formatToMoney formats the
	 * value once BigDecimal can parse it. If parsing throws, the raw value is appended unchanged.
	 */
	public String getProductValue() {
		
		NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
		String currency = currencyFormatter.format(product.getValue());
	
		try {
			BigDecimal value = new BigDecimal(product.getValue());		
			currency = "Valor R$" + StringUtils.formatToMoney(value);
		} catch (Exception e) {
			e.printStackTrace();
			currency = "Valor R$" + product.getValue();
		}		
		
		return currency;
	}
	
	/**
	 * The sentence embeds termsText so that ProductDetailView.setTermsText can find that phrase
	 * and make it clickable.
	 */
	public String getProductTextAgreement() {
		return "Concordo com os " + termsText + " do serviço.";
	}
	
	public String getTextAlert() {		
		return product.getAlert();
	}
	
	public String getButtonText() {
		return product.getButton();
	}
	
	public void buyProduct(){
		if(isOnline(mContext)){
			String replaceTarget = "detail/";
			String url = product.getTarget();
			// String.replace removes every "detail/" in the target, so "x/detail/42" becomes
			// "x/42" before it is posted.
			url = url.replace(replaceTarget, "");
			
			HttpDelegate httpDelegate = new HttpDelegate(new SimpleHttpResponseStatusListener(){

				@Override
				public void onSuccess(Object httpData) {
					HttpData data = (HttpData) httpData;
					
					String jsonData = data.data;
					
					ServiceVO service = gson.fromJson(jsonData, ServiceVO.class);
					
					fireListenerWithValue(ListenerTypes.BUY_PRODUCT_REQUEST_SUCESS, service);
					
				}

				@Override
				public void onGenericError(Object errorData) {
					HttpData httpData = (HttpData) errorData;
					
					// The service-error event fires only when checkExpiredToken returns false.
					if(!checkExpiredToken(httpData,  mContext))
						fireListener(ListenerTypes.BUY_PRODUCT_SERVICE_ERROR);
				}

				@Override
				public void setTask(
						AsyncTask<HttpRequestBase, Void, HttpData> asyncTask) { }
			}, mContext);
			
			httpDelegate.postBuyRequest(url);			
		}
		else{
			// Offline, no request is sent and only NO_CONNECTION_ERROR fires.
			fireListener(ListenerTypes.NO_CONNECTION_ERROR);
		}		
	}
	
	public String getTermsURL() {
		return product.getTerms();
	}
	
	/**
	 * No network work happens here; the purchase starts only when the presenter's
	 * BUY_PRODUCT_ACCEPT listener calls buyProduct.
	 */
	public void attemptToBuy(boolean checkStatus) {
		
		
		if(checkStatus) {
			fireListener(ListenerTypes.BUY_PRODUCT_ACCEPT);
		}
		else {
			fireListener(ListenerTypes.BUY_PRODUCT_NOT_ACCEPT);
		}
	}
	
	public String getErrorMessageForTerms() {
		return "É preciso aceitar os termos de uso para continuar.";
	}	
	
	public String getErrorMessageForService() {
		return "Não foi possível se comunicar com o servidor. Tente novamente mais tarde.";
	}
	
	public String getErrorMessageForRequest() {
		return "É preciso aceitar os termos de uso para continuar.";
	}
	
	/**
	 * Shared by getProductTextAgreement and the view's span lookup, so both use the same phrase;
	 * it is static and not final, so changing it affects every instance.
	 */
	public static String termsText = "termos de uso";
	
	public static enum ListenerTypes{
		BUY_PRODUCT_REQUEST_SUCESS,
		BUY_PRODUCT_REQUEST_ERROR,
		BUY_PRODUCT_SERVICE_ERROR,
		BUY_PRODUCT_ACCEPT,
		BUY_PRODUCT_NOT_ACCEPT,
		PRODUCT_ITEM_CLICKED,
		NO_CONNECTION_ERROR;
	}

}
