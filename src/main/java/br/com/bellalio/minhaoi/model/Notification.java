/*
 * Serializable value object for one notification: main and secondary text, category, action URL,
 * type, id, detail title and a read flag, with a getter and setter for each. The class is final,
 * so it cannot be subclassed.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public final class Notification implements Serializable{
	
	private static final long serialVersionUID = 9158067125690289008L;
	private String texto;
	private String subTexto;
	private String categoria;
	private String actionUrl;
	private boolean lida;
	private String type;
	private String notification_id;
    private String detail_title;

	/**
	 * Takes the read flag last, after detail_title, although the fields declare it before type;
	 * all arguments are stored as given, with no checks.
	 */
	public Notification(String texto, String subTexto, String categoria,
			String actionUrl, String type, String notification_id, String detail_title, boolean lida) {
		super();
		this.texto = texto;
		this.subTexto = subTexto;
		this.categoria = categoria;
		this.actionUrl = actionUrl;
		this.type = type;
		this.notification_id = notification_id;
        this.detail_title = detail_title;
		this.lida = lida;
		
	}

	/**
	 * Leaves every String field null and the read flag false until the setters are called.
	 */
	public Notification() {
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public String getSubTexto() {
		return subTexto;
	}

	public void setSubTexto(String subTexto) {
		this.subTexto = subTexto;
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	public String getActionUrl() {
		return actionUrl;
	}

	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}

	public boolean isLida() {
		return lida;
	}

	public void setLida(boolean lida) {
		this.lida = lida;
	}

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetail_title() {
        return detail_title;
    }

    public void setDetail_title(String detail_title) {
        this.detail_title = detail_title;
    }
}
