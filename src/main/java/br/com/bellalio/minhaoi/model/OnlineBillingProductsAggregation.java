/*
 * Serializable container that groups a set of online billing products with the account email,
 * screen texts, a terms URL and the selectable cancellation reasons. It only stores these values
 * and exposes them through getters and setters. The fields are package-private, so code in the
 * same package can also read and write them directly.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OnlineBillingProductsAggregation implements Serializable {

	String email;
	/**
	 * For Java serialization to succeed, every element in products and in cancellationReasons must
	 * itself be serializable. Otherwise writing the object throws NotSerializableException.
	 */
	ArrayList<OnlineBillingProduct> products;
	String activateScreenText;
	String termsUrl;
	ArrayList<OnlineBillingCancellationReason> cancellationReasons;
	String titleText;

	public ArrayList<OnlineBillingProduct> getProducts() {
		return products;
	}

	public void setProducts(ArrayList<OnlineBillingProduct> products) {
		this.products = products;
	}

	public String getActivateScreenText() {
		return activateScreenText;
	}

	public void setActivateScreenText(String activateScreenText) {
		this.activateScreenText = activateScreenText;
	}

	public String getTermsUrl() {
		return termsUrl;
	}

	public void setTermsUrl(String termsUrl) {
		this.termsUrl = termsUrl;
	}

	public ArrayList<OnlineBillingCancellationReason> getCancellationReasons() {
		return cancellationReasons;
	}

	public void setCancellationReasons(ArrayList<OnlineBillingCancellationReason> cancellationReasons) {
		this.cancellationReasons = cancellationReasons;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTitleText() {
		return titleText;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}
}
