/*
 * Serializable pair of an id and a url string, with no behavior.
 */
package br.com.bellalio.oi.recarga.model;

import java.io.Serializable;

public class URLBean implements Serializable{

	private static final long serialVersionUID = 370102952509973099L;
	
	public String id;
	public String url;

}
