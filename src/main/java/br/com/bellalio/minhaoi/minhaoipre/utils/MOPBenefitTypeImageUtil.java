/*
 * Picks the drawable for a benefit's icon by comparing its type string to the four type constants
 * and returning the matching resource id.
 */
package br.com.bellalio.minhaoi.minhaoipre.utils;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.Benefit;

public class MOPBenefitTypeImageUtil {

    public static final String VOICE = "Voz";
    public static final String DATA = "Dados";
    public static final String SMS = "SMS";
    public static final String EXPIRATION = "Validade";

    /**
     * The match is exact and case-sensitive. A null type or any unlisted type keeps the phone-call
     * icon, the same one used for VOICE. The benefit itself must not be null.
     */
    public static int handleBenefitTypeImage(Benefit benefit) {
        int defaultImage = R.drawable.mop_ic_phone_call;
        if (VOICE.equals(benefit.getType())) {
            defaultImage = R.drawable.mop_ic_phone_call;
        } else if (DATA.equals(benefit.getType())) {
            defaultImage = R.drawable.mop_ic_data;
        } else if (SMS.equals(benefit.getType())) {
            defaultImage = R.drawable.mop_ic_sms;
        } else if (EXPIRATION.equals(benefit.getType())) {
            defaultImage = R.drawable.mop_ic_calendar;
        }
        return defaultImage;
    }
}
