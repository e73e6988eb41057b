/*
 * Phone number record read from JSON into two public strings.
 */
package br.com.bellalio.minhaoi.model.shaketorecharge;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeNumber {
    public String msisdn;
    public String rawMsisdn;

    public RechargeNumber(JSONObject object) throws JSONException {
        // A null object leaves both fields null; getString throws JSONException when either key is
        // absent.
        if (object != null) {
            msisdn = object.getString("msisdn");
            rawMsisdn = object.getString("rawMsisdn");
        }


    }

    @Override
    public String toString() {

        return msisdn;
    }
}
