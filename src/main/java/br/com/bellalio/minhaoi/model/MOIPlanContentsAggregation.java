/*
 * Serializable pair of lists, plan contents and SVA contents, both null until set.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.List;

public class MOIPlanContentsAggregation implements Serializable {

	/**
	 * Package-private with no modifier, so code in the same package can read or replace it
	 * directly, bypassing the accessors.
	 */
	List<MOIPlanContent> contents;

	List<MOISVAContent> svaContents;

	public List<MOIPlanContent> getContents() {
		return contents;
	}

	public void setContents(List<MOIPlanContent> contents) {
		this.contents = contents;
	}

	public List<MOISVAContent> getSvaContents() { return svaContents; }

	public void setSvaContents(List<MOISVAContent> svaContents) { this.svaContents = svaContents; }
}
