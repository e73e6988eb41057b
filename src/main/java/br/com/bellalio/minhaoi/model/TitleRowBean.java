/*
 * Models a two-line row with a title and a subtitle, built from direct values or from the
 * "titleRow" object of a JSON row, and inflates it into a view. getView sets both texts, shows the
 * divider when bottomLine is set and passes the whole view to setClick.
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
 * Modelo da row de titulo e subtitulo 
 */
public class TitleRowBean extends RowBean {

	private static final long serialVersionUID = -3676986544474748968L;
	public String title;
	public String subtitle;

	/**
	 * @param title
	 * @param subtitle
	 */
	public TitleRowBean(String title, String subtitle) {
		this.subtitle = subtitle;
		this.title = title;
	}

	/**
	 * @param jsonRow
	 * @throws JSONException
	 */
	public TitleRowBean(JSONObject jsonRow) throws JSONException {
		// The superclass receives the same sub-object, so a missing "titleRow" key throws before
		// any field is read; an absent title or subtitle stays null.
		super(jsonRow.getJSONObject("titleRow"));
		JSONObject jTitleRow = jsonRow.getJSONObject("titleRow");
		if (jTitleRow.has("title"))
			this.title = jTitleRow.getString("title");
		if (jTitleRow.has("subtitle"))
			this.subtitle = jTitleRow.getString("subtitle");
	}

	@Override
	public View getView(Context context) {
		View view = null;
		
		// A null context makes getView return null, without inflating or setting a click.
		if (context != null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.comp_row_title_value, null);
			TextView mTitleText = (TextView) view
					.findViewById(R.id.compTitleRow_titleTextView);
			if (mTitleText != null) {
				mTitleText.setText(this.title);
			}
			TextView mSubtitleText = (TextView) view
					.findViewById(R.id.compTitleRow_subtitleTextView);
			if (mSubtitleText != null) {
				mSubtitleText.setText(this.subtitle);
			}
			if (bottomLine) {
				View mIncludeDivider = view.findViewById(R.id.compTextValueRow_dividerInclude);
	
				if (mIncludeDivider != null) {
					mIncludeDivider.setVisibility(View.VISIBLE);
				}
			}
			
			setClick(view, context);
	
		}

		return view;

	}
}
