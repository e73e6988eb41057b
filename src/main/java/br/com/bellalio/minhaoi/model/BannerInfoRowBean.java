/*
 * Holds the data for an informational banner row and builds its Android view. The JSON constructor
 * reads the nested "bannerInfoRow" object and hands it to the superclass. It maps the icon name to
 * one of three drawable resource ids while parsing, but keeps the background name as raw text.
 * getView inflates the layout and applies the text, the icon and the background, and the
 * background name is resolved only at that point.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bellalio.rowslibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerInfoRowBean extends RowBean {
	
	private static final long serialVersionUID = -3676986544474748968L;
	
	public String		text;
	/**
	 * Drawable resource id for the left compound icon. A value of 0 means no icon, and getView
	 * then clears every compound drawable.
	 */
	public int 			icon = 0;
	/**
	 * Raw background name. Only "bar_grey" and "bar_green" (any case) change the background in
	 * getView. Any other value leaves the inflated background as it is.
	 */
	public String		bg;
	
	
//*****************************************************************************************************
// Constructor
//*****************************************************************************************************

	public BannerInfoRowBean(String text, String target) {
		// Sets the inherited target directly instead of through a superclass constructor. The icon
		// stays 0 and bg stays null.
		this.target		= target;
		this.text 		= text;
	}

//*****************************************************************************************************
// Constructor
//*****************************************************************************************************

	public BannerInfoRowBean(JSONObject jsonRow) throws JSONException {
		// The nested object is fetched twice, once for the superclass and once locally.
		// getJSONObject throws JSONException when the key is missing.
		super(jsonRow.getJSONObject("bannerInfoRow"));
		
		JSONObject jBannerInfo	= jsonRow.getJSONObject("bannerInfoRow");
		
		if (jBannerInfo.has("text")) 		this.text	= jBannerInfo.getString("text");
		
		if (jBannerInfo.has("icon")) {
			String iconTemp = jBannerInfo.getString("icon");
			
			if ( (iconTemp != null) && (iconTemp.length() > 0) ) {
				
				// Strips image extensions so file-style names match the names below. For example
				// "bar_green.jpg" becomes "bar_green", which selects icon_success.
				iconTemp	= iconTemp.replace(".png", "");
				iconTemp	= iconTemp.replace(".jpg", "");
				iconTemp	= iconTemp.replace(".jpeg", "");
				
				// The bar_grey and bar_green names double as aliases for the time and success
				// icons. A name with no match leaves icon at 0.
				if ( iconTemp.equalsIgnoreCase("bar_grey") || iconTemp.equalsIgnoreCase("icon_time") ) {
					this.icon	= R.drawable.icon_time;
				}
				else if ( iconTemp.equalsIgnoreCase("bar_green") || iconTemp.equalsIgnoreCase("icon_success") ) {
					this.icon	= R.drawable.icon_success;
				}
				else if ( iconTemp.equalsIgnoreCase("icon_alert") ) {
					this.icon	= R.drawable.icon_alert;
				}
			}	
		}
		
		if (jBannerInfo.has("bg")) 			this.bg		= jBannerInfo.getString("bg");
	}

//*****************************************************************************************************
// getView
//*****************************************************************************************************

	@Override
	public View getView(Context context) {
		View view = null;

		if (context != null) {
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.comp_row_banner_info, null);

			TextView mTextText	= (TextView) view.findViewById(R.id.compBannerInfoRow_titleTextView);
			// The icon, background and click setup all run only when the title view exists.
			if (mTextText != null) {
				mTextText.setText(this.text);
				
				Resources res = context.getResources();
				
				if (this.icon != 0) {
					mTextText.setCompoundDrawablesWithIntrinsicBounds(res.getDrawable(this.icon), null, null, null);
				}
				else {
					mTextText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				}
				
				if (this.bg != null) {
					// Used without a null check, so the layout must contain this id whenever bg is
					// set.
					RelativeLayout mBackgroundLayout	= (RelativeLayout) view.findViewById(R.id.compBannerInfoRow_backgroundLayout);
					
					if (this.bg.equalsIgnoreCase("bar_grey"))
						mBackgroundLayout.setBackgroundColor(res.getColor(R.color.MinhaOi_backgroundStatusWaitingBilling));
					
					else if (this.bg.equalsIgnoreCase("bar_green"))
						mBackgroundLayout.setBackgroundColor(res.getColor(R.color.MinhaOi_backgroundStatusPaidBilling));
				}
				
				// Passes the whole row view to the inherited setClick.
				setClick(view, context);
			}
		}

		return view;

	}

}
