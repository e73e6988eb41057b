/*
 * Displays the terms page in a WebView with a progress container. openTerms enables JavaScript,
 * installs a client that swaps the progress and content containers as pages start and finish, then
 * loads the URL. The views found in loadViews must exist before openTerms runs.
 */
package com.bellalio.mcms.terms;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.bellalio.mcms.BaseAbstractView;
import com.bellalio.mcms.R;

public class AppTermsView extends BaseAbstractView {

	/**
	 * Remembers the last URL passed to openTerms.
	 */
	String mUrl;
	WebView termsWebView;
	LinearLayout mProgressLayout;
	LinearLayout webviewContainer;
	
	public AppTermsView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.frag_product_terms;
	}

	@Override
	protected void loadViews(View parentView) {
		termsWebView = (WebView) parentView.findViewById(R.id.product_terms_webview);
		mProgressLayout = (LinearLayout) parentView.findViewById(R.id.product_terms_progress_container);
		webviewContainer = (LinearLayout) parentView.findViewById(R.id.webview_container);
	}

	@Override
	protected void setViewListeners() {}

	public void openTerms(String url)
	{
		this.mUrl = url;

		WebSettings set = termsWebView.getSettings();
		// JavaScript is enabled for every page loaded in this WebView.
		set.setJavaScriptEnabled(true);
		set.setBuiltInZoomControls(false);
		
	    // The client is set before loadUrl so that the first page start already toggles the
	    // containers.
	    termsWebView.setWebViewClient(new WebViewClient()
	    {
	        @Override
	        public void onPageStarted(WebView view, String url, Bitmap favicon) 
	        {
	        	// While a page loads, the progress container is shown and the content is hidden.
	        	// Each navigation inside the WebView repeats this.
	        	mProgressLayout.setVisibility(View.VISIBLE);
	        	webviewContainer.setVisibility(View.GONE);
	        }
	          
	        @Override
	        public void onPageFinished(WebView view, String url) 
	        {
	        	mProgressLayout.setVisibility(View.GONE);
	        	webviewContainer.setVisibility(View.VISIBLE);
	        	// Prints each finished URL to standard output.
	        	System.out.println(url);
	        }

	    });
	            
	    termsWebView.loadUrl(url);
	}
	
}
