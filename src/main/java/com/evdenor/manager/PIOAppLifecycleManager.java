/*
 * Records the latest lifecycle state of app activities, keyed by component name, and reports from
 * those states whether the app is open. It is a one-value enum, so INSTANCE is the only instance
 * and the constructor runs once. Once registered with an Application, it updates a concurrent map
 * in every state callback except for a fixed set of excluded SDK activity classes. On each tracked
 * resume it inspects the activity's launch intent and may fire one of three app-open events
 * through EvdeNorManager.
 */
package com.evdenor.manager;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

enum PIOAppLifecycleManager implements Application.ActivityLifecycleCallbacks {

    INSTANCE;
    /**
     * One entry per ComponentName, holding the state from the last callback. Entries are never
     * removed, so a destroyed activity stays as DESTROYED. Two live instances of the same activity
     * class share one entry, and whichever callback came last wins.
     */
    private ConcurrentHashMap<ComponentName, ActivityStatus> mActivityStatusMap;
    private boolean mIsRegisteredForCallbacks;
    /**
     * Matched with contains(activity.getClass()), which compares exact classes, so a subclass of
     * an excluded activity is still tracked.
     */
    private List<Class> mExcludedActivities;

    public enum ActivityStatus {
        CREATED,
        STARTED,
        RESUMED,
        STOPPED,
        PAUSED,
        DESTROYED
    }

    public enum AppStatus {
        OPEN,
        CLOSED
    }

    PIOAppLifecycleManager() {
        PIOLogger.v("PIOALM init ");
        // At construction the field is always still null, so this branch always creates the map.
        if (mActivityStatusMap == null) {
            mActivityStatusMap = new ConcurrentHashMap<ComponentName, ActivityStatus>();
        }
        mIsRegisteredForCallbacks = false;
        mExcludedActivities = new ArrayList<>();
        //populate the list of activities that need to be excluded from the lifecycle methods
        mExcludedActivities.add(EvdeNorActivityLauncher.class);
        mExcludedActivities.add(PIOPermissionsActivity.class);
        mExcludedActivities.add(PIORsysLinkReceiverActivity.class);

    }

    /**
     * The flag is checked and set under the lock, so only the first call registers. Later calls do
     * nothing, even with a different Application.
     */
    public synchronized void registerActivityLifecycleCallbacks(Application application) {

        if (mIsRegisteredForCallbacks == false) {
            mIsRegisteredForCallbacks = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        PIOLogger.v("PIOALM oAC " + activity.getComponentName());
        // Excluded activities return before the map is touched, so they never affect
        // getCurrentAppStatus. The same guard appears in every state callback.
        if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
            PIOLogger.v("PIOALM oAC Not counting PIO Activity " + activity.getComponentName());
            return;
        }
        mActivityStatusMap.put(activity.getComponentName(), ActivityStatus.CREATED);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        PIOLogger.v("PIOALM oAStr " + activity.getComponentName());
        if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
            PIOLogger.v("PIOALM oAStr Not counting PIO Activity " + activity.getComponentName());
            return;
        }
        mActivityStatusMap.put(activity.getComponentName(), ActivityStatus.STARTED);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        PIOLogger.v("PIOALM oAR " + activity.getComponentName());
        if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
            PIOLogger.v("PIOALM oAR Not counting PIO Activity " + activity.getComponentName());
            return;
        }
        mActivityStatusMap.put(activity.getComponentName(), ActivityStatus.RESUMED);
        // Runs after RESUMED is stored and on every resume, not only the first. An activity whose
        // intent still has MAIN and LAUNCHER can therefore report an app-open again each time it
        // comes back.
        checkIAMDisplayability(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        PIOLogger.v("PIOALM oAP " + activity.getComponentName());
        if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
            PIOLogger.v("PIOALM oAP Not counting PIO Activity " + activity.getComponentName());
            return;
        }
        mActivityStatusMap.put(activity.getComponentName(), ActivityStatus.PAUSED);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        PIOLogger.v("PIOALM oAStp " + activity.getComponentName());
        if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
            PIOLogger.v("PIOALM oAStp Not counting PIO Activity " + activity.getComponentName());
            return;
        }
        mActivityStatusMap.put(activity.getComponentName(), ActivityStatus.STOPPED);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Only logs; the recorded state is left unchanged.
        PIOLogger.v("PIOALM oASIS " + activity.getComponentName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        PIOLogger.v("PIOALM oAD " + activity.getComponentName());
        if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
            PIOLogger.v("PIOALM oAD Not counting PIO Activity " + activity.getComponentName());
            return;
        }
        // Stored as DESTROYED rather than removed, which keeps the entry counted as not open.
        mActivityStatusMap.put(activity.getComponentName(), ActivityStatus.DESTROYED);
    }

    /**
     * Returns OPEN if any tracked activity is CREATED, STARTED or RESUMED; PAUSED, STOPPED and
     * DESTROYED do not count. For example, {A: PAUSED, B: STARTED} gives OPEN, while {A: STOPPED,
     * B: DESTROYED} or an empty map gives CLOSED.
     */
    public AppStatus getCurrentAppStatus() {

        AppStatus app = AppStatus.CLOSED;

        if (mActivityStatusMap != null && (mActivityStatusMap.containsValue(ActivityStatus.CREATED)
                || mActivityStatusMap.containsValue(ActivityStatus.STARTED)
                || mActivityStatusMap.containsValue(ActivityStatus.RESUMED))) {
            app = AppStatus.OPEN;
        }

        return app;
    }

    /**
     * Acts only when the action equals "android.intent.action.MAIN" (case ignored) and the
     * categories include LAUNCHER; any other intent fires nothing. For a launcher intent, the
     * extra evdeNorLaunchSource picks the event: "pushNotification" sends $PushAppOpen and
     * "deeplink" sends $DeepLinkAppOpen. A missing, null or empty source sends $ExplicitAppOpen.
     */
    public final void checkIAMDisplayability(Activity activity) {
        PIOLogger.v("PIOALM cIAMD activity: " + activity.getComponentName());

        Intent intent = activity.getIntent();
        // if the app is opened from the launcher
        // SDK needs to send $ExplicitAppOpen event if it's not launched from a push notification or deeplink
        if (intent != null) {
            String action = intent.getAction();
            Set<String> categories = intent.getCategories();
            PIOLogger.v("PIOALM cIAMD action: " + action);
            if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase("android.intent.action.MAIN")
                    && categories != null && !categories.isEmpty() && categories.contains(Intent.CATEGORY_LAUNCHER)) {

                Bundle extras = intent.getExtras();
                if (extras != null) {
                    PIOLogger.v("PIOALM cIAMD extras not null");
                    if (extras.containsKey("evdeNorLaunchSource")) {
                        String source = extras.getString("evdeNorLaunchSource");
                        PIOLogger.v("PIOALM cIAMD source: " + source);
                        if (!TextUtils.isEmpty(source)) {
                            PIOLogger.v("PIOALM cIAMD source: " + source + ", const: pushNotification");
                            if (source.equals("pushNotification")) {
                                EvdeNorManager.getInstance(activity.getApplicationContext()).trackEvent("$PushAppOpen");
                            } else if (source.equals("deeplink")) {
                                EvdeNorManager.getInstance(activity.getApplicationContext()).trackEvent("$DeepLinkAppOpen");
                            }

                            // Any non-empty source returns here, including values other than the
                            // two above, so an unrecognised source sends no event at all.
                            return;
                        }
                    }
                }
                //not from push or deeplink
                EvdeNorManager.getInstance(activity.getApplicationContext()).trackEvent("$ExplicitAppOpen");
            }


        }

    }
}
