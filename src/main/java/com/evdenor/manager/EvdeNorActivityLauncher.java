/*
 * Handles a tap on a push notification or one of its buttons, then finishes at once without
 * showing anything. onCreate reads the tapping intent. A button tap that carries a category
 * cancels the notification, may open its action url through openUrl, and records the button and
 * category before reporting. Any other tap reports engagement first, then opens the p_dl deep link
 * or starts the app's NOTIFICATIONPRESSED activity. Touch and lifecycle callbacks are forwarded to
 * the instrumentation agent before the superclass runs.
 */
package com.evdenor.manager;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class EvdeNorActivityLauncher extends Activity {

    /**
     * Holds the intent most recently built by onCreate or openUrl; it is replaced on each build,
     * so it reflects only the last launch attempt.
     */
    public Intent launchIntent = null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        InstrumentationCallbacks.onCreateCalled(this, savedInstanceState);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        PIOCommonUtils.dumpIntent(intent);
        // Button taps are marked by an orcl_category extra. Without one, or without the action
        // extra checked below, control falls through to the ordinary tap handling.
        if(intent.hasExtra("orcl_category")) {
            final String orcl_category = intent.getStringExtra("orcl_category");
            final String button_id = intent.getStringExtra("id");
            PIOLogger.v("PIOAL oC button: " + button_id + orcl_category);
            // Cancel the notification.
            final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(getIntent().getIntExtra("notification_id", -1));

            if(intent.hasExtra("action")) {
                final String action = intent.getStringExtra("action");
                if (!TextUtils.isEmpty(action)) {
                    // An action of BG, in any letter case, opens nothing but is still recorded and
                    // reported below; any other non-empty action is treated as a url.
                    if(!action.equalsIgnoreCase("BG")) {
                        PIOLogger.v("PIOPAL oC url: " + action);
                        openUrl(action,intent);
                    }
                }
                PIOEngagementManager.getInstance(getApplicationContext()).setNotificationButtonId(button_id);
                PIOEngagementManager.getInstance(getApplicationContext()).setNotificationCategoryId(orcl_category);
                // openUrl ran first, so the intent it copied does not carry the engagement extras
                // that reportEngagement adds here.
                reportEngagement(intent);
                finish();
                return;
            }
        }

        // Runs before the launch intents are built, so the engagement type and id extras it adds
        // to this intent are copied into them by putExtras.
        reportEngagement(intent);

        // If a deep link is specified, use Intent.ACTION_VIEW to open it.
        if(intent.hasExtra("p_dl")) {
            final String openUrl = intent.getStringExtra("p_dl");
            if(!TextUtils.isEmpty(openUrl)) {
                try {
                    Uri deepLink = Uri.parse(openUrl);
                    launchIntent = new Intent(Intent.ACTION_VIEW);
                    launchIntent.setData(deepLink);
                    launchIntent.putExtras(intent);

                    // if the scheme is registered, deliver it at Application level, else start an activity
                    final String scheme = deepLink.getScheme();
                    // A link without a scheme, such as a bare host name, is rejected here so it
                    // ends in the invalid-uri warning below instead of being launched.
                    if (TextUtils.isEmpty(scheme)) {
                        throw new IllegalArgumentException("Scheme is invalid.");
                    } else {
                        PIOLogger.v("PIOPAL scheme: " + scheme);
                        // A scheme registered within the app goes out as an ordered broadcast
                        // limited to this package and to receivers holding the package's
                        // EVDENOR_MESSAGE permission. For package com.x that is
                        // com.x.permission.EVDENOR_MESSAGE. Any other scheme starts an activity.
                        if (PIOCommonUtils.isSchemeValid(this, scheme)) {
                            // This changes the scope from Activity level (open site) to Application level.
                            String packageName = getApplicationContext().getPackageName();
                            launchIntent.setPackage(packageName);
                            String permission = packageName + ".permission.EVDENOR_MESSAGE";
                            sendOrderedBroadcast(launchIntent, permission);
                        } else {
                            startActivity(launchIntent);
                        }
                    }
                } catch (IllegalArgumentException e) {
                    PIOLogger.w("PIOPAL Invalid Uri. p_dl value will be ignored.");
                    PIOLogger.w("PIOPAL " + e.getMessage());
                } catch (ActivityNotFoundException e) {
                    PIOLogger.w("PIOPAL No app found to handle the uri.");
                    PIOLogger.w("PIOPAL " + e.getMessage());
                }
            }
        } else {
            // With no deep link, the app is opened through an action named after the package plus
            // .NOTIFICATIONPRESSED, such as com.x.NOTIFICATIONPRESSED, with all tap extras copied.
            launchIntent = new Intent(getPackageName() + ".NOTIFICATIONPRESSED");
            launchIntent.putExtras(intent);
            // CLEAR_TOP with SINGLE_TOP lets an existing instance of the target at the top receive
            // the extras instead of a new copy being stacked.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            try {
                startActivity(launchIntent);
            } catch (ActivityNotFoundException e) {
                PIOLogger.w("PIOPAL No app found to handle " + launchIntent.getDataString());
                PIOLogger.w("PIOPAL " + e.getMessage());
            }
        }

        // Reached on every path that gets this far, including after a caught launch failure, so
        // this activity never stays open.
        finish();
    }

    /**
     * Without an engagement id extra, only a verbose log is written. Otherwise the key is stored
     * and the intent is tagged with engagement type 1 and the id. It is then handed to the
     * engagement service. The extras are added to the caller's own intent.
     */
    public final void reportEngagement(Intent intent) {
        if(intent.hasExtra(EvdeNorManager.EVDENOR_ENGAGEMENTID_KEY)) {
            final String engagementId = intent.getStringExtra(EvdeNorManager.EVDENOR_ENGAGEMENTID_KEY);
            PIOEngagementManager.getInstance(getApplicationContext()).storeEngagementKey(intent);
            intent.putExtra(EvdeNorEngagementService.EVDENOR_ENGAGEMENT_TYPE, 1);
            intent.putExtra(EvdeNorEngagementService.EVDENOR_ENGAGEMENT_ID, engagementId);
            EvdeNorEngagementService.runIntentInService(this, intent);
        } else {
            PIOLogger.v("PIOAL rE No engagement Id found");
        }
    }

    /**
     * Repeats the deep-link handling of onCreate for a button's action url, with the same scheme
     * check and the same caught exceptions, so a bad url only logs warnings and the caller carries
     * on.
     */
    public void openUrl(String openUrl, Intent intent) {
        try {
            PIOLogger.v("Uri Pdl ::" + openUrl);
            Uri deepLink = Uri.parse(openUrl);
            launchIntent = new Intent(Intent.ACTION_VIEW);
            launchIntent.setData(deepLink);
            launchIntent.putExtras(intent);

            // if the scheme is registered, deliver it at Application level, else start an activity
            final String scheme = deepLink.getScheme();
            if (TextUtils.isEmpty(scheme)) {
                throw new IllegalArgumentException("Scheme is invalid.");
            } else {
                PIOLogger.v("PIOPAL scheme: " + scheme);
                if (PIOCommonUtils.isSchemeValid(this, scheme)) {
                    // This changes the scope from Activity level (open site) to Application level.
                    String packageName = getApplicationContext().getPackageName();
                    launchIntent.setPackage(packageName);
                    String permission = packageName + ".permission.EVDENOR_MESSAGE";
                    sendOrderedBroadcast(launchIntent, permission);
                } else {
                    startActivity(launchIntent);
                }
            }
        } catch (IllegalArgumentException e) {
            PIOLogger.w("PIOPAL Invalid Uri. p_dl value will be ignored.");
            PIOLogger.w("PIOPAL " + e.getMessage());
        } catch (ActivityNotFoundException e) {
            PIOLogger.w("PIOPAL No app found to handle the uri.");
            PIOLogger.w("PIOPAL " + e.getMessage());
        }
    }

    /**
     * Touch dispatch and each lifecycle override below call the instrumentation agent first and
     * then defer to Activity unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        InstrumentationCallbacks.dispatchTouchEventCalled(this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        InstrumentationCallbacks.onConfigurationChangedCalled(this, configuration);
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onDestroy() {
        InstrumentationCallbacks.onDestroyCalled(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        InstrumentationCallbacks.onPauseCalled(this);
        super.onPause();
    }

    @Override
    public void onRestart() {
        InstrumentationCallbacks.onRestartCalled(this);
        super.onRestart();
    }

    @Override
    public void onResume() {
        InstrumentationCallbacks.onResumeCalled(this);
        super.onResume();
    }

    @Override
    public void onStart() {
        InstrumentationCallbacks.onStartCalled(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        InstrumentationCallbacks.onStopCalled(this);
        super.onStop();
    }
}
