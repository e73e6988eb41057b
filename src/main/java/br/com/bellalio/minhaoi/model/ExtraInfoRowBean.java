/*
 * Holds one row with an info text, an optional date text and an optional drawable icon, built
 * either from plain values or from the "extraInfoRow" object of a JSON row, and inflates it into a
 * view. The JSON constructor passes that same inner object to the parent constructor before
 * reading its own keys, and normalises the icon name so getView can find it as a drawable of the
 * app package. getView hides the icon and date views when they have nothing to show, shows the
 * divider when bottomLine is set, and finally passes the view to setClick.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.rowslibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraInfoRowBean extends RowBean {

	private static final long serialVersionUID = -1817191298539104996L;

	public String info;
	public String icon;
	public String dateInfo;

	/**
	 * Sets only target, info and icon; dateInfo stays null, so getView hides the date view. The
	 * icon is kept as given, without the extension stripping done on JSON input.
	 */
	public ExtraInfoRowBean(String icon, String info, String target) {
		this.target = target;
		this.info = info;
		this.icon = icon;
	}

	/**
	 * Construtor com JSONObject
	 * 
	 * @param jsonRow
	 * @throws JSONException
	 */
	public ExtraInfoRowBean(JSONObject jsonRow) throws JSONException {

		super(jsonRow.getJSONObject("extraInfoRow"));

		JSONObject jExtraInfo = jsonRow.getJSONObject("extraInfoRow");

		if (jExtraInfo.has("info")) {
			this.info = jExtraInfo.getString("info");
		}

		if (jExtraInfo.has("dateInfo")) {
			this.dateInfo = jExtraInfo.getString("dateInfo");
		}

		if (jExtraInfo.has("icon")) {
			this.icon = jExtraInfo.getString("icon");
			
			// torna padrao icones internos
			if (icon!=null && icon.length()>0) {
				// Strips the file extension and lowercases so the name matches a drawable resource
				// name; for example "Ic_Bill.png" becomes "Ic_Bill" and then "ic_bill".
				icon = icon.replace(".png", "")
						.replace(".jpg", "")
						.replace(".jpeg", "");
				icon = icon.toLowerCase();
			}
		}

		if(jExtraInfo.has("title")){
			this.titleItem = jExtraInfo.getString("title");
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public View getView(Context context) {

		// Stays null when context is null, so callers get null back in that case.
		View view = null;

		if (context != null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.comp_row_extra_info, null);

			// text
			TextView mInfoText = (TextView) view
					.findViewById(R.id.compExtraInfo_infoTextView);
			if (mInfoText != null) {
				mInfoText.setText(info);
			}

			// imagem
			ImageView mIconImage = (ImageView) view
					.findViewById(R.id.compExtraInfo_icoImageView);
			if (mIconImage != null) {
				Resources res = context.getResources();
				// getIdentifier returns 0 when no drawable has that name, and a null icon maps
				// straight to 0, so both cases hide the image view.
				int intIcon = icon == null ? 0 : res.getIdentifier(icon, "drawable",
						context.getPackageName());

				if (intIcon != 0) {
					mIconImage.setImageResource(intIcon);
				} else {
					mIconImage.setVisibility(View.GONE);
				}
			}
			
			// coloca a informacao de data
			TextView mTextDateInfo = (TextView) view
					.findViewById(R.id.compExtraInfo_dateInfoTextView);
			
			if (mTextDateInfo!=null) {
				// An empty string counts as missing, so the date view is hidden rather than left
				// blank.
				if (dateInfo!=null && dateInfo.length()>0) {
					mTextDateInfo.setText(dateInfo);
				}
				else {
					mTextDateInfo.setVisibility(View.GONE);
				}
			}

			// inclui linha divisoria
			if (bottomLine) {
				// This code only ever makes the divider visible; without bottomLine it keeps
				// whatever visibility the layout gives it.
				View mIncludeDivider = view
						.findViewById(R.id.compExtraInfo_dividerInclude);
				if (mIncludeDivider != null) {
					mIncludeDivider.setVisibility(View.VISIBLE);
				}
			}

			// click listener
			setClick(view, context);
		}

		return view;
	}
}
