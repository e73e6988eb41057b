/*
 * Models a warning row about a blocked product, built from the "blockedProductRow" JSON object or
 * from constructor arguments. Besides the message text it holds a target, an msisdn and a screen
 * title that are only exposed through getters. getView inflates the warning layout, puts the
 * message in it, shows the unblock button and hands the click on that button to RowBean's
 * setClick.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.rowslibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockedProductRowBean extends RowBean {

    private static final long serialVersionUID = -6228007579079883964L;

    public String text;
    private String mLastTarget;
    private String msisdn;
    private String mLastScreenTitle;

    LinearLayout parentContainer;

    public BlockedProductRowBean(String text, String mLastTarget, String msisdn) {
        this.text = text;
        this.mLastTarget = mLastTarget;
        this.msisdn = msisdn;
    }

    /**
     * jsonRow must contain a "blockedProductRow" object, or getJSONObject throws JSONException.
     * Each inner key is optional, and an absent key leaves its field null.
     */
    public BlockedProductRowBean(JSONObject jsonRow) throws JSONException {
        JSONObject jAccountValue = jsonRow.getJSONObject("blockedProductRow");

        if (jAccountValue.has("text"))
            text = jAccountValue.getString("text");

        if (jAccountValue.has("lastTarget"))
            mLastTarget = jAccountValue.getString("lastTarget");

        if (jAccountValue.has("msisdn"))
            msisdn = jAccountValue.getString("msisdn");
        
        // The screen title is set only here; the three-argument constructor leaves it null.
        if(jAccountValue.has("lastScreenTitle"))
            mLastScreenTitle = jAccountValue.getString("lastScreenTitle");
    }


    public String getLastTarget() {
        return mLastTarget;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getmLastScreenTitle() {
        return mLastScreenTitle;
    }

    @Override
    public View getView(Context context) {
        // With a null context nothing is inflated and null is returned, so callers must handle a
        // missing view.
        View view = null;
        if (context != null) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; the caller attaches the returned view.
            view = inflater.inflate(R.layout.comp_row_blocked_product_warn, null);

            final TextView mTextTitle = (TextView) view.findViewById(
                    R.id.blocked_product_row_warn_message);
            if (mTextTitle != null) {
                mTextTitle.setText(text);
            }

            // Unlike the message view, this lookup is not null-checked, so the layout must contain
            // this id for the next lines to run.
            LinearLayout unblockBtn = (LinearLayout) view.findViewById(
                    R.id.blocked_product_row_warn_btn);
            unblockBtn.setVisibility(View.VISIBLE);
            setClick(unblockBtn,context);
        }
        return view;
    }

}
