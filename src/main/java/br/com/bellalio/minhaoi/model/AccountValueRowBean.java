/*
 * Models a simple account value row (title, balance, subtitle, balanceObs), built either from
 * arguments or from an "accountValueRow" JSON object. It renders into comp_row_account_value.
 * getView greys the subtitle pair when no target is set, then passes the whole view to the
 * inherited setClick.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.rowslibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountValueRowBean extends RowBean {

    private static final long	serialVersionUID	= -6228007579079883964L;

    public String				title;
    public String				balance;
    public String				subtitle;
    public String				balanceObs;

    public AccountValueRowBean(String title, String balance, String subtitle, String balanceObs) {
        this.title = title;
        this.balance = balance;
        this.subtitle = subtitle;
        this.balanceObs = balanceObs;
    }

    /**
     * Unlike AccountProductRowBean, AlertInfoRowBean and AppTargetRowBean, this constructor passes
     * no JSON to a superclass constructor, so only these five keys, including "target", are read.
     * A missing "accountValueRow" throws JSONException.
     */
    public AccountValueRowBean(JSONObject jsonRow) throws JSONException {

        JSONObject jAccountValue = jsonRow.getJSONObject("accountValueRow");

        if (jAccountValue.has("title")) {
            this.title = jAccountValue.getString("title");
        }

        if (jAccountValue.has("balance")) {
            this.balance = jAccountValue.getString("balance");
        }

        if (jAccountValue.has("subtitle")) {
            this.subtitle = jAccountValue.getString("subtitle");
        }

        if (jAccountValue.has("balanceObs")) {
            this.balanceObs = jAccountValue.getString("balanceObs");
        }

        if (jAccountValue.has("target")) {
            this.target = jAccountValue.getString("target");
        }
    }

    /**
     * Returns null for a null context; otherwise inflates the layout without a parent.
     */
    @Override
    public View getView(Context context) {
        View view = null;

        if (context != null) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.comp_row_account_value, null);

            TextView mTextTitle = (TextView) view.findViewById(R.id.compAccountValueRow_titleTextView);
            if (mTextTitle != null) {
                mTextTitle.setText(this.title);
            }

            TextView mTextValue = (TextView) view.findViewById(R.id.compAccountValueRow_balanceTextView);
            if (mTextValue != null) {
                mTextValue.setText(this.balance);
            }

            TextView mTextSubTitle = (TextView) view.findViewById(R.id.compAccountValueRow_subtitleTextView);
            if (mTextSubTitle != null) {
                mTextSubTitle.setText(this.subtitle);

                // A null or empty target colors both subtitle and balanceObs with cinza_medio;
                // with a target they keep the layout color. For example, target "" greys both,
                // while target "home" leaves them unchanged.
                if (this.target == null || this.target.length() <= 0) {
                    mTextSubTitle.setTextColor(context.getResources().getColor(R.color.cinza_medio));
                }
            }

            TextView mTextSubTitleValue = (TextView) view.findViewById(R.id.compAccountValueRow_balanceObsTextView);
            if (mTextSubTitleValue != null) {
                mTextSubTitleValue.setText(this.balanceObs);

                if (this.target == null || this.target.length() <= 0) {
                    mTextSubTitleValue.setTextColor(context.getResources().getColor(R.color.cinza_medio));
                }
            }

            setClick(view, context);
        }

        return view;
    }
}
