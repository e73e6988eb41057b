/*
 * Keeps the raw terms URL and derives the page address to load.
 */
package com.bellalio.mcms.terms;

import android.text.TextUtils;

import com.bellalio.mcms.BaseAbstractModel;
import com.bellalio.mcms.delegate.HttpDelegate;

public class AppTermsModel extends BaseAbstractModel {
	
	String termsURL;

	public AppTermsModel(String termsUrl)
	{
		this.termsURL = termsUrl;
	}
	
	/**
	 * Returns "" for null or empty input. Otherwise the raw URL is Base64-encoded by HttpDelegate
	 * and appended as the term query parameter of a fixed endpoint.
	 */
	public String getTermsUrl()
	{		
		String url = "";
		if (!TextUtils.isEmpty(termsURL))
		{
			  url = "https://store.example/pre/ext-terms.php?term="+HttpDelegate.getBase64(termsURL);
		}
		
		return url;
	}
}
