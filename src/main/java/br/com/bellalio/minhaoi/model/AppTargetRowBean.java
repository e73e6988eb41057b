/*
 * Models an app shortcut row with text, an icon resolved by name, an optional "new" label and a
 * colored highlight badge, built from arguments or an "appTargetRow" JSON object. Both
 * constructors normalize the icon name the same way so getView can resolve it with getIdentifier.
 * getView inflates comp_row_app_target; the icon, click wiring and badges are set up only when the
 * text view is found. A disabled flag or a missing target only greys the text.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bellalio.rowslibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AppTargetRowBean extends RowBean {

    private static final long	serialVersionUID	= -3676986555574748968L;
    public String				text;
    public String				icon;
    public String               appId;
    public String msisdn;
    /**
     * newTarget only toggles the "new" text label; the badge layout is controlled separately by
     * highlightBadgeColor.
     */
    public boolean              newTarget           = false;
    /**
     * A color string for Color.parseColor; when null or empty, the badge layout is hidden.
     */
    private String              highlightBadgeColor;

    public boolean              disabled;

    public AppTargetRowBean(String icon, String text, String target, String appId, String highlightBadgeColor, boolean newTarget, boolean disabled, String msisdn) {
        this.appId = appId;
        this.target = target;
        this.text = text;
        // Same normalization as the JSON constructor: "Maps.png" becomes "maps", while a null or
        // empty icon is stored as given.
        this.icon = icon != null && icon.length() > 0 ? icon.replace(".png", "").replace(".jpg", "").replace(".jpeg", "").toLowerCase() : icon;
        this.newTarget = newTarget;
        this.disabled = disabled;
        this.highlightBadgeColor = highlightBadgeColor;
        this.msisdn = msisdn;
    }

    /**
     * screenName and the superclass fields are set from the nested object. A missing
     * "appTargetRow" throws JSONException; every inner key is optional.
     */
    public AppTargetRowBean(JSONObject jsonRow, String screenName) throws JSONException {
        super(jsonRow.getJSONObject("appTargetRow"));

        this.screenName = screenName;

        JSONObject jTextTarget = jsonRow.getJSONObject("appTargetRow");

        if (jTextTarget.has("text")) {
            this.text = jTextTarget.getString("text");
        }

        if (jTextTarget.has("icon")) {
            this.icon = jTextTarget.getString("icon");

            if (icon != null && icon.length() > 0) {
                icon = icon.replace(".png", "").replace(".jpg", "").replace(".jpeg", "");
                icon = icon.toLowerCase();
            }
        }

        if (jTextTarget.has("disabled")) {
            this.disabled = jTextTarget.getBoolean("disabled");
        }

        if (jTextTarget.has("newTargetBadge")) {
            this.newTarget = jTextTarget.getBoolean("newTargetBadge");
        }

        if (jTextTarget.has("highlightBadgeColor")) {
            this.highlightBadgeColor = jTextTarget.getString("highlightBadgeColor");
        }
        if (jTextTarget.has("appId")) {
            this.appId = jTextTarget.getString("appId");
        }
        if (jTextTarget.has("msisdn")) {
            this.msisdn = jTextTarget.getString("msisdn");
        }
    }

    @Override
    public View getView(Context context) {
        View view = null;

        if (context != null) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.comp_row_app_target, null);

            TextView mTextText = (TextView) view.findViewById(R.id.compAppTargetRow_textTextView);
            final TextView mNewTextText = (TextView) view.findViewById(R.id.compAppTargetRow_newTextTextView);

            if (mTextText != null) {
                mTextText.setText(text);

                Resources res = context.getResources();

                // Text turns cinza_disabled when target is null or empty, or when disabled is
                // true.
                if (target == null || target.length() == 0 || disabled) {
                    mTextText.setTextColor(res.getColor(R.color.cinza_disabled));
                }

                ImageView iconView = (ImageView) view.findViewById(R.id.compAppTargetRow_icon);

                if (icon != null && icon.length() > 0) {
                    final int intIcon = res.getIdentifier(icon, "drawable", context.getPackageName());

                    // unknown icon names resolve to 0, which is not a valid drawable
                    if (intIcon != 0) {
                        iconView.setImageDrawable(ContextCompat.getDrawable(context, intIcon));
                        iconView.setVisibility(View.VISIBLE);
                    } else {
                        iconView.setVisibility(View.GONE);
                    }
                } else {
                    iconView.setVisibility(View.GONE);
                }

                // The whole row is passed to the inherited setClick whether or not disabled is
                // set.
                setClick(view, context);

                final RelativeLayout newBadgeLayout = (RelativeLayout) view.findViewById(R.id.compAppTargetRow_newItemBadge);

                if (newTarget) {
                    mNewTextText.setVisibility(View.VISIBLE);
                } else {
                    mNewTextText.setVisibility(View.GONE);
                }

                try {
                    // A null or empty color hides the badge; otherwise the badge layout is shown
                    // and tinted.
                    if (!TextUtils.isEmpty(this.highlightBadgeColor)) {
                        newBadgeLayout.setVisibility(View.VISIBLE);
                        final int color1 = Color.parseColor(this.highlightBadgeColor);

                        // mutate() gives this view its own drawable state, so tinting it does not
                        // recolor other views that use rounded_red_background. The cast requires
                        // that drawable to be a GradientDrawable.
                        final Drawable mDrawable = ContextCompat.getDrawable(context, R.drawable.rounded_red_background).mutate();
                        ((GradientDrawable) mDrawable).setColor(color1);

                        // setBackground exists only from API 16 (JELLY_BEAN); older versions fall
                        // back to setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            newBadgeLayout.setBackground(mDrawable);
                        } else {
                            newBadgeLayout.setBackgroundDrawable(mDrawable);
                        }
                    } else {
                        newBadgeLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e(AppTargetRowBean.this.getClass().getName(), "Error getting badge color: " + highlightBadgeColor);
                    newBadgeLayout.setVisibility(View.GONE);
                }

            }

            // The divider is made visible only when bottomLine is set.
            if (bottomLine) {
                View mIncludeDivider = view.findViewById(R.id.compAppTargetRow_dividerInclude);
                if (mIncludeDivider != null) {
                    mIncludeDivider.setVisibility(View.VISIBLE);
                }
            }
        }

        return view;
    }

    public String getAppId() {
        return appId;
    }

    public String getMsisdn() {
        return msisdn;
    }
}
