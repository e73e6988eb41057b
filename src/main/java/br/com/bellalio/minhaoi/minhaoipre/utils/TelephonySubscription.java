/*
 * Reads the device's own phone numbers. On API 22 and above it lists every active SIM subscription
 * through SubscriptionManager; below that it falls back to the single line number from
 * TelephonyManager. Results come through OnPhoneNumberLoadedListener as a list of formatted Msisdn
 * values plus their count. The SubscriptionManager is created only on compatible versions and is
 * null otherwise, so every use of it sits behind isCompatible().
 */
package br.com.bellalio.minhaoi.minhaoipre.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import br.com.bellalio.recarga.util.StringFormatUtils;
import br.com.bellalio.recarga.util.contact.Msisdn;

import java.util.ArrayList;
import java.util.List;

public class TelephonySubscription {

    private Activity activity;
    private TelephonyManager telephonyManager;
    private SubscriptionManager subscriptionManager;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public TelephonySubscription(Activity activity) {
        this.activity = activity;

        telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

        if (isCompatible()) {
            subscriptionManager = SubscriptionManager.from(activity);
        }
    }

    private boolean isCompatible() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * Returns "" only when getLine1Number throws, because the exception is swallowed; otherwise it
     * returns whatever that call returns.
     */
    private String getLineNumber() {
        String lineNumber = "";
        try {
            lineNumber = telephonyManager.getLine1Number();
        } catch (Exception e) {
        }

        return lineNumber;
    }

    /**
     * Load phone number (sim) in a listener
     *
     * @param onPhoneNumberLoadedListener listener
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void getPhoneNumber(final OnPhoneNumberLoadedListener onPhoneNumberLoadedListener) {
        // On older versions the listener is called synchronously, with 0 or 1 numbers, before this
        // method returns.
        if (isCompatible()) {
            // The listener fires on registration and removes itself after reporting once, so each
            // call to this method reports a single time.
            subscriptionManager.addOnSubscriptionsChangedListener(new SubscriptionManager.OnSubscriptionsChangedListener() {
                @Override
                public void onSubscriptionsChanged() {
                    super.onSubscriptionsChanged();
                    subscriptionManager.removeOnSubscriptionsChangedListener(this);
                    // The active list may be null; getPhoneNumbersOnly turns that into an empty
                    // list, so the listener always receives a non-null list.
                    List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
                    List<Msisdn> lineNumberList = getPhoneNumbersOnly(subscriptionInfoList);
                    onPhoneNumberLoadedListener.OnPhoneNumberLoaded(lineNumberList, lineNumberList.size());
                }
            });
        } else {
            String line1Number = telephonyManager.getLine1Number();
            List<Msisdn> list = new ArrayList<>();
            if (!TextUtils.isEmpty(line1Number)) {
                list.add(StringFormatUtils.getFormattedMsisdn(line1Number));
            }
            onPhoneNumberLoadedListener.OnPhoneNumberLoaded(list, list.size());
        }
    }

    /**
     * Formats the number of each active SIM subscription, skipping those without a number.
     *
     * @param subscriptionInfoList list of SubscriptionInfo
     * @return list of formatted phone numbers
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private List<Msisdn> getPhoneNumbersOnly(List<SubscriptionInfo> subscriptionInfoList) {
        List<Msisdn> phoneList = new ArrayList<>();
        // The version check is repeated so this method cannot touch SubscriptionInfo APIs below
        // API 22.
        if (isCompatible() && subscriptionInfoList != null) {
            for (SubscriptionInfo subscriptionInfo : subscriptionInfoList) {

                String number = subscriptionInfo.getNumber();

                if (TextUtils.isEmpty(number)) {
                    continue;
                }

                Msisdn msisdn = StringFormatUtils.getFormattedMsisdn(number);
                phoneList.add(msisdn);
            }
        }

        return phoneList;
    }

    public interface OnPhoneNumberLoadedListener {
        /**
         * total is always list.size(), so a count of 0 means no number could be read.
         */
        void OnPhoneNumberLoaded(List<Msisdn> list, int total);
    }

}
