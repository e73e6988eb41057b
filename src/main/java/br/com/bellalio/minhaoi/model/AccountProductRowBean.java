/*
 * Turns an "accountProductRow" JSON object, or direct constructor arguments, into a row model and
 * renders it as an account/product row view. The JSON constructor passes the same nested object to
 * the ImportantRow constructor. It then copies each key that is present onto its own and inherited
 * fields, also mirroring title, subtitle and balanceObs into titleItem, msisdn and vencimento.
 * getView only reads those fields back: read state drives bold text, tag keys pick status
 * backgrounds, isAccount with isImportant or isRead decides row and indicator colors, and setClick
 * wires the finished view.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.rowslibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields such as title, target, isRead, isImportant, isAccount, bgRow, bgIndicator and bottomLine
 * are not declared here and come from the superclass chain; both constructors write into them.
 */
public class AccountProductRowBean extends ImportantRow {

    private static final long	serialVersionUID = 8331466577932139860L;

    /**
     * Displayed exactly as given; no numeric parsing or formatting is applied anywhere in this
     * class.
     */
    public String				balance;
    public String				subtitle;
    public String				balanceObs;
    public String				infoExtra;
    public String				infoExtraBalance;
    public int					status;
    public String				textStatus;
    /**
     * textStatusColor holds a tag key such as "tag_green" that getView matches by name, not a
     * color value; the JSON constructor fills it from the "bgStatus" key.
     */
    public String				textStatusColor;

    /**
     * Right-hand status label. Unlike the left tag, its color field is a real color string handed
     * to Color.parseColor, e.g. "#00A000".
     */
    public String				textStatusRight;
    public String				textStatusRightColor;

    /**
     * Builds a row without JSON. textStatusColor, textStatusRight and textStatusRightColor stay
     * null, so getView shows the left tag (when textStatus is non-null) with the layout's own
     * background and hides the right label.
     */
    public AccountProductRowBean(String title, String balance, String subtitle, String balanceObs, String infoExtra, String infoExtraBalance, int status, String textStatus, String targetChangeStatus) {
        this.title = title;
        this.balance = balance;
        this.subtitle = subtitle;
        this.balanceObs = balanceObs;
        this.infoExtra = infoExtra;
        this.infoExtraBalance = infoExtraBalance;
        this.status = status;
        this.textStatus = textStatus;
        this.targetChangeStatus = targetChangeStatus;
    }

