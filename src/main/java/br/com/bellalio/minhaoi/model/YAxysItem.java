/*
 * Holds a label and a float value together as one serialisable y-axis item.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class YAxysItem implements Serializable {
	private static final long serialVersionUID = -7558086567431031761L;
	public String label;
	public float value;
	
	public YAxysItem(String label, float value) {
		this.label = label;
		this.value = value;
	}
}
