package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import br.com.bellalio.rowslibrary.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ButtonRowBean extends RowBean {
    /**
     * Extra key under which the recharge button's "value" query parameter is broadcast.
     */
    public static final String EXTRA_RECHARGE_VALUE = "recharge_value";
    public static final String EXTRA_RECHARGE_END_CARD = "end_card_value";
    public static final String EXTRA_RECHARGE_CARD_LABEL = "card_label";

    private static final long serialVersionUID = -7175117434575729811L;

    public List<ButtonBean> buttons;
    public int cols;

    public ButtonRowBean(JSONObject jsonRow)
            throws JSONException {
        JSONObject jButtonRowList = jsonRow.getJSONObject("buttonRow");

        if (jButtonRowList.has("buttons")) {
            // optJSONArray gives null when "buttons" is not an array. buttons then stays null, and
            // getView returns null.
            JSONArray jsonArrayButtons = jButtonRowList.optJSONArray("buttons");
            if (jsonArrayButtons != null) {
                buttons = new ArrayList<ButtonBean>();
                for (int i = 0; i < jsonArrayButtons.length(); i++) {
                    buttons.add(new ButtonBean(jsonArrayButtons.getJSONObject(i)));
                }
            }
        }

        if (jButtonRowList.has("cols")) {
            // Without "cols" the weight sum stays 0, and LinearLayout then uses the sum of the
            // children's weights instead.
            cols = jButtonRowList.getInt("cols");
        }

    }

    @Override
    public View getView(final Context context) {
        View view = null;
        // Returns null when there is no context or no parsed buttons; an empty array still yields
        // an empty row.
        if (context != null && buttons != null) {

            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.comp_row_button, null);

            LinearLayout viewGroup = (LinearLayout) view.findViewById(
                    R.id.compRowButton_layoutRowButton);
            // Example: cols 3 with colspans 1 and 2 gives the first button one third of the width
            // and the second two thirds.
            viewGroup.setWeightSum(cols);
            for (int i = 0; i < buttons.size(); i++) {
                final ButtonBean buttonBean = buttons.get(i);
                View buttonContainer = inflater.inflate(R.layout.comp_button, null);
                Button button = (Button) buttonContainer.findViewById(R.id.compButton_btn);
                button.setText(buttonBean.text);
                // Width 0 with a weight makes the colspan share alone decide the width; a colspan
                // of 0 gives the button no share.
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,
                                buttonBean.colspan);
                buttonContainer.setLayoutParams(layoutParams);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // buttonBean is final so the listener can read it, and each listener keeps
                        // its own button's target.
                        if(buttonBean.target != null
                                && buttonBean.target.startsWith("native://recharge")){
                            Uri mCurrentUrl = Uri.parse(buttonBean.target);
                            String value = mCurrentUrl.getQueryParameter("value");
                            Intent mIntent =
                                       new Intent(context.getResources().getString(
                                               R.string.intentFilterRecarga));
                            if(value != null){
                                mIntent.putExtra(ButtonRowBean.EXTRA_RECHARGE_VALUE, value);
                            }
                            context.sendBroadcast(mIntent);
                        }
                    }
                });
                viewGroup.addView(buttonContainer);
            }
        }
        return view;
    }

    /**
     * A non-static inner class, so each ButtonBean holds a reference to the ButtonRowBean that
     * created it.
     */
    public class ButtonBean implements Serializable {
        private static final long serialVersionUID = 6353993958939904829L;
        public String text;
        public String target;
        public int colspan;

        public ButtonBean(JSONObject jsonButton)
                throws JSONException {

            if (jsonButton.has("text"))
                text = jsonButton.getString("text");

            if (jsonButton.has("target"))
                target = jsonButton.getString("target");

            // A missing colspan stays 0, so the button gets no weight.
            if (jsonButton.has("colspan"))
                colspan = jsonButton.getInt("colspan");

        }
    }

}
