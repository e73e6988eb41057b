package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/** A line of a ProductsBean: its msisdn and the link that opens its services. */
public class Terminals implements Serializable {

	private String msisdn;
	private String link;

	public String getMsisdn() {
		return msisdn;
	}

	public String getLink() {
		return link;
	}
}
