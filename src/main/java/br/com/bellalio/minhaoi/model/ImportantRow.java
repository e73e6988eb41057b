/*
 * Abstract row carrying display texts, a due date and read and important flags; it adds no view
 * logic.
 */
package br.com.bellalio.minhaoi.model;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ImportantRow extends RowBean {

	public String bgIndicator;
	public String bgRow;
	public String bgSideImportantDefault;
	public String bgSideReadDefault;
	public String title;
	public String vencimento;
	public String textCalendar;
	public String msisdn;
	public String targetChangeStatus;
	public boolean isAccount;

	public boolean isImportant;
	public boolean isRead;

	public ImportantRow() {
	}
	
	public ImportantRow(JSONObject row) throws JSONException {
		super(row);
	}
	
	/**
	 * Only rows flagged as accounts become important; for others the call does nothing, and it
	 * never clears the flag.
	 */
	public void markAsImportant() {
		if (isAccount) {
			isImportant = true;
		}
	}
}
