/*
 * Builds a row showing a phone number with an optional icon drawn beside the text, from plain
 * values or from the "phoneNumberRow" object of a JSON row, whose inner object also goes to the
 * parent constructor. getView inflates the layout, sets the number and icon, shows the divider
 * when bottomLine is set, and passes the view to setClick. With a null context it returns the
 * parent getView's result.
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

public class PhoneNumberRowBean extends RowBean {

	private static final long serialVersionUID = -5838310236111456179L;

	public String phone;
	public String icon;

	/**
	 * The icon is kept as given, without the extension stripping done on JSON input.
	 */
	public PhoneNumberRowBean(String phone, String icon) {
		this.phone = phone;
		this.icon = icon;
	}

	/**
	 * Construtor com JSONObject
	 * 
	 * @param jsonRow
	 * @throws JSONException
	 */
	public PhoneNumberRowBean(JSONObject jsonRow) throws JSONException {

		super(jsonRow.getJSONObject("phoneNumberRow"));

		JSONObject jPhoneNumber = jsonRow.getJSONObject("phoneNumberRow");

		if (jPhoneNumber.has("phone")) {
			this.phone = jPhoneNumber.getString("phone");
		}

		if (jPhoneNumber.has("icon")) {
			this.icon = jPhoneNumber.getString("icon");
			
			// torna padrao icones internos
			if (icon!=null && icon.length()>0) {
				// Example: "Phone.PNG" keeps its suffix, because replace is case-sensitive, and
				// becomes "phone.png"; "phone.png" becomes "phone".
				icon = icon.replace(".png", "")
						.replace(".jpg", "")
						.replace(".jpeg", "");
				icon = icon.toLowerCase();
			}
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public View getView(Context context) {

		View view = null;

		if (context != null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.comp_row_phone_number, null);

			// titulo
			TextView mTextMsisdn = (TextView) view
					.findViewById(R.id.compPhoneNumberRow_textMsisdn);

			if (mTextMsisdn != null) {
				mTextMsisdn.setText(phone);

				// The icon is looked up only when the number text view exists; a null or empty
				// name leaves the view's drawables as the layout defines them.
				if (icon != null && icon.length() > 0) {
					Resources res = context.getResources();
					int intIcon = res.getIdentifier(icon, "drawable",
							context.getPackageName());

					if (intIcon != 0) {
						// Puts the drawable at the left, sized to its own bounds; an unknown name
						// instead clears all four compound drawables.
						mTextMsisdn
								.setCompoundDrawablesWithIntrinsicBounds(
										res.getDrawable(intIcon), null, null,
										null);
					} else {
						mTextMsisdn
							.setCompoundDrawablesWithIntrinsicBounds(
								null, null, null,
								null);
					}
				}
			}

			// inclui linha divisoria
			if (bottomLine) {
				View mIncludeDivider = view
						.findViewById(R.id.compPhoneNumberRow_dividerInclude);
				if (mIncludeDivider != null) {
					mIncludeDivider.setVisibility(View.VISIBLE);
				}
			}

			// click listener
			setClick(view, context);
		} else {
			view = super.getView(context);
		}

		return view;
	}

}