    /**
     * Throws JSONException when "accountProductRow" is missing or a present key has the wrong
     * type. Every inner key is optional, and an absent key leaves its field at its prior value.
     */
    public AccountProductRowBean(JSONObject jsonRow, String screenName) throws JSONException {
        super(jsonRow.getJSONObject("accountProductRow"));
        this.screenName = screenName;
        JSONObject jAccountProduct = jsonRow.getJSONObject("accountProductRow");
        if (jAccountProduct.has("title")) {
            this.title = jAccountProduct.getString("title");
            // titleItem mirrors title here, as msisdn mirrors subtitle and vencimento mirrors
            // balanceObs below, so each pair starts out equal.
            this.titleItem = this.title;
        }
        if (jAccountProduct.has("balance")) {
            this.balance = jAccountProduct.getString("balance");
        }
        if (jAccountProduct.has("textStatus")) {
            this.textStatus = jAccountProduct.getString("textStatus");
        }
        if (jAccountProduct.has("bgStatus")) {
            this.textStatusColor = jAccountProduct.getString("bgStatus");
        }
        if (jAccountProduct.has("textStatus")) {
            this.textStatus = jAccountProduct.getString("textStatus");
        }
        if (jAccountProduct.has("subtitle")) {
            this.subtitle = jAccountProduct.getString("subtitle");
            this.msisdn = this.subtitle;
        }
        if (jAccountProduct.has("balanceObs")) {
            this.balanceObs = jAccountProduct.getString("balanceObs");
            this.vencimento = this.balanceObs;
        }
        if (jAccountProduct.has("bgSideImportantDefault")) {
            this.bgSideImportantDefault = jAccountProduct.getString("bgSideImportantDefault");
        }
        if (jAccountProduct.has("bgSideReadDefault")) {
            this.bgSideReadDefault = jAccountProduct.getString("bgSideReadDefault");
        }
        // targetChangeStatus is read only inside this block, so it is taken from JSON only when an
        // "isAccount" key exists, whatever its boolean value; {"targetChangeStatus":"x"} on its
        // own leaves it unset.
        if (jAccountProduct.has("isAccount")) {
            this.isAccount = jAccountProduct.getBoolean("isAccount");
            if (jAccountProduct.has("subtitle")) {
                this.subtitle = jAccountProduct.getString("subtitle");
            }
            if (jAccountProduct.has("balanceObs")) {
                this.balanceObs = jAccountProduct.getString("balanceObs");
            }
            if (jAccountProduct.has("isImportant")) {
                this.isImportant = jAccountProduct.getBoolean("isImportant");
            }
            if (jAccountProduct.has("targetChangeStatus")) {
                this.targetChangeStatus = jAccountProduct.getString("targetChangeStatus");
            }
        }

        if (jAccountProduct.has("infoExtra")) {
            this.infoExtra = jAccountProduct.getString("infoExtra");
        }
        if (jAccountProduct.has("infoExtraBalance")) {
            this.infoExtraBalance = jAccountProduct.getString("infoExtraBalance");
        }
        if (jAccountProduct.has("status")) {
            this.status = jAccountProduct.getInt("status");
        }
        if (jAccountProduct.has("target")) {
            this.target = jAccountProduct.getString("target");
        }
        if (jAccountProduct.has("bottomLine")) {
            this.bottomLine = jAccountProduct.getBoolean("bottomLine");
        }
        if (jAccountProduct.has("isAccount")) {
            this.isAccount = jAccountProduct.getBoolean("isAccount");
        }
        if (jAccountProduct.has("isImportant")) {
            this.isImportant = jAccountProduct.getBoolean("isImportant");
        }
        if (jAccountProduct.has("isRead")) {
            this.isRead = jAccountProduct.getBoolean("isRead");
        }
        if (jAccountProduct.has("bgSideIndicator")) {
            // JSON names differ from field names here: "bgSideIndicator" fills bgIndicator and
            // "bgAccount" fills bgRow. getView passes both to Color.parseColor, so they must be
            // color strings it accepts, such as "#RRGGBB".
            this.bgIndicator = jAccountProduct.getString("bgSideIndicator");
        }
        if (jAccountProduct.has("bgAccount")) {
            this.bgRow = jAccountProduct.getString("bgAccount");
        }
        if (jAccountProduct.has("textCalendar")) {
            this.textCalendar = jAccountProduct.getString("textCalendar");
        }

        if (jAccountProduct.has("textStatusRight")) {
            this.textStatusRight = jAccountProduct.getString("textStatusRight");
        }

        if (jAccountProduct.has("textStatusRightColor")) {
            this.textStatusRightColor = jAccountProduct.getString("textStatusRightColor");
        }

    }

    /**
     * Returns null when context is null; otherwise inflates comp_row_account_product without a
     * parent and fills it from the fields.
     */
    @Override
    public View getView(Context context) {
        View view = null;

        if (context != null) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.comp_row_account_product, null);

            TextView mTextTitle = (TextView) view.findViewById(R.id.compAccountProduct_titleTextView);

            if (mTextTitle != null) {
                mTextTitle.setText(this.title);

                // Unread rows render title and balance in bold; read rows keep the layout's
                // typeface.
                if (!isRead) {
                    mTextTitle.setTypeface(null, Typeface.BOLD);
                }
            }

            TextView mTextValue = (TextView) view.findViewById(R.id.compAccountProduct_balanceTextView);
            if (mTextValue != null) {
                mTextValue.setText(this.balance);

                if (!isRead) {
                    mTextValue.setTypeface(null, Typeface.BOLD);
                }
            }

