/*
 * Models a label-and-value row, read from the "textValueRow" object of a JSON row. The row can
 * also be styled as a billing or account entry with a status tag, a right-hand status text and
 * coloured highlights. The constructor copies the plain fields first, and reads the account fields
 * (terminal, isImportant, isRead, colours) only when an "isAccount" key is present. getView picks
 * the normal or detail layout and fills the texts. It shows the status area when either status
 * text applies, colours account rows that are important or unread, and always passes the view to
 * setClick.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.rowslibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Modelo da row Nome e Valor
 */

public class TextValueRowBean extends ImportantRow {

	private static final long serialVersionUID = -3676986544474748968L;

	public String text;
	public String value;
	/**
	 * Holds the "bgStatus" key: "tag_green", "tag_grey2" and "tag_grey" (in any case) pick the tag
	 * background, and any other non-empty value shows the tag with the layout's default
	 * background.
	 */
	public String status;
	public String textStatus;
	/**
	 * Selects comp_row_text_value_detail instead of comp_row_text_value in getView.
	 */
	public boolean detailFontStyle = false;
	private String textStatusRight;
	private String textStatusRightColor;
	

	/**
	 * Leaves status, account and colour fields unset, so getView shows only the text and the
	 * value.
	 */
	public TextValueRowBean(String text, String value) {
		this.value = value;
		this.text = text;
	}

	/**
	 * @param jsonRow
	 * @param screenName
	 * @throws JSONException
	 */
	public TextValueRowBean(JSONObject jsonRow, String screenName) throws JSONException {
		// The superclass parses the same sub-object, so a missing "textValueRow" key throws
		// JSONException before any field here is set.
		super(jsonRow.getJSONObject("textValueRow"));
		
		this.screenName = screenName;
		
		JSONObject jTextValue = jsonRow.getJSONObject("textValueRow");
		if (jTextValue.has("text"))
			this.text = jTextValue.getString("text");
		if (jTextValue.has("value"))
			this.value = jTextValue.getString("value");		
		if (jTextValue.has("detailFontStyle"))
			this.detailFontStyle = jTextValue.getBoolean("detailFontStyle");
		if (jTextValue.has("bgStatus"))
			this.status = jTextValue.getString("bgStatus");
		if (jTextValue.has("textStatus"))
			this.textStatus = jTextValue.getString("textStatus");
		if (jTextValue.has("bgSideImportantDefault"))
			this.bgSideImportantDefault = jTextValue.getString("bgSideImportantDefault");
		if (jTextValue.has("bgSideReadDefault"))
			this.bgSideReadDefault = jTextValue.getString("bgSideReadDefault");
		if (jTextValue.has("nextScreenTitle"))
			this.title = jTextValue.getString("nextScreenTitle");

		// The account fields are read only when the "isAccount" key is present, even if its value
		// is false; the "text" value is copied into vencimento as well as into text.
		if (jTextValue.has("isAccount")) {
			this.isAccount = jTextValue.getBoolean("isAccount");
			if (jTextValue.has("terminal"))
				this.msisdn = jTextValue.getString("terminal");
			if (jTextValue.has("text"))
				this.vencimento = jTextValue.getString("text");
			if (jTextValue.has("isImportant"))
				this.isImportant = jTextValue.getBoolean("isImportant");
			if (jTextValue.has("targetChangeStatus"))
				this.targetChangeStatus = jTextValue.getString("targetChangeStatus");
			if (jTextValue.has("isRead"))
				this.isRead = jTextValue.getBoolean("isRead");
			if (jTextValue.has("bgSideIndicator"))
				this.bgIndicator = jTextValue.getString("bgSideIndicator");
			if (jTextValue.has("bgAccount"))
				this.bgRow = jTextValue.getString("bgAccount");
		}
		
		if (jTextValue.has("textCalendar")) {
			this.textCalendar = jTextValue.getString("textCalendar");
		}
		
		if (jTextValue.has("textStatusRight")) {
			this.textStatusRight = jTextValue.getString("textStatusRight");
		}
		
		if (jTextValue.has("textStatusRightColor")) {
			this.textStatusRightColor = jTextValue.getString("textStatusRightColor");
		}
	}

