/*
 * Shows a closable warning row with a title and subtitle, read from plain values or from the
 * "onlineBillingWarnRow" object of a JSON row. getView fills the texts and wires the activate
 * button through setClick. When closeable is true, the close icon collapses the row's container
 * and stores the close time in the default shared preferences. On later getView calls canShowWarn
 * adds a periodicity in days, also read from preferences, to that stored time and hides the whole
 * row until that point is reached.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.util.TooltipAnimationUtil;
import br.com.bellalio.rowslibrary.R;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineBillingWarnRowBean extends RowBean {

	private static final long serialVersionUID = -6228007579079883964L;

	public String title;
	public String subtitle;
	/**
	 * Kept as a Boolean: null, which the JSON constructor leaves when the key is absent, is
	 * treated the same as false.
	 */
	public Boolean closeable;

    /**
     * Set in getView and collapsed by the close listener; it refers to the container of the most
     * recently built view.
     */
    LinearLayout parentContainer;

    public static final String PREF_ONLINE_BILLING_WARN_LAST_VIEW = "PREF_ONLINE_BILLING_WARN_LAST_VIEW";
    /**
     * Read as a String holding a whole number of days, with "1" used when unset.
     */
    public static final String PREF_ONLINE_BILLING_WARN_PERIODICITY = "PREF_ONLINE_BILLING_WARN_PERIODICITY";

	public OnlineBillingWarnRowBean(String title, String subtitle, Boolean closeable) {
		this.title = title;
		this.subtitle = subtitle;
		this.closeable = closeable;
	}

	/**
	 * Construtor com JSONObject
	 *
	 * @throws JSONException
	 */
	public OnlineBillingWarnRowBean(JSONObject jsonRow) throws JSONException {
		JSONObject jAccountValue = jsonRow.getJSONObject("onlineBillingWarnRow");

		if (jAccountValue.has("title")) {
			this.title = jAccountValue.getString("title");
		}

		if (jAccountValue.has("subtitle")) {
			this.subtitle = jAccountValue.getString("subtitle");
		}

		if (jAccountValue.has("closeable")) {
			this.closeable = jAccountValue.getBoolean("closeable");
		}
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public View getView(final Context context) {

		View view = null;

		if (context != null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.comp_row_online_billing_warn, null);


			TextView mTextTitle = (TextView) view.findViewById(R.id.online_billing_row_warn_title);
            if (mTextTitle != null) {
                mTextTitle.setText(this.title);
            }

            TextView mTextSubTitle = (TextView) view.findViewById(R.id.online_billing_row_warn_message);
            if (mTextSubTitle != null && this.subtitle != null) {
				// A backslash followed by n in the text is replaced by the platform line
				// separator, so it shows as a line break.
				mTextSubTitle.setText(this.subtitle.replace("\\n",System.getProperty("line.separator")));
            }

            parentContainer = (LinearLayout) view.findViewById(R.id.online_billing_row_warn_container);
            ImageView closeBtn = (ImageView) view.findViewById(R.id.online_billing_close_icon);
            if(Boolean.TRUE.equals(closeable)){
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissTooltip();

                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                        SharedPreferences.Editor editor = pref.edit();
                        // Stores the tap time in milliseconds; canShowWarn reads it back as the
                        // start of the hidden interval.
                        editor.putLong(PREF_ONLINE_BILLING_WARN_LAST_VIEW,new Date().getTime());
                        editor.apply();
                    }
                });
            } else {
                closeBtn.setVisibility(View.GONE);
            }

            // Only the activate button gets the row's click behaviour, not the whole row view.
            setClick(view.findViewById(R.id.billing_online_detail_activate_btn),context);

            // Warnings that are not closeable are never hidden by the stored close time.
            if(Boolean.TRUE.equals(closeable)) {
                if (!canShowWarn(context))
                    view.setVisibility(View.GONE);
            }

		}

		return view;
	}


    private void dismissTooltip(){
        TooltipAnimationUtil.collapse(parentContainer);
    }

    /**
     * Example: closed at noon on day 10 with periodicity "3", the next show time is noon on day
     * 13; before then it returns false, and from then on true. A stored 0 means the row was never
     * closed and also returns true.
     */
    private boolean canShowWarn(Context context){

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        long lastLogin = pref.getLong(PREF_ONLINE_BILLING_WARN_LAST_VIEW,0);
		Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(new Date());

        Calendar nextShowDate = Calendar.getInstance();
        nextShowDate.setTime(new Date(lastLogin));
        // Integer.valueOf throws NumberFormatException if the stored periodicity is not a whole
        // number.
        nextShowDate.add(Calendar.DATE,Integer.valueOf(pref.getString(PREF_ONLINE_BILLING_WARN_PERIODICITY,"1")));

        if(lastLogin == 0 || !currentDate.before(nextShowDate))
            return true;

        return false;
    }
}
