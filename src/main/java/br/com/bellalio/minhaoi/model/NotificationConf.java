package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/**
 * One notification category setting of the old notification inbox ("configurations" entries):
 * id, category type, title, message and whether the user receives it.
 */
public class NotificationConf implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String categoryType;
	private boolean checked;
	private String message;
	private String title;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getCategoryType() {
		return categoryType;
	}

	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
