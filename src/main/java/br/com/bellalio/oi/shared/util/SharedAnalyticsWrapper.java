/*
 * Logs one AppsFlyer "af_purchase" event after a Timber debug line. The event carries the price as
 * revenue in BRL and the given content type, under AppsFlyer's af_ key names.
 */
package br.com.bellalio.oi.shared.util;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class SharedAnalyticsWrapper {

    public static void sendAppsflyerPurchaseEvent(Context context, float price, String contentType) {
        Timber.d("Sending Appsflyer purchase event: %f, %s", price, contentType);

        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_revenue", price);
        eventValue.put("af_currency", "BRL");
        eventValue.put("af_content_type", contentType);

        AppsFlyerLib.getInstance().logEvent(context, "af_purchase", eventValue);
    }
}
