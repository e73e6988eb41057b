/*
 * Runs a visit session on top of the linked account. ensureSession links the account if needed,
 * then either refreshes the current visit through selfLink or creates a new one through visitLink.
 * A visit counts as valid while validTill, in epoch milliseconds, is still in the future.
 * createVisit first tries to restore the visit from the stored per-account entry; otherwise it
 * posts an XML request, follows the returned Location, extends validity from the keep-alive reply
 * and uploads custom variables. The wait-time and availability queries make sure a session exists
 * before calling the account links.
 */
package app.evdedex;

import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Calendar;

import http.HttpResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.userdata.SIM;

import userinfo.DeviceInfo;
import userinfo.UserInfoProvider;

@SuppressWarnings("unused")
public class LpVisitClient extends LpAccountClient {

    /**
     * Set from the stored "versionId" key or from "info.visitorId" in the info response. When
     * nonzero it is sent in the create request.
     */
    public long visitorId;
    /**
     * Set by parseVisit and loadVisitInfo. isActive also requires the account to be linked.
     */
    public boolean sessionValid;

    public String prechatSurveyLink;
    public String offlineSurveyLink;
    public String visitChatRequestLink;
    public String keepAliveLink;
    public String selfLink;
    public String infoLink;
    public String segmentsLink;
    public String customVariablesLink;
    /**
     * Epoch milliseconds. extendValidity sets it to the current time plus maxAgeSeconds*1000.
     */
    public long validTill;
    /**
     * Holds the last positive max-age from a keep-alive reply and stays 0 until one arrives. Until
     * then, extendValidity(0) sets validTill to the current time.
     */
    public long maxAgeSeconds;

    /**
     * Returns the first max-age value found. It returns -1 when input is null, when nothing
     * matches, or when no-cache or no-store comes first. Examples: "private, max-age=600" gives
     * 600; "max-age=abc, max-age=5" skips the bad entry and gives 5; "no-store, max-age=60" gives
     * -1.
     */
    public static long parseMaxAge(String cacheControl) {
        if (cacheControl != null) {
            String[] entityTags = cacheControl.split(",");

            for (int i = 0; i < entityTags.length; i++) {
                String parameter = entityTags[i].trim();
                if (parameter.equals("no-cache") || parameter.equals("no-store"))
                    return -1;

                if (parameter.startsWith("max-age=")) {
                    try {
                        return Long.parseLong(parameter.substring("max-age=".length()));
                    } catch (Exception swallow) {
                        // ignore, parsing error
                    }
                }
            }
        }
        return -1;
    }

    public LpVisitClient(BaseApplication application, String accountId, String host, String appKey) {
        super(application, accountId, host, appKey);
    }

    public boolean isActive(){
        return isAccountLinked() && sessionValid;
    }

    /**
     * Re-reads the visit from selfLink, then extends validity by the last max-age and stores the
     * info. storeInfo runs even when parseVisit has just cleared sessionValid. A malformed URI
     * skips all of these steps and returns the current state.
     */
    public boolean refreshSession(){
        try {
            JSONObject json = getJson(new URI(appendVersion(selfLink)));

            parseVisit(json);

            extendValidity(0);
            storeInfo();
        } catch (URISyntaxException e) {
            // ignore
        }

        return isActive();
    }

    /**
     * The account must be linked first, because visitLink comes from the account. An active
     * session is refreshed, not recreated. If linking fails, the method returns false.
     */
    public boolean ensureSession(){
        if (!isAccountLinked()){
            fetchAccount();
        }

        if (isAccountLinked()) {
            if (isActive()) {
                refreshSession();
            } else {
                createVisit(visitLink);
            }
        }

        return isActive();
    }

    /**
     * Returns -1 when no session can be made, when any exception occurs, or when the reply has no
     * estimatedWaitTime.
     */
    public int getEstimatedWaitTime(String skill, String queue){
        if (!isActive()) {
            ensureSession();
        }

        if (!isActive()) {
            return -1;
        }

        try {
            // appendVersion always adds a query string, so each filter can start with "&".
            // Example: skill "a b" adds "&skill=a+b" after "?v=1".
            StringBuilder serviceURL = new StringBuilder(appendVersion(waitTimeLink));

            if (skill != null && skill.length() > 0) {
                serviceURL.append("&skill=");
                serviceURL.append(URLEncoder.encode(skill, "UTF-8"));
            }

            if (queue != null && queue.length() > 0) {
                serviceURL.append("&serviceQueue=");
                serviceURL.append(URLEncoder.encode(queue, "UTF-8"));
            }

            JSONObject json = getJson(new URI(serviceURL.toString()));

            return json != null ? json.optInt("estimatedWaitTime", -1) : -1;
        } catch(Exception e){
            // ignore
        }

        return -1;
    }

