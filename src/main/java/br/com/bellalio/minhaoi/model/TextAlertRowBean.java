/*
 * Builds a text-and-icon alert row, either from direct values or from the object under the
 * "textAlertRow" key of a JSON row, and inflates it into an Android view. The JSON constructor
 * hands that same sub-object to the superclass before reading text and icon, and turns the icon
 * into a lowercase drawable name. getView fills the inflated layout and greys the text when no
 * target is set. It passes the view to setClick only when target is non-empty, and shows the
 * divider only when bottomLine is set.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.rowslibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Modelo da row Text Alert
 */
public class TextAlertRowBean extends RowBean {

	private static final long serialVersionUID = -3676986544474748968L;
	public String text;
	public String icon;
	
	/**
	 * Stores icon exactly as given, without the extension stripping and lowercasing that the JSON
	 * constructor applies, so callers must pass a bare drawable name.
	 */
	public TextAlertRowBean(String icon, String text, String target) {
		this.target = target;
		this.text = text;
		this.icon = icon;
	}

	/**
	 * @param jsonRow
	 * @throws JSONException
	 */
	public TextAlertRowBean(JSONObject jsonRow) throws JSONException {
		// The superclass parses the same sub-object, so a missing "textAlertRow" key throws
		// JSONException before any field here is set.
		super(jsonRow.getJSONObject("textAlertRow"));
		JSONObject jTextAlert = jsonRow.getJSONObject("textAlertRow");
		
		if (jTextAlert.has("text"))
			this.text = jTextAlert.getString("text");
		
		if (jTextAlert.has("icon")) {
			this.icon = jTextAlert.getString("icon");

			// Strips image extensions so the value can be looked up as a drawable name, e.g.
			// "Warn_Icon.png" becomes "Warn_Icon" and then "warn_icon"; removal is case-sensitive
			// and runs before lowercasing.
			if (this.icon != null && this.icon.length() > 0) {
				this.icon = this.icon.replace(".png", "").replace(".jpg",
						"").replace(".jpeg", "");
				this.icon = this.icon.toLowerCase();
			}
		}
	}

	/**
	 * Converte DP para Pixels
	 * @param dp
	 * @param context
	 * @return
	 */
	public static float convertDPtoPX(float dp, Context context) {
		// Scales dp by the display density taken from the context's metrics, e.g. 10 dp at density
		// 2.0 gives 20 px.
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				metrics);
		return px;
	}

	@Override
	public View getView(Context context) {
		View view = null;
		
		// A null context makes getView return null instead of throwing.
		if (context != null) {		
			Resources res = context.getResources();
	
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			view = inflater.inflate(R.layout.comp_row_text_alert, null);
	
			TextView mTextText = (TextView) view
					.findViewById(R.id.compTextAlertRow_textTextView);
			if (mTextText != null) {
				mTextText.setText(this.text);				
				if (this.target == null || this.target.length() == 0) {
					mTextText.setTextColor(res.getColor(R.color.cinza_escuro));
				}
			}

			ImageView mImageIcon = (ImageView) view
					.findViewById(R.id.compTextAlertRow_iconImageView);
			// getIdentifier returns 0 for an unknown name, and then the image is cleared; with no
			// icon at all, the layout's own image is left untouched.
			if (icon != null && icon.length() > 0) {
				int intIcon = res
						.getIdentifier(icon, "drawable",
								context.getPackageName());
				if (intIcon != 0) {
					mImageIcon.setImageResource(intIcon);				
				} else {
					mImageIcon.setImageDrawable(null);
				}
			}
			
			if (!TextUtils.isEmpty(target)) {
				setClick(view, context);
			}
			
			if (bottomLine) {
				View mIncludeDivider = view.findViewById(R.id.compTextAlertRow_dividerInclude);
	
				if (mIncludeDivider != null) {
					mIncludeDivider.setVisibility(View.VISIBLE);
				}
			}
		}
			
		return view;

	}

}