	@Override
	public View getView(Context context) {
		View view = null;
		
		if (context != null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			int mResLayout;
			if (!this.detailFontStyle) {
				mResLayout = R.layout.comp_row_text_value;
			} else {
				mResLayout = R.layout.comp_row_text_value_detail;
			}
			view = inflater.inflate(mResLayout, null);
	
			TextView mTextText = (TextView) view
					.findViewById(R.id.compTextValueRow_textTextView);
			if (mTextText != null) {
				mTextText.setText(this.text);
				// A non-empty target turns both the label and the value purple.
				if (target != null && target.length() > 0) {
					mTextText.setTextColor(context.getResources().getColor(R.color.purple));
				}
			}

			TextView mTextValue = (TextView) view
					.findViewById(R.id.compTextValueRow_valueTextView);
			if (mTextValue != null) {
				mTextValue.setText(this.value);
				if (target != null && target.length() > 0) {
					mTextValue.setTextColor(context.getResources().getColor(R.color.purple));
				}
			}
			
			// Worked out once so the right-status branch below knows whether the left tag is
			// already showing.
			boolean isStatusVisible = false;
			if (status != null && status.length() > 0) {
				isStatusVisible = true;
			}
			
			TextView mTextStatus = (TextView) view
					.findViewById(R.id.compTextValueRow_billingStatusText);
			if (isStatusVisible && mTextStatus != null) {
				view.findViewById(R.id.compTextValueRow_textStatusContent).setVisibility(View.VISIBLE);
				mTextStatus.setVisibility(View.VISIBLE);
				if (status.equalsIgnoreCase("tag_green")) {
					mTextStatus.setBackgroundResource(R.drawable.bg_paid_billing);
				} else if (status.equalsIgnoreCase("tag_grey2")) {
					mTextStatus.setBackgroundResource(R.drawable.bg_open_billing);
				} else if (status.equalsIgnoreCase("tag_grey")) {
					mTextStatus.setBackgroundResource(R.drawable.bg_unavailable_billing);
				}

				mTextStatus.setText(this.textStatus);
			}
			
			if (textStatusRight != null && textStatusRight.length() > 0) {
				TextView mTextStatusRight = (TextView) view
				.findViewById(R.id.compTextValueRow_textStatusRight);
				if (mTextStatusRight != null) {
					view.findViewById(R.id.compTextValueRow_textStatusContent).setVisibility(View.VISIBLE);
					mTextStatusRight.setVisibility(View.VISIBLE);
					
					// When only the right-hand text is shown, the left tag is made INVISIBLE
					// rather than GONE, so it still takes up its layout space.
					if (!isStatusVisible) {
						mTextStatus.setVisibility(View.INVISIBLE);
					}
					
					mTextStatusRight.setText(textStatusRight);
					
					// An unparseable colour throws IllegalArgumentException, which is swallowed,
					// so the text keeps its layout colour.
					if (textStatusRightColor != null) {
						try {
							int progress = Color.parseColor(textStatusRightColor);
							mTextStatusRight.setTextColor(progress);
						} catch (IllegalArgumentException e) {}
					}
				}				
			}
			
			// An important row is always highlighted, while a non-important row is highlighted
			// only while unread; a read, non-important row keeps its default background and a
			// hidden indicator. bgRow and bgIndicator are parsed outside any try, so an invalid
			// colour string throws from getView.
			if (isAccount) {				
				View indicator = view.findViewById(R.id.compTextValueRow_accountIndicator);				
				if (isImportant) {
					if (bgRow != null && !"".equals(bgRow))
						view.setBackgroundColor(Color.parseColor(bgRow));				
					if (bgIndicator != null && !"".equals(bgIndicator)) {
						indicator.setVisibility(View.VISIBLE);	
						indicator.setBackgroundColor(Color.parseColor(bgIndicator));
					}
					
				} else if (!isRead) {
					if (bgRow != null && !"".equals(bgRow))
						view.setBackgroundColor(Color.parseColor(bgRow));				
					if (bgIndicator != null && !"".equals(bgIndicator)) {
						indicator.setVisibility(View.VISIBLE);	
						indicator.setBackgroundColor(Color.parseColor(bgIndicator));
					}
					
				}						
			} 

			if (bottomLine) {
				View mIncludeDivider = view.findViewById(R.id.compTextValueRow_dividerInclude);
	
				if (mIncludeDivider != null) {
					mIncludeDivider.setVisibility(View.VISIBLE);
				}
			}
			
			// The click is set whether or not a target exists.
			setClick(view, context);			
		}
		
		return view;

	}
		
}
