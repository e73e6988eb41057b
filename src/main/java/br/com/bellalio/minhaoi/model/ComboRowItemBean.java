package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.customview.MagicTextView;
import br.com.bellalio.rowslibrary.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Models one item of a combo row: two columns of strings parsed from the "leftTexts" and
 * "rightTexts" arrays. getView adds one text view per string to each column in array order. Left
 * strings become MagicTextViews with the left style, and right strings become plain TextViews with
 * the right style. The columns are filled separately, so they may differ in length and nothing
 * pairs their entries.
 */
public class ComboRowItemBean extends RowBean {

	private static final long serialVersionUID = -5838310236111456179L;
	
	public ArrayList<String> leftTexts = new ArrayList<String>();
	public ArrayList<String> rightTexts = new ArrayList<String>();
	
	/**
	 * Replaces the default empty lists with the given ones, which getView iterates, so neither may
	 * be null.
	 */
	public ComboRowItemBean(ArrayList<String> leftTexts, ArrayList<String> rightTexts) {
		this.leftTexts = leftTexts;
		this.rightTexts = rightTexts;
	}
	
	public ComboRowItemBean(JSONObject jItemRow) throws JSONException {
		// A missing key keeps that column as an empty list, so the column stays empty in the view.
		if (jItemRow.has("leftTexts")) {
			JSONArray jLeftTexts = jItemRow.getJSONArray("leftTexts");
			for (int i = 0; i < jLeftTexts.length(); i++)
				leftTexts.add(jLeftTexts.getString(i));
		}
		
		if (jItemRow.has("rightTexts")) {
			JSONArray jRightTexts = jItemRow.getJSONArray("rightTexts");
			for (int i = 0; i < jRightTexts.length(); i++)
				rightTexts.add(jRightTexts.getString(i));
		}
	}
	
	@Override
	public View getView(Context context) {
		View view = null;
		if (context != null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.comp_row_combo_item, null);
			
			// left texts
			LinearLayout mLayoutLeft = (LinearLayout) view.findViewById(R.id.compComboRowItem_leftLayout);
			for (int i = 0; i < leftTexts.size(); i++) {
				MagicTextView mMagicText = new MagicTextView(context);
				mMagicText.setText(leftTexts.get(i));
				// Style is applied after the text; it sets appearance such as size and colour, not
				// content.
				mMagicText.setTextAppearance(context, R.style.ComboRow_LeftText);
				mLayoutLeft.addView(mMagicText);
			}
			
			// right texts
			LinearLayout mLayoutRight = (LinearLayout) view.findViewById(R.id.compComboRowItem_rightLayout);
			for (int i = 0; i < rightTexts.size(); i++) {
				TextView mText = new TextView(context);
				mText.setText(rightTexts.get(i));
				mText.setTextAppearance(context, R.style.ComboRow_RightText);
				mLayoutRight.addView(mText);
			}
			
		} else
			view = super.getView(context);
		
		return view;
	}

}
