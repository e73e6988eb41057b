/*
 * Fetches an account description over HTTPS, copies the service links from its "link" array into
 * public fields, and keeps per-account info as one JSON string in the application preferences.
 * fetchAccount builds the account URL and calls getJson. It then calls parseAccount, which is the
 * only method that fills the link fields and sets accountLinked. storeInfo reads the whole stored
 * object with loadInfo, replaces this account's entry with createEmptyInfo, and writes the object
 * back with saveInfo. Subclasses override createEmptyInfo to add their own state to that entry.
 */
package app.evdedex;

import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenberex.dialmyapp.app.BaseApplication;

@SuppressWarnings("unused")
public class LpAccountClient extends LpProtocolClient {
    public String visitLink;
    public String waitTimeLink;
    public String chatRequestLink;
    public String chatAvailabilityLink;
    public String agentSessionLink;

    /**
     * Set by parseAccount: true when the response has an "account" object with a "link" array,
     * even an empty one.
     */
    public boolean accountLinked;
    
    public LpAccountClient(BaseApplication application, String accountId, String host, String appKey) {
        super(application, accountId, host, appKey);
    }

    /**
     * Stored info is one JSON object keyed by account id, under "evdedexInfo". Missing or
     * unparseable data yields an empty object.
     */
    public JSONObject loadInfo() {
        JSONObject result = null;
        try {
            result = new JSONObject(application.getPreferences().getString("evdedexInfo", "{}"));
        } catch(JSONException e1){
            result = new JSONObject();
        }
        return result;
    }

    public boolean fetchAccount(){
        JSONObject json = null;
        try {
            json = getJson(new URI(appendVersion(scheme + "://" + host + "/api/account/" + accountId)));
        } catch(URISyntaxException e){
            return false;
        }

        // A null result from getJson is handled by parseAccount, which then only clears
        // accountLinked.
        parseAccount(json);
        return isAccountLinked();
    }

    public JSONObject createEmptyInfo() {
        return new JSONObject();
    }

    public void storeInfo() {
        JSONObject root = null;

        try {
            root = loadInfo();
            // Only this account's key is overwritten, so other accounts' entries in the shared
            // object are kept.
            root.put(accountId, createEmptyInfo());
            saveInfo(root);
        } catch (JSONException e) {
            // ignore
        }
    }

    public void saveInfo(JSONObject root) {
        application.getPreferences().putString("evdedexInfo", root.toString());
    }

    public boolean isAccountLinked(){
        return accountLinked;
    }

    public void parseAccount(JSONObject theResponse){
        // Cleared first, so a null response, or one without an account or link array, leaves the
        // account unlinked.
        accountLinked = false;

        if (theResponse != null) {
            JSONObject account = theResponse.optJSONObject("account");

            if (account != null) {
                JSONArray links = account.optJSONArray("link");

                if (links != null) {
                    accountLinked = true;

                    // If several entries share a rel, the later one overwrites the earlier one.
                    // Unknown rels are skipped.
                    for (int i = 0; i != links.length(); i++) {
                        JSONObject link = links.optJSONObject(i);
                        String rel = link.optString("@rel");

                        if ("chat-request".equals(rel)) {
                            chatRequestLink = link.optString("@href", null);
                        } else if("chat-availability".equals(rel)) {
                            chatAvailabilityLink = link.optString("@href", null);
                        } else if("chat-estimatedWaitTime".equals(rel)) {
                            waitTimeLink = link.optString("@href", null);
                        } else if ("agent-session".equals(rel)) {
                            agentSessionLink = link.optString("@href", null);
                        } else if ("visit".equals(rel)) {
                            visitLink = link.optString("@href", null);
                        }
                    }
                }
            }
        }
    }
}
