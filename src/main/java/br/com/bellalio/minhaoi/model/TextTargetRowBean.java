/*
 * Models a navigable text row that can carry an icon, a grey button background, a PDF tag, a "new"
 * label, a coloured highlight badge and a list of cancellation reasons. It is built either from
 * explicit arguments or from the "textTargetRow" object of a JSON row. Both constructors turn the
 * icon into a lowercase drawable name, and the JSON one also records the screen name and any
 * non-empty last target. getView inflates the layout and applies each flag to its child view. It
 * binds the click to the background layout when bg is set, and otherwise to the whole row.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bellalio.rowslibrary.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Modelo da row nome e destino
 */
public class TextTargetRowBean extends RowBean {

	private static final long serialVersionUID = -3676986544474748968L;

	public String text;
	public String icon;
	/**
	 * When true the row is drawn as a grey button, and only that button layout is passed to
	 * setClick.
	 */
	public boolean bg = false;
	public boolean newTarget = false;
	public boolean showPdfTag;
	public boolean disabled;
	/**
	 * Colour string given to Color.parseColor in getView; null or empty hides the highlight badge,
	 * and an unparseable value is logged and also hides it.
	 */
	private String highlightBadgeColor;
	/**
	 * In the JSON constructor this is set only when the argument is non-empty, so an empty string
	 * leaves it null; the other constructor stores the argument as given.
	 */
	private String lastTarget;
	/**
	 * Stays null unless a list is passed in or the JSON has a "cancellationReasons" array; no
	 * empty default list is created.
	 */
	ArrayList<OnlineBillingCancellationReason> mCancellationReasons;

	public TextTargetRowBean(String icon, String text, String target,
			String lastTarget, boolean newTarget, boolean background, boolean disabled, boolean showPdfTag,
			ArrayList<OnlineBillingCancellationReason> cancellationReasons) {
		this.target = target;
		this.text = text;
		// Same icon handling as the JSON constructor, applied to the parameter before it is
		// stored; a null or empty icon is kept unchanged.
		if (icon != null && icon.length() > 0) {
			icon = icon
		  			.replace(".png", "")
		  			.replace(".jpg", "")
		  			.replace(".jpeg", "");
			icon = icon.toLowerCase();
		}
		this.icon = icon;
		this.newTarget = newTarget;
		this.bg = background;
		this.disabled = disabled;
		this.showPdfTag = showPdfTag;
		this.lastTarget = lastTarget;
		this.mCancellationReasons = cancellationReasons;
	}

	/**
	 * @param jsonRow
	 * @param lastTarget
	 * @param screenName
	 * @throws JSONException
	 */
	public TextTargetRowBean(JSONObject jsonRow, String lastTarget,
			String screenName) throws JSONException {
		// The superclass parses the same sub-object, so a missing "textTargetRow" key throws
		// JSONException before any field here is set.
		super(jsonRow.getJSONObject("textTargetRow"));
		this.screenName = screenName;

		JSONObject jTextTarget = jsonRow.getJSONObject("textTargetRow");
		if (jTextTarget.has("text"))
			this.text = jTextTarget.getString("text");
		if (jTextTarget.has("icon")) {
			this.icon = jTextTarget.getString("icon");
			
			if (this.icon != null && this.icon.length() > 0) {
				this.icon = this.icon
			  			.replace(".png", "")
			  			.replace(".jpg", "")
			  			.replace(".jpeg", "");
				this.icon = this.icon.toLowerCase();
			}
		}



		// Booleans absent from the JSON keep their field defaults, which are all false.
		if(jTextTarget.has("bg") ) {
			this.bg = jTextTarget.getBoolean("bg");
		}

		if(jTextTarget.has("showPdfTag")) {
			this.showPdfTag = jTextTarget.getBoolean("showPdfTag");
		}

		if(jTextTarget.has("disabled")) {
			this.disabled = jTextTarget.getBoolean("disabled");
		}

		if (jTextTarget.has("newTargetBadge")) {
			this.newTarget = jTextTarget.getBoolean("newTargetBadge");
		}

		if (jTextTarget.has("highlightBadgeColor")) {
			this.highlightBadgeColor = jTextTarget.getString("highlightBadgeColor");
		}

		if (!TextUtils.isEmpty(lastTarget)) {
			this.lastTarget = lastTarget;
		}

		// Each array element becomes one reason, in array order; an element that is not an object
		// makes getJSONObject throw and aborts construction.
		if (jTextTarget.has("cancellationReasons")) {
			ArrayList<OnlineBillingCancellationReason> onlineBillingCancellationReasons = new ArrayList<OnlineBillingCancellationReason>();
			JSONArray jsonArray = jTextTarget.getJSONArray("cancellationReasons");

			for (int j = 0; j < jsonArray.length(); j++) {
				JSONObject jsonObject = jsonArray.getJSONObject(j);
				onlineBillingCancellationReasons.add(new OnlineBillingCancellationReason(jsonObject));
			}
			this.mCancellationReasons = onlineBillingCancellationReasons;
		}
	}

