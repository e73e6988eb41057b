/*
 * Stand-in for PIOCommonUtils (the SDK's helpers) of the push and engagement SDK whose renamed copy lives in com.evdenor.manager
 * (only part of it is in the first commit; no registry serves it). Written from its callers.
 */
package com.evdenor.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class PIOCommonUtils {

    private PIOCommonUtils() {
    }

    public static void dumpIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        PIOLogger.v("Intent " + intent.getAction() + " data: " + intent.getDataString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                PIOLogger.v("  " + key + " = " + extras.get(key));
            }
        }
    }

    public static void dumpMap(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            PIOLogger.v("  " + entry.getKey() + " = " + entry.getValue());
        }
    }

    /** True when the app itself receives (as a broadcast) links of this scheme. */
    public static boolean isSchemeValid(Context context, String scheme) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://"));
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        return receivers != null && !receivers.isEmpty();
    }

    /** Time from start to end in the given unit; with no start it is as long as can be. */
    public static long getDateInterval(Date start, Date end, TimeUnit unit) {
        if (start == null || end == null) {
            return Long.MAX_VALUE;
        }
        return unit.convert(end.getTime() - start.getTime(), TimeUnit.MILLISECONDS);
    }

    public static int compareTimestamp(Date first, Date second) {
        return first.compareTo(second);
    }

    public static Date getDate(String date, String format) throws ParseException {
        if (date == null) {
            throw new ParseException("no date", 0);
        }
        return new SimpleDateFormat(format, Locale.US).parse(date);
    }

    public static String getDateAsString(Date date, String format) {
        return new SimpleDateFormat(format, Locale.US).format(date);
    }

    public static String getCurrentDateStr(String format) {
        return getDateAsString(new Date(), format);
    }

    /** The string at key, or null when absent or JSON null. */
    public static String optString(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }
}