            TextView mTextStatus = (TextView) view.findViewById(R.id.compAccountProduct_textStatus);
            // The left tag appears only when both its view and textStatus exist. It also makes the
            // shared textStatusContent container visible, which the right-hand label does as well,
            // so either label alone is enough to show the container.
            if (mTextStatus != null && this.textStatus != null) {


                view.findViewById(R.id.compAccountProduct_textStatusContent).setVisibility(View.VISIBLE);

                mTextStatus.setVisibility(View.VISIBLE);
                mTextStatus.setText(this.textStatus);
                if (this.textStatusColor != null) {
                    // Tag keys are compared ignoring case, so "TAG_GREEN" also selects
                    // bg_paid_billing. A key outside these four leaves the layout's default tag
                    // background.
                    if (this.textStatusColor.equalsIgnoreCase("tag_green")) {
                        mTextStatus.setBackgroundResource(R.drawable.bg_paid_billing);
                    } else if (this.textStatusColor.equalsIgnoreCase("tag_grey2")) {
                        mTextStatus.setBackgroundResource(R.drawable.bg_open_billing);
                    } else if (this.textStatusColor.equalsIgnoreCase("tag_grey")) {
                        mTextStatus.setBackgroundResource(R.drawable.bg_unavailable_billing);
                    } else if (this.textStatusColor.equalsIgnoreCase("tag_red")) {
                        mTextStatus.setBackgroundResource(R.drawable.bg_laranja);
                    }
                }
            } else {
                mTextStatus.setVisibility(View.GONE);
            }

            TextView mTextStatusRight = (TextView) view.findViewById(R.id.compAccountProduct_textStatusRight);
            if (mTextStatusRight != null && this.textStatusRight != null) {


                view.findViewById(R.id.compAccountProduct_textStatusContent).setVisibility(View.VISIBLE);

                mTextStatusRight.setVisibility(View.VISIBLE);

                //se left tá gone, deixar "no lugar", só que invisivel
                if (mTextStatus.getVisibility() == View.GONE) {
                    mTextStatus.setVisibility(View.INVISIBLE);
                }

                mTextStatusRight.setText(this.textStatusRight);
                if (this.textStatusRightColor != null) {
                    // A string that Color.parseColor rejects throws IllegalArgumentException,
                    // which is caught here so the label keeps its layout text color.
                    try {
                        mTextStatusRight.setTextColor(Color.parseColor(this.textStatusRightColor));
                    } catch (IllegalArgumentException e) {

                    }
                }
            } else {
                mTextStatusRight.setVisibility(View.GONE);
            }

            TextView mTextSubTitle = (TextView) view.findViewById(R.id.compAccountProduct_subtitleTextView);
            if (mTextSubTitle != null) {
                mTextSubTitle.setText(this.subtitle);
            }

            TextView mTextSubTitleValue = (TextView) view.findViewById(R.id.compAccountProduct_balanceObsTextView);
            if (mTextSubTitleValue != null) {
                mTextSubTitleValue.setText(this.balanceObs);
            }

            // Colors apply only to account rows. Both branches do the same work, so a row is
            // colored when it is important, or when it is not important but unread. For example,
            // isImportant=false with isRead=true changes neither the background nor the indicator.
            if (isAccount) {
                        View indicator = view.findViewById(R.id.compAccountProduct_accountIndicator);
                if (isImportant) {
                    // A null or empty bgRow or bgIndicator skips just its own step, so either
                    // color can be set without the other.
                    if (bgRow != null && !"".equals(bgRow)) {
                        view.setBackgroundColor(Color.parseColor(bgRow));
                    }
                    if (bgIndicator != null && !"".equals(bgIndicator)) {
                        indicator.setVisibility(View.VISIBLE);
                        indicator.setBackgroundColor(Color.parseColor(bgIndicator));
                    }
                } else if (!isRead) {
                    if (bgRow != null && !"".equals(bgRow)) {
                        view.setBackgroundColor(Color.parseColor(bgRow));
                    }
                    if (bgIndicator != null && !"".equals(bgIndicator)) {
                        indicator.setVisibility(View.VISIBLE);
                        indicator.setBackgroundColor(Color.parseColor(bgIndicator));
                    }
                }
            }

            // The divider is only ever made visible here; without bottomLine it keeps whatever
            // visibility the layout defines.
            if (bottomLine) {
                View mIncludeDivider = view.findViewById(R.id.compAccountProduct_dividerInclude);
                if (mIncludeDivider != null) {
                    mIncludeDivider.setVisibility(View.VISIBLE);
                }
            }

            // Click handling comes from the inherited setClick and is bound to the whole row view.
            setClick(view, context);
        }

        return view;
    }
}
