/*
 * Models a warning row with a single text, given directly or read from the "warningRow" object of
 * a JSON row, and inflates comp_row_warning with that text. getView shows the divider when
 * bottomLine is set and never passes the view to setClick.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.rowslibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Modelo da row de Warning
 *
 */
public class WarningRowBean extends RowBean {

	private static final long serialVersionUID = -6228007579079883964L;
	public String text;

	/**
	 * @param text
	 */
	public WarningRowBean(String text) {
		this.text = text;
	}

	public WarningRowBean(JSONObject jsonRow) throws JSONException {
		// The superclass gets the same sub-object; a missing "text" key leaves text null, which
		// the TextView shows as empty.
		super(jsonRow.getJSONObject("warningRow"));		JSONObject jAccountValue = jsonRow.getJSONObject("warningRow");
		if (jAccountValue.has("text"))
			this.text = jAccountValue.getString("text");
	}

	@Override
	public View getView(Context context) {
		View view = null;
		
		if (context != null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.comp_row_warning, null);
			TextView mTextTitle = (TextView) view
					.findViewById(R.id.warning_row_text);
			if (mTextTitle != null) {
				mTextTitle.setText(this.text);
			}
	
			if (bottomLine) {
				View mIncludeDivider = view.findViewById(R.id.warning_row_divider);
				if (mIncludeDivider != null) {
					mIncludeDivider.setVisibility(View.VISIBLE);
				}
			}
		}
	
		return view;

	}
}
