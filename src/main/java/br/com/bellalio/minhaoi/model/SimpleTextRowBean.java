/*
 * Plain text row built from code or from the "simpleTextRow" JSON object, whose shared keys also
 * reach RowBean. getView fills in the text, passes clicks to RowBean.setClick and shows the
 * divider when bottomLine is set.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.rowslibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

//comp_row_simple_text.xml
public class SimpleTextRowBean extends RowBean {

	private static final long serialVersionUID = -3676986544474748968L;

	public String text;
	
	/**
	 * Sets target directly on top of the base no-arg constructor, so bottomLine and disableRow
	 * stay false.
	 */
	public SimpleTextRowBean(String text, String target){
		this.target = target;
		this.text = text;
	}
	
	public SimpleTextRowBean(JSONObject jsonRow)throws JSONException{
		// Throws JSONException when "simpleTextRow" is missing; otherwise the base reads target,
		// bottomLine and the other shared keys from it.
		super(jsonRow.getJSONObject("simpleTextRow"));
		JSONObject jSimpleText = jsonRow.getJSONObject("simpleTextRow");
		if (jSimpleText.has("text")) {
			this.text = jSimpleText.getString("text");
		}
	}
		
	public View getView(Context context){
		if (context != null) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.comp_row_simple_text, null);
			
			TextView mTextText = (TextView) view.findViewById(R.id.textTextView);
			// Click handling is attached only when the text view is found in the layout.
			if (mTextText != null) {
				mTextText.setText(text);
				setClick(view, context);
			}
			
			if (bottomLine) {
				View mIncludeDivider = view.findViewById(R.id.dividerInclude);
				if (mIncludeDivider != null){
					mIncludeDivider.setVisibility(View.VISIBLE);
				}
			}
			return view;
		}
		return null;
	}
}
