/*
 * Works out a card brand label from typed digits using configured prefix-and-length rules, maps
 * the label to a pair of icon resources, and shows or hides a brand icon. The text variant of
 * updateCreditCardBrand reads the rules from ConfigurationCache, picks a label, then looks up the
 * icons. The CreditCard variant uses the card's stored label and dims expired cards. Both show the
 * second, _color icon, and hide the view when the label has no icon.
 */
package br.com.bellalio.recarga.util;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.cache.ConfigurationCache;
import br.com.bellalio.recarga.model.CreditCard;
import br.com.bellalio.recarga.model.CreditCardLabelRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CreditCardBrandUtils {

    private static final String BRAND_ELO = "ELO";
    private static final String BRAND_VISA = "VISA";
    private static final String BRAND_MASTERCARD = "MASTERCARD";
    private static final String BRAND_DINERS = "DINERS";
    private static final String BRAND_HIPERCARD = "HIPERCARD";

    private CreditCardBrandUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * Sorts the passed list in place by descending priority, so the caller's list order changes.
     * Every match overwrites cardLabel, so among the matching rules the last one tried, which is
     * the one with the lowest priority, wins.
     */
    public static String getCreditCardLabelFromPattern(String text, ArrayList<CreditCardLabelRule> creditCardLabelRules) {
        String cardOnlyNumbers = StringFormatUtils.getOnlyNumbers(text);
        String cardLabel = "";
        Collections.sort(creditCardLabelRules, new Comparator<CreditCardLabelRule>() {
            @Override
            public int compare(CreditCardLabelRule lhs, CreditCardLabelRule rhs) {
                return rhs.getPriority() - lhs.getPriority();
            }
        });

        for (CreditCardLabelRule rule : creditCardLabelRules) {
            // Four digits or fewer never match, so the result is an empty label while only the
            // first digits are typed.
            if (!TextUtils.isEmpty(cardOnlyNumbers) && cardOnlyNumbers.length() > 4 && rule != null) {
                // When both bounds are positive, each value between getFrom and getTo inclusive is
                // tried as a prefix. Otherwise getFrom alone is the prefix.
                if (rule.getFrom() > 0 && rule.getTo() > 0) {
                    // Example: from 51, to 55, length 16. A 16-digit number starting with 53
                    // matches at to=53, while a 15-digit number never matches. Because min and max
                    // are used, reversed bounds give the same range.
                    for (int to = Math.min(rule.getFrom(), rule.getTo()); to <= Math.max(rule.getFrom(), rule.getTo()); to++) {
                        if (creditCardRuleMatch(cardOnlyNumbers, rule.getLength(), to))
                            cardLabel = rule.getLabel();
                    }
                } else if (creditCardRuleMatch(cardOnlyNumbers, rule.getLength(), rule.getFrom())) {
                    cardLabel = rule.getLabel();
                }
            }
        }

        return cardLabel;
    }

    private static boolean creditCardRuleMatch(String cardOnlyNumbers, int length, int from) {
        // The prefix is compared as decimal text, so from 4 also accepts numbers starting 40 or
        // 45. The length must match exactly.
        return (cardOnlyNumbers.length() == length && cardOnlyNumbers.startsWith(Integer.toString(from)));
    }

    /**
     * The label is compared case-sensitively with the upper-case constants. Any other or empty
     * label returns null. The first resource in the pair is the _bw one and the second is the
     * _color one.
     */
    public static Pair<Integer, Integer> getCreditCardBrandImageRes(String cardLabel) {
        if (!TextUtils.isEmpty(cardLabel)) {
            switch (cardLabel) {
                case BRAND_ELO:
                    return new Pair<>(R.drawable.ic_elo_bw_16dp, R.drawable.ic_elo_color_16dp);
                case BRAND_VISA:
                    return new Pair<>(R.drawable.ic_visa_bw_24dp, R.drawable.ic_visa_color_24dp);
                case BRAND_MASTERCARD:
                    return new Pair<>(R.drawable.ic_master_bw_24dp, R.drawable.ic_master_color_24dp);
                case BRAND_DINERS:
                    return new Pair<>(R.drawable.ic_dinners_bw_20dp, R.drawable.ic_dinners_color_20dp);
                case BRAND_HIPERCARD:
                    return new Pair<>(R.drawable.ic_hipercard_bw_16dp, R.drawable.ic_hipercard_color_16dp);
            }
        }
        return null;
    }

    public static void updateCreditCardBrand(Context context, CreditCard creditCard, ImageView creditCardBrandImageView) {
        Pair<Integer, Integer> imageRes = getCreditCardBrandImageRes(creditCard.getLabel());

        if (imageRes != null) {
            creditCardBrandImageView.setVisibility(View.VISIBLE);
            creditCardBrandImageView.setImageDrawable(ContextCompat.getDrawable(context, imageRes.second));
            // An alpha of 80 out of 255 dims an expired card's icon. Resetting to 255 matters when
            // the same view showed an expired card before.
            if(creditCard.getExpired()) {
                creditCardBrandImageView.setAlpha(80);
            } else {
                creditCardBrandImageView.setAlpha(255);
            }
        } else {
            // The drawable is cleared as well as the view hidden, so no old brand icon remains if
            // the view is shown again.
            creditCardBrandImageView.setVisibility(View.GONE);
            creditCardBrandImageView.setImageDrawable(null);
        }
    }

    public static void updateCreditCardBrand(Context context, String text, ImageView creditCardBrandImageView) {
        // A missing configuration or rules list throws here. The returned list is sorted in place
        // by getCreditCardLabelFromPattern.
        ArrayList<CreditCardLabelRule> creditCardLabelRules = ConfigurationCache.getInstance().get().getCreditCardLabelRules();
        String cardLabel = getCreditCardLabelFromPattern(text, creditCardLabelRules);
        Pair<Integer, Integer> imageRes = getCreditCardBrandImageRes(cardLabel);

        if (imageRes != null) {
            creditCardBrandImageView.setVisibility(View.VISIBLE);
            // Alpha is not set here, so the view keeps whatever alpha it last had.
            creditCardBrandImageView.setImageDrawable(ContextCompat.getDrawable(context, imageRes.second));
        } else {
            creditCardBrandImageView.setVisibility(View.GONE);
            creditCardBrandImageView.setImageDrawable(null);
        }
    }

}
