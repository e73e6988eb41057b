/*
 * Keeps a local inbox of server-sent messages and decides when to refresh it. An app-open event
 * reaching onEventTracked calls fetchMessages, which first deletes expired rows. Then, if the
 * stored last-retrieval and next-request times allow it, fetchMessages asks the request manager
 * for the whole message center. The request manager answers through onSuccess or onFailure. A
 * valid JSON body records the retrieval time, stores the server's next request time and writes
 * each message into the InboxMessage and FormLink tables, with expiry dates counted from that
 * fetch. The two timestamps in the persistence manager are the state that carries over from one
 * fetch to the next.
 */
package com.evdenor.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PIOMessageCenterManager implements PIORequestCompletionListener,
        PIOEventManager.PIOEventListener {

    /**
     * Created lazily by getInstance, which keeps the context passed on the first call for all
     * later calls.
     */
    public static PIOMessageCenterManager INSTANCE;

    public PIOMessageCenterRequestManager messageCenterRequestManager;
    public Context mContext;
    public EvdeNorPersistenceManager mPersistenceManager;
    public AtomicInteger mRetryCount;

    /**
     * Registration happens in both directions here. The request manager will call onSuccess or
     * onFailure on this object, and PIOEventManager will deliver tracked events to onEventTracked,
     * so building the instance is enough for app opens to start fetches.
     */
    public PIOMessageCenterManager(Context ctx) {
        this.mContext = ctx;
        mPersistenceManager = new EvdeNorPersistenceManager(ctx);
        mRetryCount = new AtomicInteger();
        mRetryCount.set(0);
        messageCenterRequestManager = new PIOMessageCenterRequestManager();
        messageCenterRequestManager.init(ctx);
        messageCenterRequestManager.registerCompletionListener(this);
        PIOEventManager.INSTANCE.registerEventListener(this);
    }

    public static PIOMessageCenterManager getInstance(Context ctx) {
        if (INSTANCE == null)
            INSTANCE = new PIOMessageCenterManager(ctx);
        return INSTANCE;
    }

    /**
     * The order matters. The feature flag is checked first, and expired rows are deleted even when
     * the fetch is then skipped. Only after both checks does the request start, for the name
     * ORCL_RI_ALL.
     */
    public void fetchMessages() {
        PIOLogger.v("PIOMCM fM fetching messages ");
        if (!isMessageCenterEnabled()) {
            PIOLogger.d("PIOMCM fM Message Center feature is disabled");
            return;
        }
        removeExpiredMessages();
        if (!isTimeForFetch()) {
            PIOLogger.d("PIOMCM fM Skipping fetch...");
            return;
        }
        messageCenterRequestManager.fetchMessagesForMessageCenter("ORCL_RI_ALL");
    }

    /**
     * Returns true when the last retrieval is more than 24 hours old, when no next request time is
     * stored, or when that time has already passed. For example, a last fetch 30 hours ago allows
     * a fetch at once and clears the stored next time. A fetch 2 hours ago with the next time 1
     * hour ahead returns false.
     */
    public final boolean isTimeForFetch() {
        Date modifiedSinceTS = getLastRetrievalTS();
        Date currentDate = new Date();
        PIOLogger.v("PIOMCM iTFF modifiedSince: " + modifiedSinceTS
                + " | currentDT: " + currentDate);
        PIOLogger.v("PIOMCM iTFF nextRequestTS: " + getNextRequestTS()
                + " | currentDT: " + currentDate);
        if (PIOCommonUtils.getDateInterval(modifiedSinceTS, currentDate, TimeUnit.HOURS) > 24L) {
            // Clear next request time as the last fetch happened > 24h ago
            setNextRequestTS(null);
            return true;
        }
        // Check next request time
        Date nextRetTS = getNextRequestTS();
        // A stored next time that is missing or cannot be parsed arrives here as null and allows
        // the fetch.
        if (nextRetTS == null || PIOCommonUtils.compareTimestamp(nextRetTS, currentDate) < 0)
            return true;

        return false;
    }

    /**
     * Written with the fetch time taken in onSuccess. Passing null, as
     * resetMessageCenterFetchContext does, makes getLastRetrievalTS return null.
     */
    public final void setLastRetrievalTS(String modifiedSinceTS) {
        mPersistenceManager.putString("modifiedSince",
                modifiedSinceTS);
    }

    /**
     * Parses the stored value with the same offset pattern used to write it. An empty or
     * unparseable value gives null rather than an exception.
     */
    public Date getLastRetrievalTS() {
        String modifiedSince = mPersistenceManager
                .getString("modifiedSince");
        PIOLogger.v("PIOMCM gLRTS modifiedSince: " + modifiedSince);
        if (TextUtils.isEmpty(modifiedSince))
            return null;
        try {
            return PIOCommonUtils.getDate(modifiedSince, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        } catch (ParseException e) {
            PIOLogger.d("PIOMCM gLRTS " + e.getMessage());
            return null;
        }
    }

    /**
     * Stores the server's next_req_time hint. An empty or null value makes isTimeForFetch treat
     * the next request as due.
     */
    public final void setNextRequestTS(String nextReqTS) {
        PIOLogger.v("PIOMCM sNRTS nextRequestTS: " + nextReqTS);
        mPersistenceManager.putString("next_req_time", nextReqTS);
    }

    public final Date getNextRequestTS() {
        String nextReqTS = mPersistenceManager
                .getString("next_req_time");
        PIOLogger.v("PIOMCM gNRTS nextRequestTS: " + nextReqTS);
        if (TextUtils.isEmpty(nextReqTS))
            return null;
        try {
            return PIOCommonUtils.getDate(nextReqTS, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        } catch (ParseException e) {
            PIOLogger.d("PIOMCM gNRTS " + e.getMessage());
            return null;
        }
    }

    /**
     * Reads the persisted messageCenterEnabled flag; fetchMessages returns at once while it is
     * false.
     */
    public boolean isMessageCenterEnabled() {
        return mPersistenceManager.getBoolean("messageCenterEnabled");
    }

    public final void notifyRichContentListener(boolean sync, String jsonString,
                                                PIOMCMessageError error) {

    }

    /**
     * Clears both stored timestamps, so the next check in isTimeForFetch finds no stored next
     * request time to wait for.
     */
    public void resetMessageCenterFetchContext() {
        setNextRequestTS(null);
        setLastRetrievalTS(null);
    }

    /**
     * Deletes rows of both tables whose expiry_datetime, read through SQLite's datetime(), is
     * earlier than datetime('now'), which SQLite gives in UTC. It runs on every fetchMessages call
     * with the feature on, so expired content is removed even when no request follows.
     */
    public final void removeExpiredMessages() {
        String selectionStmt = "DELETE FROM " + "InboxMessage" + " WHERE " +
                "datetime('now') > datetime(expiry_datetime)";
        PIODBStore.getInstance(mContext).delete("InboxMessage",
                selectionStmt);
        selectionStmt = "DELETE FROM " + "FormLink" + " WHERE " +
                "datetime('now') > datetime(expiry_datetime)";
        PIODBStore.getInstance(mContext).delete("FormLink",
                selectionStmt);
    }

    // PIORequestCompletionListener callbacks

    @Override
    public void onSuccess(PIOInternalResponse internalResponse) {
        PIOLogger.v("PIOMCM oS response: " + internalResponse);
        // The body is parsed here only to check that it is a JSON object. If it is not, the
        // JSONException branch reports an error, and neither the retrieval time nor any message is
        // stored.
        try {
            // Validate that the response is a JSON object
            new JSONObject(internalResponse.getResponse());
            PIOLogger.v("PIOMCM oS Message Inbox messages received successfully");
            // One timestamp is used both as the stored retrieval time and as the base for every
            // message's expiry dates, so all rows from one fetch expire together.
            String fetchDateTimestamp = PIOCommonUtils
                    .getCurrentDateStr("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            setLastRetrievalTS(fetchDateTimestamp);
            saveMessages(internalResponse.getResponse(), fetchDateTimestamp);
            notifyRichContentListener(true, internalResponse.getResponse(), null);
        } catch (JSONException e) {
            PIOMCMessageError mcmError = PIOMCMessageError.ERROR_INVALID_RESPONSE_STATUS;
            mcmError.setErrorDescription(e.getMessage());
            notifyRichContentListener(false, null, mcmError);
        }
    }

    @Override
    public void onFailure(PIOInternalResponse internalResponse) {
        PIOLogger.e("PIOMCM oF Error while getting messages");
        // Here the response holds the error text from the request manager. If that text is JSON,
        // its status field becomes the description; otherwise the description is null.
        String errorString = parseErrorMessageFromResponse(internalResponse.getResponse());
        PIOLogger.e("PIOMCM oF Reason: " + errorString);
        PIOMCMessageError mcmError = PIOMCMessageError.ERROR_INVALID_RESPONSE_STATUS;
        mcmError.setErrorDescription(errorString);
        notifyRichContentListener(false, null, mcmError);
    }

    /**
     * Writes one InboxMessage row and one FormLink row for each entry in the messages array. An
     * empty body returns before anything changes. A JSON or SQLite error ends the loop, and rows
     * already written stay.
     */
    public final void saveMessages(String jsonString, String fetchDateTimestamp) {
        PIOLogger.v("PIOMCM sM Parse json");
        if (TextUtils.isEmpty(jsonString))
            return;
        printToLog(jsonString);
        try {
            JSONObject jsonBody = new JSONObject(jsonString);
            String nextReqTime = PIOCommonUtils.optString(jsonBody,
                    "next_req_time");
            // Only a trailing Z is rewritten, so a value ending in 30Z ends in 30+00:00. This
            // gives the numeric offset form used by the pattern of the other stored times.
            if (!TextUtils.isEmpty(nextReqTime))
                nextReqTime = nextReqTime.replaceAll("Z$", "+00:00");
            // Stored even when empty or null, which replaces any earlier hint and lets the next
            // fetch through.
            setNextRequestTS(nextReqTime);

            JSONArray messageArray = jsonBody.optJSONArray("messages");
            if (messageArray != null) {
                for (int i = 0; i < messageArray.length(); i++) {
                    JSONObject jsonMessage = messageArray.optJSONObject(i);
                    ContentValues cv = new ContentValues();
                    String iconUrl = PIOCommonUtils.optString(jsonMessage, "icon_url");
                    String msgUrl = PIOCommonUtils.optString(jsonMessage, "richmessage_url");
                    String subject = PIOCommonUtils.optString(jsonMessage, "subject");
                    String deeplinkURL = PIOCommonUtils.optString(jsonMessage, "deeplink_url");
                    String richMsgHtml = PIOCommonUtils.optString(jsonMessage, "richmessage_html");
                    String messageID = PIOCommonUtils.optString(jsonMessage, "id");
                    String message = PIOCommonUtils.optString(jsonMessage, "message");
                    String msgCenterName = PIOCommonUtils.optString(jsonMessage, "message_center_name");
                    String deviceID = PIOCommonUtils.optString(jsonMessage, "device_id");
                    String userID = PIOCommonUtils.optString(jsonMessage, "user_id");
                    String formLink = PIOCommonUtils.optString(jsonMessage, "form_link");

                    String sentTs = PIOCommonUtils.optString(jsonMessage, "sent_ts");
                    if (!TextUtils.isEmpty(sentTs))
                        sentTs = sentTs.replaceAll("Z$", "+00:00");
                    String expiryTs = PIOCommonUtils.optString(jsonMessage, "expiry_ts");
                    if (!TextUtils.isEmpty(expiryTs))
                        expiryTs = expiryTs.replaceAll("Z$", "+00:00");
                    cv.put("icon_url", iconUrl);
                    cv.put("richmessage_url", msgUrl);
                    cv.put("subject", subject);
                    cv.put("expiry_ts", expiryTs);
                    cv.put("deeplink_url", deeplinkURL);
                    cv.put("richmessage_html", richMsgHtml);
                    cv.put("id", messageID);
                    cv.put("sent_ts", sentTs);
                    cv.put("message", message);
                    cv.put("message_center_name", msgCenterName);
                    cv.put("device_id", deviceID);
                    cv.put("user_id", userID);
                    // Inbox rows expire 15 days after the fetch time and form links 30 days after
                    // it. removeExpiredMessages deletes by these columns, not by the server's
                    // expiry_ts.
                    cv.put("expiry_datetime",
                            computeExpiryDate(fetchDateTimestamp, 15));
                    cv.put("fetch_datetime", fetchDateTimestamp);

                    PIODBStore.getInstance(mContext).insertOrReplace("InboxMessage",
                            cv);

                    // Each form link row is tied to its message through messageID, and it is
                    // written even when form_link is empty.
                    ContentValues cvForm = new ContentValues();
                    cvForm.put("messageID", messageID);
                    cvForm.put("form_link", formLink);
                    cvForm.put("expiry_datetime", computeExpiryDate(fetchDateTimestamp, 30));
                    PIODBStore.getInstance(mContext).insertOrReplace("FormLink",
                            cvForm);
                }
            }
        } catch (JSONException | SQLiteException e) {
            PIOLogger.d("PIOMCM sM " + e.getMessage());
        }
    }

    /**
     * Parses a timestamp in the shared offset pattern, adds the given days and formats it back. If
     * parsing fails, the calendar keeps the current time, so the result is now plus the days.
     * Calendar.add carries overflow, so adding 10 days to day 25 rolls over into the next month.
     */
    public final String computeExpiryDate(String timeSent, int days) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(PIOCommonUtils.getDate(timeSent, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return PIOCommonUtils.getDateAsString(calendar.getTime(),
                "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
    }

    /**
     * Returns the status field of a JSON error body, or null for empty or non-JSON text; any parse
     * exception is caught and ignored.
     */
    public final String parseErrorMessageFromResponse(String jsonString) {
        String status = null;
        if (TextUtils.isEmpty(jsonString))
            return status;

        printToLog(jsonString);
        JSONObject jsonBody;
        try {
            jsonBody = new JSONObject(jsonString);
            status = PIOCommonUtils.optString(jsonBody,
                    "status");
        } catch (Exception e) {
            // Ignore the exception
        }
        return status;
    }

    /**
     * Logs in slices of at most 1000 characters. A 2500-character body is logged as characters 0
     * to 1000, 1000 to 2000 and 2000 to 2500.
     */
    public final void printToLog(String response) {
        if (!TextUtils.isEmpty(response)) {
            for (int i = 0; i < response.length(); i += 1000) {
                int end = Math.min(response.length(), i + 1000);
                PIOLogger.v(response.substring(i, end));
            }
        }
    }

    // PIOEventListener callbacks
    @Override
    public void onEventTracked(PIOEvent event) {
        PIOLogger.v("PIOMCM oET " + event);
        // Events are ignored until the configuration manager reports that it is configured, so no
        // fetch starts before setup.
        if (!PIOConfigurationManager.INSTANCE.isConfigured())
            return;
        if (event == null)
            return;
        // Only the three app-open events start a fetch, and fetchMessages still applies its own
        // flag and timing checks.
        switch (event.getEventName()) {
            case "$PushAppOpen":
            case "$ExplicitAppOpen":
            case "$DeepLinkAppOpen":
                fetchMessages();
                break;
            default:
                break;
        }
    }
}
