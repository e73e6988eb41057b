/*
 * Separator row that picks one of two layouts from its bg value and shows an optional upper-cased
 * title. Its fields come from code or from the "separatorRow" JSON object; the base keys in that
 * object are not read.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.rowslibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

//comp_row_separator.xml
public class SeparatorRowBean extends RowBean {

	private static final long serialVersionUID = -3676986544474748968L;
	public String title;
	public String bg;
	public String icon;
	
	public SeparatorRowBean(String bg, String title, String icon){
		this.bg = bg;
		this.title = title;
		this.icon = icon;
	}
	
	public SeparatorRowBean(JSONObject jsonRow)throws JSONException{
		JSONObject jSeparator = jsonRow.getJSONObject("separatorRow");
		if (jSeparator.has("title")) {
			this.title = jSeparator.getString("title");
		}
		if (jSeparator.has("bg")) {
			this.bg = jSeparator.getString("bg");
		}
		if (jSeparator.has("icon")) {
			this.icon = jSeparator.getString("icon");
		}
	}
	
	public View getView(Context context){
		if (context != null) {
			// isCaps is just whether a title exists, so a null title is never upper-cased.
			boolean isCaps = false;
			if (title != null) {
				isCaps = true;
			}
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			int intLayout = R.layout.comp_row_separator;
			// Only the exact value "divisor_ou" selects the alternate layout; any other or null bg
			// uses the default one.
			if ("divisor_ou".equals(bg)) {
				intLayout = R.layout.comp_row_separator_or;
			}
			View view = inflater.inflate(intLayout, null);
			TextView mTextTitle = (TextView) view.findViewById(R.id.compSeparatorRow_titleTextView);
			if (mTextTitle != null) {
				if (isCaps) {
					title = title.toUpperCase();
				}
				mTextTitle.setText(title);

				// The icon string is only checked for null: null clears the drawables on the title
				// view, and any other value keeps the ones from the layout.
				if (icon == null) {
					mTextTitle.setCompoundDrawables(null, null, null, null);
				}
			}
			return view;
		}
		return null;
	}
}
