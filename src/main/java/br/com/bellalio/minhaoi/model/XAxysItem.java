/*
 * Holds a label, a float value and a series label together as one serialisable x-axis item.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class XAxysItem implements Serializable {
	private static final long serialVersionUID = -7558086567431031761L;
	
	public String label;
	public String serieLabel;
	public float value;
	
	public XAxysItem(String label, float value, String serieLabel) {
		this.label = label;
		this.serieLabel = serieLabel;
		this.value = value;
	}
}
