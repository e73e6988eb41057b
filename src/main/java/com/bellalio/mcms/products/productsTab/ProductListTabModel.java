/*
 * Holds one TabVO and exposes its title, description and packages to the presenter. It raises
 * listener events through BaseAbstractModel: PRODUCT_ITEM_CLICKED when an enabled product is
 * chosen, and a success or error event for the package-detail HTTP request. The presenter
 * registers for these events.
 */
package com.bellalio.mcms.products.productsTab;

import android.content.Context;
import android.os.AsyncTask;

import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;

import com.bellalio.mcms.BaseAbstractModel;
import com.bellalio.mcms.delegate.HttpDelegate;
import com.bellalio.mcms.vo.PackageVO;
import com.bellalio.mcms.vo.TabVO;

import org.apache.http.client.methods.HttpRequestBase;

public class ProductListTabModel extends BaseAbstractModel
{	
	private TabVO tab;
	private Context mContext;

	/**
	 * Event keys used with fireListener and fireListenerWithValue. The presenter subscribes to
	 * PRODUCT_ITEM_CLICKED.
	 */
	public enum ListenerTypes
	{
		BUY_PRODUCT_REQUEST_SUCESS,
		BUY_PRODUCT_REQUEST_ERROR,
		PRODUCT_ITEM_CLICKED
	}
	
	public ProductListTabModel(TabVO tab, Context context)
	{
		this.tab = tab;
		this.mContext = context;
	}
	
	public String getTabTitle()
	{
		return tab.getTitle();
	}
	
	public String getTabDescription()
	{
		// A null description becomes "" so that the view can compare it with equals and hide the
		// text.
		String description =  tab.getDescription();
		if (description == null)
			description = "";
		
		return description;
	}
	
	public PackageVO[] getPackageList()
	{
		return tab.getPackages();
	}
	
	public PackageVO getPackage(int position)
	{
		// Indexes the same array that the adapter renders, so list positions map one-to-one to
		// packages.
		return tab.getPackages()[position];
	}

	public void selectProduct(PackageVO product) 
	{
		// A disabled product fires no event, so clicking it does nothing.
		if (product.isEnable())
		{
			// dispara o evento
			this.fireListenerWithValue(ListenerTypes.PRODUCT_ITEM_CLICKED, product);
		}		
	}
	
	/**
	 * Sends an asynchronous request whose result arrives only through the callbacks below.
	 */
	public void getProductDetail(PackageVO product)
	{
		HttpDelegate httpDelegate = new HttpDelegate(new SimpleHttpResponseStatusListener() {
			
			@Override
			public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> asyncTask) {
				
			}
			
			@Override
			public void onSuccess(Object object) 
			{
				// chama o dispatcher
				HttpData httpData = (HttpData) object;
				String json = httpData.data;

				// On success, the raw response body string is passed to the listeners.
				fireListenerWithValue(ListenerTypes.BUY_PRODUCT_REQUEST_SUCESS, json);
			}
			
			@Override
			public void onGenericError(Object object) 
			{
           	 	HttpData httpData = (HttpData) object;
           	 	
            	// The error event fires only when checkExpiredToken returns false.
            	if (!checkExpiredToken(httpData, mContext))
            	{               	 		 
            		fireListener(ListenerTypes.BUY_PRODUCT_REQUEST_ERROR);
            	}
			}
		}, mContext);
		
		// The request is keyed by the product's target.
		httpDelegate.getTargetPackageDetail(product.getTarget());
	}

}