    /**
     * A maxWaitTime of 0 or less is left out of the URL. The method returns false on any
     * exception, and whenever the reply's availability is missing or not true.
     */
    public boolean checkAgentAvailability(String skill, String queue, int maxWaitTime, String agent){
        if (!isActive()) {
            ensureSession();
        }

        if (!isActive()) {
            return false;
        }

        try {
            StringBuilder serviceURL = new StringBuilder(appendVersion(chatAvailabilityLink));

            if (skill != null && skill.length() > 0) {
                serviceURL.append("&skill=");
                serviceURL.append(URLEncoder.encode(skill, "UTF-8"));
            }

            if (queue != null && queue.length() > 0) {
                serviceURL.append("&serviceQueue=");
                serviceURL.append(URLEncoder.encode(queue, "UTF-8"));
            }

            if (maxWaitTime > 0) {
                serviceURL.append("&maxWaitTime=");
                serviceURL.append(maxWaitTime);
            }

            if (agent != null && agent.length() > 0) {
                serviceURL.append("&agent=");
                serviceURL.append(URLEncoder.encode(agent, "UTF-8"));
            }

            JSONObject json = getJson(new URI(serviceURL.toString()));

            return json != null && json.optBoolean("availability");
        } catch(Exception e){
            // ignore
        }

        return false;
    }

    /**
     * Restores the visit from a stored entry only while its validTill is still in the future. An
     * expired entry leaves the link fields unchanged and sets sessionValid to false. visitorId is
     * read from "versionId", the key createEmptyInfo writes it under.
     */
    public void loadVisitInfo(JSONObject root) {
        visitorId = root.optLong("versionId");
        validTill = root.optLong("validTill");

        long now = Calendar.getInstance().getTimeInMillis();

        if (validTill > now) {
            sessionValid = true;

            selfLink = root.optString("self", null);
            infoLink = root.optString("info", null);
            customVariablesLink = root.optString("customVariables", null);
            segmentsLink = root.optString("segments", null);
            keepAliveLink = root.optString("keepAlive", null);
            visitChatRequestLink = root.optString("visitChatRequestLink", null);
            prechatSurveyLink = root.optString("prechatSurvey", null);
            offlineSurveyLink = root.optString("offlineSurvey", null);
        } else {
            sessionValid = false;
        }
    }

    /**
     * These keys must match the ones loadVisitInfo reads, or a stored visit cannot be restored
     * later.
     */
    @Override
    public JSONObject createEmptyInfo(){
        JSONObject result = super.createEmptyInfo();
        try {
            result.put("versionId", visitorId);
            result.put("validTill", validTill);
            result.put("self", selfLink);
            result.put("info", infoLink);
            result.put("customVariables", customVariablesLink);
            result.put("segments", segmentsLink);
            result.put("keepAlive", keepAliveLink);
            result.put("visitChatRequestLink", visitChatRequestLink);
            result.put("prechatSurvey", prechatSurveyLink);
            result.put("offlineSurvey", offlineSurveyLink);
        } catch(JSONException e){
            // ignore
        }
        return result;
    }

