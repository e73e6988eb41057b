package br.com.bellalio.minhaoi.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A product of the services tab (ServiceTabBean "produtos"): its name and its terminals (lines),
 * each with the msisdn and the store link.
 */
public class ProductsBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("nome")
	private String name;

	@SerializedName("terminais")
	private Terminals[] terminals;

	public String getName() {
		return name;
	}

	public Terminals[] getTerminals() {
		return terminals;
	}
}
