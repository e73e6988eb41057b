/*
 * Holds a list of URLBean; the constructor reads nothing from the given JSON, so urlList stays
 * null.
 */
package br.com.bellalio.oi.recarga.model;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class URLListBean implements Serializable{
	private static final long serialVersionUID = -4019720337975935625L;
	
	public List<URLBean> urlList;
	
	public URLListBean(JSONObject json){
		
	}

}
