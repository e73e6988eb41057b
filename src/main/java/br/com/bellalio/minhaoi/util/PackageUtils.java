/*
 * Opens other apps, web links or an app's Play Store page, and reports whether a package is
 * installed and which version it has. Most entry points go through isInstalledApp, which treats
 * the SIM toolkit packages from getKnownStkPackages as one group: if any of them is installed, it
 * counts for all. The installed-application list used for that group is cached in a static field
 * after the first call and kept until clearPackageCache runs. It also derives a device UUID from
 * telephony and Settings.Secure values.
 */
package br.com.bellalio.minhaoi.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import br.com.bellalio.minhaoi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

public class PackageUtils {

    /**
     * Filled on demand by isInstalledApp and read only for STK package names; it stays stale until
     * clearPackageCache sets it back to null.
     */
    private static List<ApplicationInfo> packages;


    public static boolean isInstalledApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();

        if (packages == null)
            packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

        // For a known STK name the answer is true when any known STK package is present, not
        // necessarily the one asked for: asking for "com.lge.stkfake" on a device that has only
        // "com.android.stk" returns true.
        if (isKnownStkPackage(packageName)) {
            for (ApplicationInfo packageInfo : packages) {
                for (String packageNameStk : getKnownStkPackages()) {
                    if (packageNameStk.equals(packageInfo.packageName)) {
                        return true;
                    }
                }
            }

            return false;

        } else {
            // Other packages are checked live through PackageManager; a NameNotFoundException
            // means not installed.
            try {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e){
                return false;
            }
        }
    }

    public static void clearPackageCache() {
        packages = null;
    }

    /**
     * Launches the installed app, or opens its store page when it is not installed. An installed
     * package with no launch intent does nothing, except that "com.android.stk" shows a short
     * toast.
     */
    public static void executeAppAction(Context context, String packageName) {
        if (isInstalledApp(context, packageName)) {
            Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (i != null) {
                context.startActivity(i);
            } else {
                if (packageName.equals("com.android.stk")) {
                    Toast.makeText(context, "Chip não detectado", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            openAppPageAtGooglePlay(context, packageName);
        }
    }

    /**
     * Same flow as the short form, but "com.android.stk" falls back to getSimCardIntent, and the
     * messages come from the caller.
     */
    public static void executeAppAction(Context context, String packageName, String errorOccurredMessage, String stopLaunchMessage, boolean stopLaunch) {
        if (isInstalledApp(context, packageName)) {
            Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // Because isInstalledApp counts any STK package for this name, its own launch intent
            // can be null while another toolkit app is installed; the fallback finds that one.
            if (packageName.equals("com.android.stk")) {
                if (i == null) {
                    i = getSimCardIntent(context);
                }
            }

            if (i != null) {
                if (packageName.equals("com.android.stk")) {
                    // For the toolkit, the activity starts only when stopLaunch is true; when it
                    // is false, the caller's stopLaunchMessage is shown instead.
                    if (stopLaunch) {
                        context.startActivity(i);
                    } else {
                        Toast.makeText(context, stopLaunchMessage, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    context.startActivity(i);
                }
            } else {
                // Only the toolkit reports a failure here; other installed packages without a
                // launch intent are ignored silently.
                if (packageName.equals("com.android.stk")) {
                    Toast.makeText(context, errorOccurredMessage, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            openAppPageAtGooglePlay(context, packageName);
        }
    }


    public static void executeAction(Context context, String action) {
            if (action.startsWith("http://") || action.startsWith("https://")) {
                Intent browerIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
                // NEW_TASK lets startActivity work from a non-Activity context such as the
                // application context.
                browerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(browerIntent);
            } else {
                executeAppAction(context, action);
            }
    }

    public static void executeAction(Context context, String action, String errorOccurredMessage, String stopLaunchMessage, boolean stopLaunch) {
        if (action.startsWith("http://") || action.startsWith("https://")) {
            Intent browerIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
            browerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(browerIntent);
        } else {
            executeAppAction(context, action, errorOccurredMessage, stopLaunchMessage, stopLaunch);
        }
    }


    /**
     * The store URL is the url_google_play string resource with the package name formatted into
     * it; NEW_TASK is there for the same reason as in executeAction.
     */
    public static void openAppPageAtGooglePlay(Context context, String packageName) {
        Intent googlePlay = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.url_google_play, packageName)));
        googlePlay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(googlePlay);
    }


    /**
     * Returns this app's versionName, or an empty string if the lookup fails.
     */
    public static String getVersion(Context context) {
        String versionName = "";

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.d("Erro ao recuperar a versão do aplicativo");
        }

        return versionName;
    }


    /**
     * Returns -1 when the package counts as not installed or its info can't be read. For an STK
     * name, the group check can pass while that exact package is missing; the lookup then fails
     * and yields -1.
     */
    public static int getVersionCode(Context context, String packageName) {
        if (isInstalledApp(context, packageName)) {
            try {
                return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Timber.d("Erro ao recuperar a versão do aplicativo");
            }
        }

        return -1;
    }

    /**
     * Tries the known toolkit packages in the same order as getKnownStkPackages and returns the
     * first launch intent found, or null if none has one.
     */
    public static Intent getSimCardIntent(Context context) {
        Intent simCardIntent = context.getPackageManager().getLaunchIntentForPackage("com.android.stk");
        if (simCardIntent == null) {
            simCardIntent = context.getPackageManager().getLaunchIntentForPackage("com.sec.android.app.latin.launcher.stk");
        }

        if (simCardIntent == null) {
            simCardIntent = context.getPackageManager().getLaunchIntentForPackage("com.lge.stkfake");
        }

        if (simCardIntent == null) {
            simCardIntent = context.getPackageManager().getLaunchIntentForPackage("com.mediatek.StkSelection");
        }

        return simCardIntent;
    }

    /**
     * Builds a new list on each call, so callers may modify it.
     */
    public static List<String> getKnownStkPackages() {
        List<String> packages = new ArrayList<>();
        packages.add("com.android.stk");
        packages.add("com.sec.android.app.latin.launcher.stk");
        packages.add("com.lge.stkfake");
        packages.add("com.mediatek.StkSelection");
        return packages;
    }

    /**
     * Null or empty names are never STK packages.
     */
    public static boolean isKnownStkPackage(String packageName) {
        if (packageName != null && !packageName.equals("")) {
            return getKnownStkPackages().contains(packageName);
        }

        return false;
    }


    /**
     * The ANDROID_ID hash forms the high 64 bits. The device id hash, shifted left 32 bits and
     * OR-ed with the SIM serial hash, forms the low 64 bits. Concatenating with "" turns a null
     * value into the text "null", so a missing value still hashes, and the result changes only
     * when one of the three inputs changes.
     */
    public static String getAndroidUuid(Context mContext) {
        final TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice = "" + tm.getDeviceId();
        final String tmSerial = "" + tm.getSimSerialNumber();
        final String androidId = "" + Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        final long m_mostSigBits = androidId.hashCode();
        final long m_leastSigBits = (long) tmDevice.hashCode() << 32 | tmSerial.hashCode();
        return (new UUID(m_mostSigBits, m_leastSigBits)).toString();
    }

}
