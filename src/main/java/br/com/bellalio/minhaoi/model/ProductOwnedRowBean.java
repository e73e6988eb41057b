/*
 * Builds one account-product row: it takes a title, balance, notes, an optional chart and a
 * tooltip either from constructor arguments or from the "productOwnedRow" object of a JSON row,
 * and getView inflates the row layout and fills it. The balance text gets a gray, red, orange or
 * green gradient chosen from its parsed amount. The warning label and the balance note take turns
 * being visible. The tooltip overlay toggles a hint text that getView stores in a field shared
 * with dismissTooltip. Click handling and disabling come from RowBean.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.util.TooltipAnimationUtil;
import br.com.bellalio.rowslibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductOwnedRowBean extends RowBean {

    private static final long serialVersionUID = -7231535427034365163L;

    public String title;
    public String balance;
    public String subtitle;
    public String balanceObs;
    public boolean enableRecharge;
    public ChartBean chart;
    public String dateInfo;
    public String warningLabel;
    public String balanceLevel;
    public boolean detailFontStyle = false;
    public boolean tooltipDescription = false;
    public String tooltipDescriptionText;
    /**
     * getView assigns these and the tooltip listeners and dismissTooltip read them later, so
     * mHintTextView always refers to the view from the most recent getView call.
     */
    TextView mHintTextView;
    LinearLayout toolTipIcon;
    public String tooltipText;
    boolean clickable = true;
    boolean prepaid = false;
    String msisdn;

    /**
     * Builds the row from values in code; only the target reaches the base class, so bottomLine,
     * disableRow and the other base fields keep their defaults and no tooltip, date or warning is
     * set.
     */
    public ProductOwnedRowBean(String title, String target, String balance, String subtitle, String balanceObs,
                               boolean enableRecharge, ChartBean chart, boolean prepaid, String msisdn) {
        super(target);
        this.title = title;
        this.balance = balance;
        this.subtitle = subtitle;
        this.balanceObs = balanceObs;
        this.enableRecharge = enableRecharge;
        this.chart = chart;
        this.prepaid = prepaid;
        this.msisdn = msisdn;
    }

    View mParentView;

    /**
     * Throws JSONException when jsonRow has no "productOwnedRow" object. That same object feeds
     * the base constructor, so target, bottomLine and disableRow are read from it too. Each absent
     * key leaves its field at its default, and the title is also copied into titleItem.
     */
    public ProductOwnedRowBean(JSONObject jsonRow, View parentView, String screenName) throws JSONException {
        super(jsonRow.getJSONObject("productOwnedRow"));
        mParentView = parentView;
        this.screenName = screenName;

        JSONObject jProductOwned = jsonRow.getJSONObject("productOwnedRow");
        if (jProductOwned.has("title")) {
            this.title = jProductOwned.getString("title");
            this.titleItem = title;
        }
        if (jProductOwned.has("balance")) {
            this.balance = jProductOwned.getString("balance");
        }
        if (jProductOwned.has("subtitle")) {
            this.subtitle = jProductOwned.getString("subtitle");
        }
        if (jProductOwned.has("balanceObs")) {
            this.balanceObs = jProductOwned.getString("balanceObs");
        }
        if (jProductOwned.has("warningLabel")) {
            this.warningLabel = jProductOwned.getString("warningLabel");
        }
        if (jProductOwned.has("enableRecharge")) {
            // getBoolean throws JSONException on a value that cannot be read as a boolean, while
            // the opt reads below fall back to false or a string instead of throwing.
            this.enableRecharge = jProductOwned.getBoolean("enableRecharge");
        }
        if (jProductOwned.has("dateInfo")) {
            this.dateInfo = jProductOwned.getString("dateInfo");
        }
        if (jProductOwned.has("chart")) {
            this.chart = new ChartBean(jProductOwned.getJSONObject("chart"));
        }
        if (jProductOwned.has("balanceLevel")) {
            // getView only checks whether balanceLevel is null; any value, even an empty one,
            // turns on the amount-based colours.
            this.balanceLevel = jProductOwned.optString("balanceLevel");
        }
        if (jProductOwned.has("detailFontStyle")) {
            this.detailFontStyle = jProductOwned.optBoolean("detailFontStyle");
        }
        if (jProductOwned.has("tooltipDescription")) {
            this.tooltipDescription = jProductOwned.optBoolean("tooltipDescription");
        }
        if (jProductOwned.has("tooltipDescriptionText")) {
            this.tooltipDescriptionText = jProductOwned.optString("tooltipDescriptionText");
        }
        if (jProductOwned.has("prepaid")) {
            this.prepaid = jProductOwned.getBoolean("prepaid");
        }
        if (jProductOwned.has("msisdn")) {
            this.msisdn = jProductOwned.optString("msisdn");
        }
    }

    /**
     * Multiplies by densityDpi/160; at 320 dpi, 12 dp becomes 24 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Inverse of convertDpToPixel: at 480 dpi, 36 px gives 12.
     */
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / (metrics.densityDpi / 160f);
    }

    /**
     * Returns null when context is null. Each call inflates a fresh view and points the hint and
     * tooltip fields at it; the row click listener must already be set because setClick is called
     * near the end.
     */
    public View getView(Context context) {
        if (context != null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.comp_row_product_owned, null);

            TextView mTextTitle = (TextView) view.findViewById(R.id.compProductOwnedRow_titleProductText);
            if (mTextTitle != null) {
                mTextTitle.setText(title);
                // A row without a target shows its title in medium gray.
                if (target == null || target.length() <= 0) {
                    mTextTitle.setTextColor(context.getResources().getColor(R.color.cinza_medio));
                }
                if (detailFontStyle) {
                    // getDimension returns pixels and setTextSize(float) reads scaled pixels, so
                    // the dimension is first divided by the density factor.
                    mTextTitle.setTextSize(convertPixelsToDp(context.getResources().getDimension(R.dimen.MinhaOi_productOwnedRow_titleProduct_detailFontStyle_textSize), context));
                }
            }

            TextView mTextDateInfo = (TextView) view.findViewById(R.id.compProductOwnedRow_dateInfoTextView);
            if (mTextDateInfo != null) {
                // A null or empty date removes the date view from the layout instead of leaving
                // blank space.
                if (dateInfo != null && dateInfo.length() > 0) {
                    mTextDateInfo.setText(dateInfo);
                } else {
                    mTextDateInfo.setVisibility(View.GONE);
                }


            }

            TextView mTextValue = (TextView) view.findViewById(R.id.compProductOwnedRow_valueProductText);
            if (mTextValue != null) {
                mTextValue.setText(balance);
                if (detailFontStyle) {
                    mTextValue.setTextSize(convertPixelsToDp(context.getResources().getDimension(R.dimen.MinhaOi_productOwnedRow_valueProduct_detailFontStyle_textSize), context));
                }

                // The gradient is applied only to a non-empty balance on an enabled row; the three
                // default gray stops give flat gray when no level colour is chosen.
                if (balance != null && balance.length() > 0 && !disableRow) {

                    Resources res = context.getResources();
                    int[] colors = new int[]{res.getColor(R.color.cinza_medio), res.getColor(R.color.cinza_medio), res.getColor(R.color.cinza_medio)};

                    // Currency signs are stripped and the decimal comma becomes a dot, so "R$
                    // 7,50" turns into "7.50".
                    String balanceTemp = balance.replace("R$", "").replace("$", "");
                    balanceTemp = balanceTemp.replace(",", ".").trim();

                    if (balanceLevel != null) {
                        try {
                            // Worked example: 7.50 falls in [5, 10) and gets the orange stops;
                            // 4.99 gets red and 10 gets green. "1.234,56" becomes "1.234.56",
                            // fails to parse and stays gray.
                            double amount = Double.parseDouble(balanceTemp);
                            if (amount < 5) {
                                colors = new int[]{res.getColor(R.color.MinhaOi_amountTextColorRedTop), res.getColor(R.color.MinhaOi_amountTextColorRedCenter), res.getColor(R.color.MinhaOi_amountTextColorRedBottom)};
                            } else if (amount >= 5 && amount < 10) {
                                colors = new int[]{res.getColor(R.color.MinhaOi_amountTextColorOrangeTop), res.getColor(R.color.MinhaOi_amountTextColorOrangeCenter), res.getColor(R.color.MinhaOi_amountTextColorOrangeBottom)};
                            } else {
                                colors = new int[]{res.getColor(R.color.MinhaOi_amountTextColorGreenTop), res.getColor(R.color.MinhaOi_amountTextColorGreenCenter), res.getColor(R.color.MinhaOi_amountTextColorGreenBottom)};
                            }
                        } catch (NumberFormatException npe) {

                        }
                    }

                    // Vertical gradient from y=10 to y=50 px with stops at the top, middle and
                    // bottom; CLAMP extends the edge colours outside that band.
                    Shader textShader = new LinearGradient(0, 10, 0, 50, colors, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
                    mTextValue.getPaint().setShader(textShader);

                }
            }

            TextView mTextSubTitle = (TextView) view.findViewById(R.id.compProductOwnedRow_subTitleProductText);
            if (mTextSubTitle != null) {
                mTextSubTitle.setText(subtitle);
            }

            TextView mTextSubTitleValue = (TextView) view.findViewById(R.id.compProductOwnedRow_subTitleValueProductText);

            TextView mTextWarninglabel = (TextView) view.findViewById(R.id.compProductOwnedRow_warningLabel);
            if (mTextWarninglabel != null) {
                mTextWarninglabel.setText(warningLabel);
            }
            if (mTextSubTitleValue != null) {
                mTextSubTitleValue.setText(balanceObs);
            }

            // A non-null warningLabel, even an empty one, replaces the balance note; otherwise the
            // note shows and the label is hidden.
            if (warningLabel != null) {
                mTextWarninglabel.setVisibility(View.VISIBLE);
                mTextSubTitleValue.setVisibility(View.GONE);
            } else {
                mTextWarninglabel.setVisibility(View.GONE);
                mTextSubTitleValue.setVisibility(View.VISIBLE);
            }

            if (chart != null) {
                LinearLayout mLayoutChart = (LinearLayout) view.findViewById(R.id.compProductOwnedRow_chartLinearLayout);
                if (mLayoutChart != null) {
                    // The chart builds its own view, which is appended to the chart container.
                    mLayoutChart.addView(chart.getView(context));
                }
            }

            mHintTextView = (TextView) view.findViewById(R.id.compProductOwnedRow_hintText);
            // The overlay is shown and wired only when tooltipDescription is true; otherwise it
            // keeps the visibility the layout gives it.
            if (tooltipDescription == true) {
                LinearLayout mTooltipDescription = (LinearLayout) view.findViewById(R.id.compProductOwnedRow_tooltipDescriptionTextOverlay);
                mTooltipDescription.setVisibility(View.VISIBLE);

                if (tooltipDescription) {
                    toolTipIcon = (LinearLayout) view.findViewById(R.id.compProductOwnedRow_tooltipDescriptionTextOverlay);
                } else {
                    mParentView.findViewById(R.id.compProductOwnedRow_tooltipDescriptionTextOverlay).setVisibility(
                            View.GONE);
                }

                // Tapping the icon loads tooltipDescriptionText into the hint, then collapses the
                // hint if it is visible and expands it otherwise, so repeated taps toggle it.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tooltipDescription) {
                            mHintTextView.setText(tooltipDescriptionText);
                        }
                        if (mHintTextView.getVisibility() == View.VISIBLE) {
                            dismissTooltip();
                        } else {
                            TooltipAnimationUtil.expand(mHintTextView);
                        }
                    }
                };

                if (toolTipIcon != null)
                    toolTipIcon.setOnClickListener(onClickListener);

                if (mHintTextView != null)
                    mHintTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissTooltip();
                        }
                    });
            }

            if (bottomLine) {
                View mIncludeDivider = view.findViewById(R.id.compProductOwnedRow_dividerInclude);
                if (mIncludeDivider != null) {
                    mIncludeDivider.setVisibility(View.VISIBLE);
                }
            }

            // setClick runs before disableRow, so a disabled row still gets its click handling;
            // disableRow only greys the text.
            setClick(view, context);
            if (disableRow) {
                disableRow(view);
            }

            return view;
        }
        return null;
    }


    /**
     * Acts on the hint view from the latest getView call.
     */
    private void dismissTooltip() {
        TooltipAnimationUtil.collapse(mHintTextView);
    }

    public boolean isPrepaid() {
        return prepaid;
    }

    public String getMsisdn() {
        return msisdn;
    }
}
