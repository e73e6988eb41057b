/*
 * Builds a row with one line of text, taken from code or from the "rechargeTargetRow" JSON object.
 * getView greys the text when there is no target, shows the divider when bottomLine is set and
 * passes clicks to RowBean.setClick.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.rowslibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

//comp_row_recharge_target.xml
public class RechargeTargetRowBean extends RowBean {

	private static final long serialVersionUID = -4273192625374615234L;
	public String text;
	public String icon;
	
	/**
	 * Runs the base no-arg constructor, so bottomLine and disableRow stay false.
	 */
	public RechargeTargetRowBean(String icon, String text, String target){
		this.target = target;
		this.text = text;
		this.icon = icon;
	}
	
	public RechargeTargetRowBean(JSONObject jsonRow)throws JSONException{
		super(jsonRow.getJSONObject("rechargeTargetRow"));
		JSONObject jTextAlert = jsonRow.getJSONObject("rechargeTargetRow");
		if (jTextAlert.has("text")) {
			this.text = jTextAlert.getString("text");
		}
		if (jTextAlert.has("icon")) {
			this.icon = jTextAlert.getString("icon");
			// Extensions are removed before lowercasing, so "Top.png" becomes "top" but "Top.PNG"
			// becomes "top.png".
			if (icon != null && icon.length() > 0) { //Remove ".png, jpg" to be converted to value  
				icon = icon.replace(".png","").replace(".jpg","").replace(".jpeg","");
				icon = icon.toLowerCase();
			}
		}
	}
	
	public View getView(Context context){
		if (context != null) {
			Resources res = context.getResources();
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.comp_row_recharge_target, null);
			
			TextView mTextText = (TextView) view.findViewById(R.id.compTextAlertRow_textTextView);
			if (mTextText != null) {
				mTextText.setText(text);
				// With no target the text is dark gray; the row still goes through setClick.
				if(target == null || target.length() == 0){
					mTextText.setTextColor(res.getColor(R.color.cinza_escuro));
				}
			}

			
			if (bottomLine) {
				View mIncludeDivider = view.findViewById(R.id.compTextAlertRow_dividerInclude);
				if (mIncludeDivider != null){
					mIncludeDivider.setVisibility(View.VISIBLE);
				}
			}
			
			setClick(view, context);
			
			return view;
		}
		return null;
	}
}
