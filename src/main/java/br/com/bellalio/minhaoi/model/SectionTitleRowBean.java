/*
 * Section header row whose title comes from code or from the "sectionTitleRow" JSON object and is
 * shown upper-cased.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.rowslibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

//comp_row_section_title.xml
public class SectionTitleRowBean extends RowBean {

	private static final long serialVersionUID = -3676986544474748968L;

	public String title;
	
	public SectionTitleRowBean(String title){
		this.title = title;
	}
	
	/**
	 * The object is not passed to the RowBean JSON constructor, so target, bottomLine and the
	 * other base fields keep their defaults.
	 */
	public SectionTitleRowBean(JSONObject jsonRow)throws JSONException{
		JSONObject jSectionTitle = jsonRow.getJSONObject("sectionTitleRow");
		if (jSectionTitle.has("title")) {
			this.title = jSectionTitle.getString("title");
		}
	}
	
	public View getView(Context context){
		if (context != null) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.comp_row_section_title, null);
			TextView mTextTitle = (TextView) view.findViewById(R.id.textview_title);
			// Upper-cases the field in place, so later reads see the upper-case title; doing it
			// again changes nothing.
			if (title != null)
				title = title.toUpperCase();
			mTextTitle.setText(title);
			return view;
		}
		return null;
	}
}
