/*
 * Models a titled group row parsed from a "comboRow" JSON object: a title plus ComboRowItemBean
 * entries taken from its "rows" array. getView inflates the combo layout, puts the title into its
 * separator section, appends each item's own view in order, and makes the whole row clickable
 * through RowBean's setClick. Without a context it falls back to RowBean's getView.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.rowslibrary.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComboRowBean extends RowBean {

	private static final long serialVersionUID = -5838310236111456179L;

	public String title;
	/**
	 * Starts as an empty list, so JSON without "rows" leaves no items. The list constructor
	 * replaces it, and getView iterates it, so the value passed there must not be null.
	 */
	public ArrayList<ComboRowItemBean> items = new ArrayList<ComboRowItemBean>();
	
	public ComboRowBean(String title, ArrayList<ComboRowItemBean> items) {
		this.title = title;
		this.items = items;
	}
	
	public ComboRowBean(JSONObject jsonRow) throws JSONException {
		JSONObject jComboRow = jsonRow.getJSONObject("comboRow");
		
		if (jComboRow.has("title"))
			title = jComboRow.getString("title");
		
		if (jComboRow.has("rows")) {
			JSONArray jsonArray = jComboRow.getJSONArray("rows");
			// Each entry must be a JSON object, or getJSONObject throws.
			for (int j = 0; j < jsonArray.length(); j++) 
				items.add(new ComboRowItemBean(jsonArray.getJSONObject(j)));
		}
	}
	
	@Override
	public View getView(Context context) {
		View view = null;
		if (context != null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.comp_row_combo, null);
			
			// title
			LinearLayout mLayoutTitle = (LinearLayout) view.findViewById(R.id.compComboRow_titleSeparator);
			if (mLayoutTitle != null) {
				TextView mTextTitle = (TextView) mLayoutTitle.findViewById(R.id.compSeparatorRow_titleTextView);
				if (mTextTitle != null)
					mTextTitle.setText(title);
			}
			
			// items
			LinearLayout mLayoutItems = (LinearLayout) view.findViewById(R.id.compComboRow_itemsLayout);
			for (ComboRowItemBean item : items) {
				// Null items are skipped, and the others keep their list order.
				if (item != null) {
					View viewItem = item.getView(context);
					mLayoutItems.addView(viewItem);
				}
			}
			
			// The click is set on the whole inflated row, not on single items.
			setClick(view, context);
		} else 
			view = super.getView(context);
		
		return view;
	}

}
