package br.com.bellalio.minhaoi.util;

import android.text.TextUtils;
import android.util.Pair;

import br.com.bellalio.minhaoi.R;

/**
 * Card brand icons of the app's own card lists: (black-and-white, colour) drawables of a brand
 * label as the server sends it (ELO, VISA, MASTERCARD, DINERS, HIPERCARD); null for any other.
 */
public class CreditCardBrandUtils {

    private CreditCardBrandUtils() {
    }

    public static Pair<Integer, Integer> getCreditCardBrandImageRes(String cardLabel) {
        if (!TextUtils.isEmpty(cardLabel)) {
            switch (cardLabel) {
                case "ELO":
                    return new Pair<>(R.drawable.ic_elo_bw_16dp, R.drawable.ic_elo_color_16dp);
                case "VISA":
                    return new Pair<>(R.drawable.ic_visa_bw_24dp, R.drawable.ic_visa_color_24dp);
                case "MASTERCARD":
                    return new Pair<>(R.drawable.ic_master_bw_24dp, R.drawable.ic_master_color_24dp);
                case "DINERS":
                    return new Pair<>(R.drawable.ic_dinners_bw_20dp, R.drawable.ic_dinners_color_20dp);
                case "HIPERCARD":
                    return new Pair<>(R.drawable.ic_hipercard_bw_16dp, R.drawable.ic_hipercard_color_16dp);
                default:
                    break;
            }
        }
        return null;
    }
}
