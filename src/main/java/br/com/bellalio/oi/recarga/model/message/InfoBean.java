/*
 * Holds the code, message and type strings read from a JSON object; any missing key makes
 * getString throw JSONException, and null input leaves all three null.
 */
package br.com.bellalio.oi.recarga.model.message;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoBean {
    public static final String INFO_CODE_SUCCESS = "SUCCESS";
    public static final String INFO_CODE_ERROR = "ERROR";

    public String code;
    public String message;
    public String type;

    public InfoBean(JSONObject json) throws JSONException {
        if(json != null) {
            code = json.getString("code");
            message = json.getString("message");
            type = json.getString("type");
        }
    }

}
