/*
 * Models a blocked-services warning row built from a "blockedServicesRow" JSON object or from
 * constructor arguments. getView inflates the layout and fills the title and subtitle. When the
 * row is closeable, its close icon collapses the row's container and stores the close time in the
 * default shared preferences. canShowWarn reads that time back with a periodicity in days to keep
 * a closeable row hidden until the period has passed. The unblock button appears only when an
 * msisdn is present, and its click goes through RowBean's setClick.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.util.TooltipAnimationUtil;
import br.com.bellalio.rowslibrary.R;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockedServicesRowBean extends RowBean {

    private static final long serialVersionUID = -6228007579079883964L;

    /**
     * Preference holding the number of days, stored as a string, that a closed warning stays
     * hidden; it defaults to "1" when absent.
     */
    public static final String PREF_BLOCKED_SERVICE_WARN_PERIODICITY = "PREF_BLOCKED_SERVICE_WARN_PERIODICITY";
    /**
     * Preference holding the time in epoch milliseconds at which the warning was last closed.
     */
    public static final String PREF_BLOCKED_SERVICE_WARN_LAST_VIEW = "PREF_ONLINE_BILLING_WARN_LAST_VIEW";
    
    public String title;
    public String subtitle;
    public Boolean closeable;
    private String mLastTarget;
    private String mMsisdn;

    LinearLayout parentContainer;

    public BlockedServicesRowBean(String title, String subtitle, Boolean closeable, String lastTarget, String msisdn) {
        this.title = title;
        this.subtitle = subtitle;
        this.closeable = closeable;
        mLastTarget = lastTarget;
        mMsisdn = msisdn;

    }

    /**
     * jsonRow must contain a "blockedServicesRow" object, or JSONException is thrown; each inner
     * key is optional and a missing one leaves its field null.
     */
    public BlockedServicesRowBean(JSONObject jsonRow) throws JSONException {
        JSONObject jAccountValue = jsonRow.getJSONObject("blockedServicesRow");

        if (jAccountValue.has("title"))
            title = jAccountValue.getString("title");
        
        if (jAccountValue.has("subtitle"))
            subtitle = jAccountValue.getString("subtitle");
        
        if (jAccountValue.has("closeable"))
            closeable = jAccountValue.getBoolean("closeable");

        if (jAccountValue.has("lastTarget"))
            mLastTarget = jAccountValue.getString("lastTarget");
        
        if (jAccountValue.has("msisdn"))
            mMsisdn = jAccountValue.getString("msisdn");
    }

    public String getLastTarget() {
        return mLastTarget;
    }

    public String getMsisdn() {
        return mMsisdn;
    }

    @Override
    public View getView(final Context context) {
        View view = null;
        if (context != null) {

            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.comp_row_blocked_services_warn, null);

            TextView mTextTitle = (TextView) view.findViewById(R.id.blocked_services_row_warn_title);
            if(mTextTitle != null){
                mTextTitle.setText(title);
            }

            TextView mTextSubTitle = (TextView) view.findViewById(
                    R.id.blocked_services_row_warn_message);
            if (mTextSubTitle != null) {
                // Turns the literal two-character sequence backslash-n from the JSON into real
                // line breaks, e.g. "a\\nb" shows as two lines. A null subtitle leaves the text empty.
                mTextSubTitle.setText(subtitle == null ? null : subtitle.replace("\\n",System.getProperty("line.separator")));
            }
            
            // Kept on the bean so that the close listener's dismissTooltip can collapse it later;
            // it always refers to the container of the most recently built view.
            this.parentContainer = (LinearLayout) view.findViewById(
            		R.id.blocked_services_row_warn_container);
            
            ImageView closeBtn = (ImageView) view.findViewById(R.id.blocked_services_close_icon);
            // A null closeable is treated as false.
            if(Boolean.TRUE.equals(closeable)){
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Collapses the row on screen, then records now as the last close time so
                        // that later getView calls hide the row until the periodicity has elapsed.
                        dismissTooltip();
                        SharedPreferences pref = PreferenceManager.
                                getDefaultSharedPreferences(context.getApplicationContext());
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putLong(PREF_BLOCKED_SERVICE_WARN_LAST_VIEW, new Date().getTime());
                        // apply writes the preference asynchronously and does not report failure.
                        editor.apply();
                    }
                });
            }else{
                closeBtn.setVisibility(View.GONE);
            }

            Button unblockBtn = (Button) view.findViewById(
                    R.id.blocked_services_row_unblock_btn);

            // Only closeable rows follow the periodicity; a non-closeable row is never hidden
            // here. A hidden row is still returned, only with GONE visibility.
            if(Boolean.TRUE.equals(closeable) && (!canShowWarn(context)))
            	view.setVisibility(View.GONE);
            
            // TextUtils.isEmpty treats null and "" alike, so both hide the unblock button.
            if(!TextUtils.isEmpty(mMsisdn)){
                unblockBtn.setVisibility(View.VISIBLE);
                setClick(unblockBtn,context);
            }else{
                unblockBtn.setVisibility(View.GONE);
            }
        }
        return view;
    }
    
	private void dismissTooltip() {
		TooltipAnimationUtil.collapse(parentContainer);
	}
	
	/**
	 * Returns true when no close has been stored (value 0), or when now is at or after the last
	 * close plus the periodicity in days. Example: closed on day 10 at noon with periodicity "3"
	 * gives a next show on day 13 at noon, so false on day 12 and true from day 13 at noon on.
	 */
	private boolean canShowWarn(Context context){
		
		boolean canShowWarn = true;
		
		SharedPreferences pref = PreferenceManager.
                getDefaultSharedPreferences(context.getApplicationContext());
		long lastLogin = pref.getLong(PREF_BLOCKED_SERVICE_WARN_LAST_VIEW, 0);
		Calendar currentDate = Calendar.getInstance();
		currentDate.setTime(new Date());

		//calendario para a proxima exibicao do aviso
		Calendar nextShowDate = Calendar.getInstance();
		nextShowDate.setTime(new Date(lastLogin));
		// Integer.valueOf throws NumberFormatException if the stored periodicity is not a whole
		// number. Calendar.add carries the days over month and year ends.
		nextShowDate.add(Calendar.DAY_OF_MONTH, Integer.valueOf(pref.getString(PREF_BLOCKED_SERVICE_WARN_PERIODICITY, "1")));

		// The zero check comes first, so a never-closed warning shows even though the date built
		// from 0 lies in the past.
		if(lastLogin != 0 && currentDate.before(nextShowDate))
			canShowWarn = false;
		
        return canShowWarn;
	}
}
