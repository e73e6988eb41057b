/*
 * Gson-mapped tab holding a title and a product array, bound by the annotations to the JSON keys
 * "titulo" and "produtos".
 */
package br.com.bellalio.minhaoi.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceTabBean implements Serializable {

	private static final long serialVersionUID = 2788764841542106719L;

	@SerializedName("titulo")
	private String title;

	@SerializedName("produtos")
	private ProductsBean[] products;

	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Returns the stored array itself, not a copy.
	 */
	public ProductsBean[] getProducts() {
		return products;
	}
	
	public void setProducts(ProductsBean[] products) {
		this.products = products;
	}
}
