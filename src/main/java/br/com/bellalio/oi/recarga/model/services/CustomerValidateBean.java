/*
 * Carries a CPF and a birth date, given directly or copied from a CustomerBean, and turns them
 * into a JSON request body with Gson.
 */
package br.com.bellalio.oi.recarga.model.services;

import br.com.bellalio.oi.recarga.model.CustomerBean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CustomerValidateBean {
	/**
	 * Gson writes this field under the key cpf rather than the field name.
	 */
	@SerializedName("cpf")
	private String CPF;
	private String birthDate;

	public CustomerValidateBean(String CPF, String birthDate) {
		super();
		this.CPF = CPF;
		this.birthDate = birthDate;
	}
	
	public CustomerValidateBean(CustomerBean customerBean) {
		super();
		this.CPF = customerBean.CPF;
		this.birthDate = customerBean.birthDate;
	}
	
	/**
	 * A default Gson leaves out null fields, so an unset birth date is absent from the output
	 * instead of written as null.
	 */
	public String getJson(){
		Type tipo = new  TypeToken<CustomerValidateBean>() {
		}.getType();
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this, tipo);
	}
	
}
