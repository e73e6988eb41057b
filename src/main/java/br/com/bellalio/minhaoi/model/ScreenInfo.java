/*
 * Serializable pair of a target string and its JSON text.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class ScreenInfo implements Serializable {

	private static final long serialVersionUID = -8246427688260847397L;

	public String target;
	public String json;
}
