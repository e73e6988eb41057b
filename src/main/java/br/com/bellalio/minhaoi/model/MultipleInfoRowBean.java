/*
 * Builds a row with a main text, a drawable icon and a list of secondary texts, from plain values
 * or from the "multipleInfoRow" object of a JSON row. getView inflates the layout, adds one styled
 * text view per secondary entry into a container, and keeps that container in a field.
 * showSecondaryInfo then toggles that container between visible and gone. It has no effect before
 * getView has run, and it acts on the view built by the latest getView call.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.rowslibrary.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultipleInfoRowBean extends RowBean {

	private static final long serialVersionUID = -3676986544474748968L;
	public String icon;
	public String mainInfo;
	public List<String> secondaryInfos;
	/**
	 * Set by getView and read by showSecondaryInfo; null before the first getView.
	 */
	public LinearLayout mSecondaryInfoContainer;

	
	public MultipleInfoRowBean(String icon, String mainInfo, String target, List<String> secondaryInfos) {
		this.target = target;
		this.mainInfo = mainInfo;
		this.icon = icon;
		this.secondaryInfos = secondaryInfos;
	}

	/**
	 * Construtor com JSONObject
	 * 
	 *
	 * @throws JSONException
	 */
	public MultipleInfoRowBean(JSONObject jsonRow) throws JSONException {

		super(jsonRow.getJSONObject("multipleInfoRow"));

		JSONObject jMultipleInfo = jsonRow.getJSONObject("multipleInfoRow");

		if (jMultipleInfo.has("mainInfo")) {
			this.mainInfo = jMultipleInfo.getString("mainInfo");
		}

		if (jMultipleInfo.has("icon")) {
			this.icon = jMultipleInfo.getString("icon");

			// torna padrao icones internos
			if (icon != null && icon.length() > 0) {
				icon = icon.replace(".png", "").replace(".jpg", "").replace(".jpeg", "");
				icon = icon.toLowerCase();
			}
		}

		// A missing key leaves secondaryInfos null, while an empty array gives an empty list;
		// entries keep their array order.
		if(jMultipleInfo.has("secondaryInfos")) {
			secondaryInfos = new ArrayList<String>();
			JSONArray jSecondaryInfo = jMultipleInfo.getJSONArray("secondaryInfos");
			for(int i = 0; i < jSecondaryInfo.length(); i++) {
				String secondaryInfo = jSecondaryInfo.getString(i);
				secondaryInfos.add(secondaryInfo);
			}
		}
	}

	@Override
	public View getView(Context context) {

		View view = null;

		if (context != null) {

			Resources res = context.getResources();

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.comp_row_multiple_info, null);

			TextView mMainInfo = (TextView) view.findViewById(R.id.textTextView);
			if (mMainInfo != null) {
				mMainInfo.setText(mainInfo);
			}

			mSecondaryInfoContainer = (LinearLayout) view.findViewById(R.id.secondaryInfoContainer);
			// A null list is replaced by an empty one so the loop adds nothing; each entry gets
			// its own freshly inflated text view, appended in order.
			for (String secondaryInfo : secondaryInfos != null ? secondaryInfos : new ArrayList<String>()) {
				TextView mSecondaryInfoText = (TextView) inflater.inflate(R.layout.comp_text_styled, null);
				mSecondaryInfoText.setText(secondaryInfo);
				mSecondaryInfoContainer.addView(mSecondaryInfoText);
			}

			ImageView mImageIcon = (ImageView) view.findViewById(R.id.iconImageView);
			// With an empty name or an unknown drawable, the layout's own image is kept.
			if (icon != null && icon.length() > 0) {
				int intIcon = res.getIdentifier(icon, "drawable", context.getPackageName());
				if (intIcon != 0) {
					mImageIcon.setImageResource(intIcon);
				}
			}

			// inclui linha divisoria
			if (bottomLine) {
				View mIncludeDivider = view
						.findViewById(R.id.dividerInclude);
				if (mIncludeDivider != null) {
					mIncludeDivider.setVisibility(View.VISIBLE);
				}
			}

			setClick(view, context);
		}

		return view;
	}

	/**
	 * Each call flips the container between visible and gone, so two calls in a row restore the
	 * starting state.
	 */
	public void showSecondaryInfo() {
		if(mSecondaryInfoContainer != null) {
			if (mSecondaryInfoContainer.getVisibility() == View.GONE) {
				mSecondaryInfoContainer.setVisibility(View.VISIBLE);
			} else {
				mSecondaryInfoContainer.setVisibility(View.GONE);
			}
		}
	}
}