	/**
	 * Converte DP para Pixels
	 * 
	 * @param dp
	 * @param context
	 * @return
	 */
	public static float convertDPtoPX(float dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				metrics);
		return px;
	}

	@Override
	public View getView(Context context) {
		View view = null;

		if (context != null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.comp_row_text_target, null);
			
			TextView mTextText = (TextView) view
					.findViewById(R.id.compTextTargetRow_textTextView);
			TextView mNewTextText = (TextView) view
					.findViewById(R.id.compTextTargetRow_newTextTextView);
			TextView mWarningLabel = (TextView) view
					.findViewById(R.id.compTextTargetRow_warningLabel);

			if (mTextText != null) {				
				mTextText.setText(this.text);

				Resources res = context.getResources();

				// The text is greyed when there is no target or the row is disabled; within this
				// method disabled changes only the colour, and the click is still set below.
				if (this.target == null || this.target.length() == 0 || this.disabled) {
					mTextText.setTextColor(res.getColor(R.color.cinza_disabled));
				}

				final ImageView iconView = (ImageView) view.findViewById(R.id.compTextTargetRow_icon);
				if (icon != null && icon.length() > 0) {
					int intIcon = res.getIdentifier(icon, "drawable", context.getPackageName());
					// unknown drawable names resolve to 0 and would throw in getDrawable
					if (intIcon != 0) {
						iconView.setImageDrawable(ContextCompat.getDrawable(context, intIcon));
						iconView.setVisibility(View.VISIBLE);
					} else {
						iconView.setVisibility(View.GONE);
					}
				} else {
					iconView.setVisibility(View.GONE);
				}
				
				// With bg, the grey button drawable and its text style are applied and the click
				// goes to that layout; otherwise the whole inflated view is passed to setClick.
				if(this.bg){
					RelativeLayout mBackgroundLayout = (RelativeLayout) view.findViewById(R.id.compTextTargetRow_backgroundButtonLayout);
					mBackgroundLayout.setBackgroundResource(R.drawable.botao_cinza);
					mTextText.setTextAppearance(context, R.style.textTargetRowWithBGStyle);

					// 0 dp converts to 0 px at any density, so this sets the text's padding to
					// zero on all four sides.
					int padding = Math.round(convertDPtoPX(0,context));
					mTextText.setPadding(padding, padding, padding, padding);

					setClick(mBackgroundLayout, context);
				}else{
					setClick(view, context);
				}

				if (this.showPdfTag) {
					mWarningLabel.setVisibility(View.VISIBLE);
				}

				// The "new" label and the highlight badge are toggled separately: newTarget drives
				// the label, and highlightBadgeColor drives the badge layout.
				RelativeLayout newBadgeLayout = (RelativeLayout) view.findViewById(R.id.compTextTargetRow_newItemBadge);

				if (this.newTarget) {
					mNewTextText.setVisibility(View.VISIBLE);
				} else {
					mNewTextText.setVisibility(View.GONE);
				}

				// Color.parseColor throws IllegalArgumentException on a string it cannot read; it
				// accepts forms such as "#RRGGBB", e.g. "#FF0000". Any exception is caught, logged
				// with the raw value, and the badge is hidden.
				try {
					if (!TextUtils.isEmpty(highlightBadgeColor)) {
						newBadgeLayout.setVisibility(View.VISIBLE);
						int color = Color.parseColor(highlightBadgeColor);

						// mutate() gives this view its own drawable state, so recolouring does not
						// change other views that load the same resource. The cast assumes a
						// GradientDrawable; any other type throws ClassCastException, which the
						// catch below handles.
						Drawable mDrawable = ContextCompat.getDrawable(context, R.drawable.rounded_red_background).mutate();
						((GradientDrawable)mDrawable).setColor(color);

						// setBackground exists from API 16 (JELLY_BEAN) onwards; older devices use
						// the deprecated setBackgroundDrawable.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							newBadgeLayout.setBackground(mDrawable);
						} else {
							newBadgeLayout.setBackgroundDrawable(mDrawable);
						}
					} else {
						newBadgeLayout.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					Log.e(getClass().getName(), "Error getting badge color: " + highlightBadgeColor);
					newBadgeLayout.setVisibility(View.GONE);
				}
			}

			// The divider is handled even when the main text view is missing, since this check
			// sits outside that block.
			if (bottomLine) {
				View mIncludeDivider =  view.findViewById(R.id.compTextTargetRow_dividerInclude);

				if (mIncludeDivider != null) {
					mIncludeDivider.setVisibility(View.VISIBLE);
				}
			}

		}

		return view;

	}

	public String getLastTarget() {
		return lastTarget;
	}

	public void setLastTarget(String lastTarget) {
		this.lastTarget = lastTarget;
	}

	public ArrayList<OnlineBillingCancellationReason> getCancellationReasons() {
		return mCancellationReasons;
	}

	public void setCancellationReasons(ArrayList<OnlineBillingCancellationReason> cancellationReasons) {
		this.mCancellationReasons = cancellationReasons;
	}

	/**
	 * Non-static inner class, so each instance keeps a reference to the enclosing row bean, and
	 * Java serialisation writes that row along with it.
	 */
	public class OnlineBillingCancellationReason implements Serializable {
		String text;
		String reasonId;

		/**
		 * Keys missing from the object leave text or reasonId null.
		 */
		public OnlineBillingCancellationReason(JSONObject jsonObject) throws JSONException {
			if (jsonObject.has("text")) {
				this.text = jsonObject.getString("text");
			}
			if (jsonObject.has("reasonId")) {
				this.reasonId = jsonObject.getString("reasonId");
			}
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getReasonId() {
			return reasonId;
		}

		public void setReasonId(String reasonId) {
			this.reasonId = reasonId;
		}
	}
}