    public void parseVisit(JSONObject theResponse) {
        // Cleared first, so a null response, or one without a "visitId.link" array, marks the
        // session invalid. Link fields missing from the response keep their old values.
        sessionValid = false;

        if (theResponse != null) {
            JSONObject root = theResponse.optJSONObject("visitId");

            if (root != null) {
                JSONArray links = root.optJSONArray("link");

                if (links != null) {
                    sessionValid = true;

                    for (int i = 0; i != links.length(); i++) {
                        JSONObject link = links.optJSONObject(i);
                        String rel = link.optString("@rel");

                        if ("self".equals(rel)) {
                            selfLink = link.optString("@href", null);
                        } else if ("chat-request".equals(rel)) {
                            visitChatRequestLink = link.optString("@href", null);
                        } else if ("keep-alive".equals(rel)) {
                            keepAliveLink = link.optString("@href", null);
                        } else if ("info".equals(rel)) {
                            infoLink = link.optString("@href", null);
                        } else if ("custom-variables".equals(rel)) {
                            customVariablesLink = link.optString("@href", null);
                        } else if ("segments".equals(rel)) {
                            segmentsLink = link.optString("@href", null);
                        } else if ("prechat-survey".equals(rel)) {
                            prechatSurveyLink = link.optString("@href", null);
                        } else if ("offline-survey".equals(rel)) {
                            offlineSurveyLink = link.optString("@href", null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the XML body for the custom-variables PUT. Name, phones and emails are added only
     * when present. The device id and the value of sim.c() are always added, appended as given,
     * without escaping.
     */
    public final String buildCustomVariables(){
        StringBuilder sb = new StringBuilder();
        sb.append("<customVariables>");
        UserInfoProvider infoProvider = new UserInfoProvider(this.application);
        JSONObject userInfo = infoProvider.getUserInfo(true);
        String userName = userInfo.optString("name", null);
        if (userName != null) {
            sb.append("<customVariable><name>VisitorName</name><value>");
            // user data is escaped so it cannot break the XML body
            sb.append(TextUtils.htmlEncode(userName));
            sb.append("</value></customVariable>");
        }

        JSONArray userPhones = userInfo.optJSONArray("phones");
        if (userPhones != null && userPhones.length() > 0){
            sb.append("<customVariable><name>VisitorPhones</name><value>");
            for(int i = 0; i != userPhones.length(); i++){
                sb.append(TextUtils.htmlEncode(userPhones.optString(i)));

                // No separator follows the last entry, so phones p1 and p2 give "p1,\np2".
                if (i != userPhones.length() - 1) {
                    sb.append(",\n");
                }
            }
            sb.append("</value></customVariable>");
        }

        JSONArray userEmails = userInfo.optJSONArray("emails");
        if (userEmails != null && userEmails.length() > 0){
            sb.append("<customVariable><name>VisitorEmails</name><value>");
            for(int i = 0; i != userEmails.length(); i++){
                sb.append(TextUtils.htmlEncode(userEmails.optString(i)));

                if (i != userEmails.length() - 1) {
                    sb.append(",\n");
                }
            }
            sb.append("</value></customVariable>");
        }

        sb.append("<customVariable><name>VisitorAndroid</name><value>").append(DeviceInfo.idProvider.getDeviceId(this.application)).append("</value></customVariable>");

        SIM sim = infoProvider.getSim();
        sb.append("<customVariable><name>VisitorSim</name><value>").append(sim.c()).append("</value></customVariable>");

        sb.append("</customVariables>");
        return sb.toString();
    }

    /**
     * A null argument leaves visitorId unchanged. An argument without an "info" object resets
     * visitorId to 0.
     */
    public void setVisitorId(JSONObject theInfoJson){
        if (theInfoJson!=null) {
            JSONObject infoJson = theInfoJson.optJSONObject("info");
            visitorId = infoJson != null ? infoJson.optLong("visitorId") : 0;
        }
    }

    /**
     * Returns at once if the session is already valid. Otherwise it first tries this account's
     * stored entry, and posts a new visit only if that entry is missing or expired.
     */
    public boolean createVisit(String visitLink) {
        if(sessionValid){
            return true;
        }

        JSONObject root = loadInfo();
        JSONObject info = root.optJSONObject(accountId);
        if (info!=null) {
            loadVisitInfo(info);
        }
        if (!sessionValid) {
            // A nonzero visitorId is added as an element; 0 leaves the element out.
            String xmlRequest = "<request>" +
                    "<userAgent>DialMyApp</userAgent>" +
                    (visitorId != 0 ? "<visitorId>" + visitorId + "</visitorId>" : "") +
                    "</request>";

            URI uri = null;
            try {
                uri = new URI(appendVersion(visitLink));
            } catch(URISyntaxException e){
                e(e);
            }

            HttpResponse response = postResponse(uri, xmlRequest);

            // Only a 201 response continues. Any other status returns sessionValid, which is false
            // on this path.
            if (response != null && response.getStatusCode() == 201) {
                // The header is looked up by its lower-case name. A missing Location returns false
                // before anything is stored.
                String location = (String) response.getHeaders().get("Location".toLowerCase());

                if (location == null) {
                    return false;
                }

                try {
                    JSONObject createInfo = getJson(new URI(appendVersion(location)));

                    // parseVisit fills keepAliveLink, infoLink and customVariablesLink, which the
                    // following steps rely on.
                    parseVisit(createInfo);

                    // extend valid till time using keep alive value
                    response = postAsPutResponse(new URI(appendVersion(keepAliveLink)),"");

                    String cacheControl = (String) response.getHeaders().get("Cache-Control".toLowerCase());
                    long maxAge;

                    // Example: max-age=300 sets maxAgeSeconds to 300 and validTill to the current
                    // time plus 300000 ms. A missing header or a result of -1 keeps the earlier
                    // maxAgeSeconds.
                    if (cacheControl != null && (maxAge = parseMaxAge(cacheControl)) > 0) {
                        extendValidity(maxAge);
                    }

                    JSONObject visitInfo = getJson(new URI(appendVersion(infoLink)));

                    if (visitInfo!=null) {
                        // extendValidity(0) reuses the stored maxAgeSeconds, so each successful
                        // step moves validTill forward from the current time.
                        extendValidity(0);
                        setVisitorId(visitInfo);
                    }

                    String customVarsArgs = buildCustomVariables();

                    JSONObject jsonResponse = putJson(new URI(appendVersion(customVariablesLink)), customVarsArgs);

                    if(jsonResponse != null){
                        extendValidity(0);
                    }

                    // Saves the new visit so that a later createVisit, even on a fresh client, can
                    // restore it without posting again.
                    storeInfo();
                } catch(URISyntaxException e){
                    e(e);
                }

            }
        }
        return sessionValid;
    }

    /**
     * A nonzero seconds value replaces maxAgeSeconds; zero reuses the stored value. Example: with
     * maxAgeSeconds 300, validTill becomes the current time plus 300000.
     */
    public void extendValidity(long seconds){
        if (seconds != 0) {
            maxAgeSeconds = seconds;
        }
        validTill = Calendar.getInstance().getTimeInMillis() + maxAgeSeconds * 1000;
    }
}
