/*
 * Serializable billing record that can write itself as JSON through Gson.
 */
package br.com.bellalio.minhaoi.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

public class OnlineBillingBean implements Serializable {

	private static final long serialVersionUID = 5278062717086061121L;

	@Expose
	public String billingId = null;
	public String productName = null;
	@Expose
	public String terminal = null;
	public String status = null;
	@Expose
	public String email = null;
	@Expose
	public String smsPhone = null;
	@Expose
	public int action;
	
	public OnlineBillingBean() {
		
	}
	
	public OnlineBillingBean(String billingId, String productName, String terminal, String status, String email, String smsPhone) {
		this.billingId = billingId;
		this.productName = productName;
		this.terminal = terminal;
		this.status = status;
		this.email = email;
		this.smsPhone = smsPhone;
	}
	
	public String getJson() {
		Type beanType = new TypeToken<OnlineBillingBean>() {}.getType();
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		return gson.toJson(this, beanType);
	}
}
