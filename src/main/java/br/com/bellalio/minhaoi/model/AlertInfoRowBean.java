/*
 * Parses an "alertInfoRow" JSON object into intro, text, value, icon and target, and renders them
 * into comp_row_alert_info. The icon name is normalized at parse time so getView can look it up as
 * a drawable resource by name. In getView the device's line number from TelephonyManager decides
 * interactivity. With a number, the button layout gets the inherited click handling; without one,
 * the button loses its background, texts are recolored and the icon is removed. A missing text
 * hides both the text and its separator line.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.rowslibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertInfoRowBean extends RowBean {

    private static final long	serialVersionUID	= -1954194321665466631L;
    public String				intro;
    public String				text;
    public String				value;
    public String				icon;

    public AlertInfoRowBean(JSONObject jsonRow) throws JSONException {
        super(jsonRow.getJSONObject("alertInfoRow"));

        JSONObject jAlertInfo = jsonRow.getJSONObject("alertInfoRow");

        if (jAlertInfo.has("intro")) {
            this.intro = jAlertInfo.getString("intro");
        }

        if (jAlertInfo.has("text")) {
            this.text = jAlertInfo.getString("text");
        }

        if (jAlertInfo.has("value")) {
            this.value = jAlertInfo.getString("value");
        }

        // The target comes from the "alertTarget" key rather than a "target" key.
        if (jAlertInfo.has("alertTarget")) {
            this.target = jAlertInfo.getString("alertTarget");
        }

        if (jAlertInfo.has("icon")) {
            this.icon = jAlertInfo.getString("icon");

            if (icon != null && icon.length() > 0) {
                // Extensions are removed before lowercasing, and replace is case-sensitive, so
                // "Alert.png" becomes "alert" while "Alert.PNG" becomes "alert.png".
                icon = icon.replace(".png", "").replace(".jpg", "").replace(".jpeg", "");
                icon = icon.toLowerCase();
            }
        }
    }

    /**
     * Scales dp by the display density; for example, 8 dp on a density-2.0 screen gives 16 px.
     */
    public static float convertDPtoPX(final float dp, final Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public View getView(Context context) {
        View view = null;

        if (context != null) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.comp_row_alert_info, null);

            TextView mTextIntro = (TextView) view.findViewById(R.id.compAlertInfoRow_textViewIntro);
            if (mTextIntro != null) {
                mTextIntro.setText(intro);
            }

            TextView mTextText = (TextView) view.findViewById(R.id.compAlertInfoRow_textViewText);
            if (mTextText != null) {

                // A null or empty text hides both the text view and the separator line, leaving
                // only intro and value.
                if (text != null && text.length() > 0) {
                    mTextText.setText(text);
                } else {
                    mTextText.setVisibility(View.GONE);

                    LinearLayout mLinearLine = (LinearLayout) view.findViewById(R.id.compAlertInfoRow_linearLayoutLine);
                    if (mLinearLine != null) {
                        mLinearLine.setVisibility(View.GONE);
                    }
                }
            }

            TextView mTextValue = (TextView) view.findViewById(R.id.compAlertInfoRow_textViewValue);
            if (mTextValue != null) {
                mTextValue.setText(value);

                Resources res = context.getResources();

                // Without a target the value is drawn in cinza_escuro; otherwise the layout's
                // color stays.
                if (target == null || target.length() == 0) {
                    mTextValue.setTextColor(res.getColor(R.color.cinza_escuro));
                }

                if (icon != null && icon.length() > 0) {
                    // getIdentifier looks up the normalized name among this package's drawables
                    // and returns 0 when none matches; in that case any left drawable on the value
                    // is cleared.
                    final int intIcon = res.getIdentifier(icon, "drawable", context.getPackageName());

                    if (intIcon != 0) {
                        mTextValue.setCompoundDrawablesWithIntrinsicBounds(res.getDrawable(intIcon), null, null, null);
                    } else {
                        mTextValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }
            }

            LinearLayout mLinearButton = (LinearLayout) view.findViewById(R.id.compAlertInfoRow_linearLayoutButton);

            final TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getLine1Number returns null when the line number is unavailable, and that null
            // selects the non-interactive branch below.
            final String myNumber = tMgr.getLine1Number();

            if (myNumber != null) {
                if (mLinearButton != null) {
                    // Here only the button layout receives click handling, not the whole row view.
                    setClick(mLinearButton, context);
                }
            } else {
                // Without a number no click handler is bound. The value and text switch to
                // cinza_medio, the value icon is dropped, and the separator line is hidden even
                // when text is set.
                mLinearButton.setBackgroundDrawable(null);

                if (mTextValue != null) {
                    mTextValue.setTextColor(context.getResources().getColor(R.color.cinza_medio));
                    mTextValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                if (mTextText != null) {
                    mTextText.setTextColor(context.getResources().getColor(R.color.cinza_medio));

                    LinearLayout mLinearLine = (LinearLayout) view.findViewById(R.id.compAlertInfoRow_linearLayoutLine);
                    if (mLinearLine != null) {
                        mLinearLine.setVisibility(View.GONE);
                    }
                }
            }

            // The divider is made visible only when bottomLine is set.
            if (bottomLine) {
                View mIncludeDivider = view.findViewById(R.id.compTextTargetRow_dividerInclude);
                if (mIncludeDivider != null) {
                    mIncludeDivider.setVisibility(View.VISIBLE);
                }
            }
        }

        return view;
    }
}
