/*
 * Serializable wrapper around a list of purchase products, stored under the field name terminals
 * and null until set.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MOIPurchaseProductsAggregation implements Serializable {

	private ArrayList<MOIPurchaseProduct> terminals;

	public ArrayList<MOIPurchaseProduct> getTerminals() {
		return terminals;
	}

	public void setTerminals(ArrayList<MOIPurchaseProduct> terminals) {
		this.terminals = terminals;
	}
}
