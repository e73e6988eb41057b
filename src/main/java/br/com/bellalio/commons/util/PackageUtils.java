/*
 * Decides whether a package is installed and acts on it by launching it, showing a SIM message or
 * opening its Google Play page. Action ids that start with http or https go to the browser
 * instead. The installed-application list is cached in a static field on the first isInstalledApp
 * call and kept until clearPackageCache, but only the SIM toolkit check reads it. Four known SIM
 * toolkit ids are treated as one family, which getSimCardIntent also uses. Version lookups and a
 * hashed device UUID complete the helpers.
 */
package br.com.bellalio.commons.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import br.com.bellalio.commons.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PackageUtils {

    private static final String TAG = PackageUtils.class.getSimpleName();

    /* Packages instalados */
    private static List<ApplicationInfo> packages;


    /**
     * Verifica se o pacote informado está instalado no aparelho
     */
    public static boolean isInstalledApp(Context context, String appPackage) {
        boolean resolved = true;
        PackageManager pm = context.getPackageManager();

        // Loaded once and shared by every caller; apps installed or removed later are not
        // reflected in the SIM toolkit check until clearPackageCache runs.
        if (packages == null) {
            packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        }

        // Se for o pacote do chip execute outra validacao
        if (isKnownStkPackage(appPackage)) {
            // For any known toolkit id the answer is true when any of the four ids is installed,
            // not necessarily the one asked for: com.android.stk on a device with only
            // com.lge.stkfake returns true.
            resolved = false;

            for (ApplicationInfo packageInfo : packages) {
                for (String knowStkPackage : getKnownStkPackages()) {
                    if (knowStkPackage.equals(packageInfo.packageName)) {
                        resolved = true;
                        break;
                    }
                }

                // The inner break only leaves the id loop; this check stops the scan of installed
                // applications too.
                if (resolved) {
                    break;
                }
            }
        } else {
            // Other packages are looked up directly, bypassing the cache, and
            // NameNotFoundException is taken as not installed.
            try {
                pm.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                resolved = false;
            }
        }

        return resolved;
    }

    /**
     * The next isInstalledApp call refetches the list from PackageManager.
     */
    public static void clearPackageCache() {
        packages = null;
    }

    /**
     * Executa uma ação referente ao aplicativo.
     */
    public static void executeAppAction(Context ctx, String appPackage) {
        boolean resolved = PackageUtils.isInstalledApp(ctx, appPackage);
        if (resolved) {
            Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(appPackage);
            if (intent != null) {
                ctx.startActivity(intent);
            } else {
                // An installed package with no launch intent does nothing, except com.android.stk,
                // which gets a fixed toast; this includes the case where another toolkit id made
                // isInstalledApp return true.
                if (appPackage.equals("com.android.stk")) {
                    Toast.makeText(ctx, "Chip não detectado", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            openAppPageAtGooglePlay(ctx, appPackage);
        }
    }

    /**
     * Executa uma ação referente ao aplicativo.
     */
    public static void executeAppAction(Context ctx, String appPackage,
                                        String msgWithoutSim, String msgNotMyMobileOperatorSim,
                                        boolean myMobileOperator) {
        boolean resolved = PackageUtils.isInstalledApp(ctx, appPackage);
        if (resolved) {
            Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(appPackage);

            // Unlike the two-argument version, a missing launch intent for com.android.stk falls
            // back to whichever known toolkit package getSimCardIntent finds.
            if ((intent == null) && (appPackage.equals("com.android.stk"))) {
                intent = getSimCardIntent(ctx);
            }

            if (intent != null) {
                if (appPackage.equals("com.android.stk")) {
                    // The caller decides whether the SIM belongs to its operator; the toolkit
                    // opens only then, and otherwise msgNotMyMobileOperatorSim is shown.
                    if (myMobileOperator) {    //  O chip da operadora deve ser detectado
                        ctx.startActivity(intent);
                    } else { // Mensagem para chip de outra operadora
                        Toast.makeText(ctx, msgNotMyMobileOperatorSim, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ctx.startActivity(intent);
                }
            } else { // Mensagem para nenhum chip
                // Installed packages other than com.android.stk that have no launch intent are
                // left alone without any message.
                if (appPackage.equals("com.android.stk")) {
                    Toast.makeText(ctx, msgWithoutSim, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            openAppPageAtGooglePlay(ctx, appPackage);
        }
    }

    /**
     * Executa uma ação referente ao aplicativo.
     */
    public static void executeAction(Context ctx, String actionId) {
        if (actionId.startsWith("http://") || actionId.startsWith("https://")) {
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(actionId));
            browser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(browser);
        } else {
            executeAppAction(ctx, actionId);
        }
    }

    /**
     * Executa uma ação referente ao aplicativo.
     */
    public static void executeAction(Context ctx, String actionId,
                                     String msgWithoutSim, String msgNotMyMobileOperatorSim,
                                     boolean myMobileOperator) {
        if (actionId.startsWith("http://") || actionId.startsWith("https://")) {
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(actionId));
            browser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(browser);
        } else {
            executeAppAction(ctx, actionId, msgWithoutSim, msgNotMyMobileOperatorSim, myMobileOperator);
        }
    }

    /**
     * Abre a tela de detalhe do aplicativo na loja do Google Play
     */
    public static void openAppPageAtGooglePlay(Context ctx,
                                               String appPackage) {

        // The package name is passed as the format argument of the url_google_play string
        // resource.
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(ctx.getString(R.string.url_google_play, appPackage)));
        browser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(browser);

    }


    /**
     * Retorna o nome da versão deste aplicativo
     */
    public static String getVersion(Context ctx) {
        // Falls back to an empty string when the lookup fails, logging through LogUtil.debug.
        String version = "";
        try {
            version = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.debug(TAG, "Erro ao recuperar a versão do aplicativo");
        }
        return version;
    }


    /**
     * Retorna a versão numérica do aplicativo, ou -1 se não estiver instalado
     */
    public static int getVersionCode(Context ctx, String pacote) {
        // -1 means not installed or a failed lookup; for a toolkit id the family rule in
        // isInstalledApp can pass while this exact package is missing, which also ends in -1.
        int version = -1;
        if (isInstalledApp(ctx, pacote)) {
            try {
                version = ctx.getPackageManager().getPackageInfo(pacote, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil.debug(TAG, "Erro ao recuperar a versão do aplicativo");
            }
        }
        return version;
    }

    /**
     * Retorna o Intent para ir para a tela de Menu do Chip
     *
     * @return Intent, ou null se nenhum pacote de chip conhecido for encontrado
     */
    public static Intent getSimCardIntent(Context ctx) {

        Intent intent;

        // Stardard
        intent = ctx.getPackageManager().getLaunchIntentForPackage("com.android.stk");

        // Known ids are tried in the same order as getKnownStkPackages, and the first package with
        // a launch intent wins; if all four are missing the result is null.
        if (intent == null) {
            intent = ctx.getPackageManager().getLaunchIntentForPackage("com.sec.android.app.latin.launcher.stk");
        }

        if (intent == null) {
            intent = ctx.getPackageManager().getLaunchIntentForPackage("com.lge.stkfake");
        }

        if (intent == null) {
            intent = ctx.getPackageManager().getLaunchIntentForPackage("com.mediatek.StkSelection");
        }

        return intent;

    }

    /**
     * Retorna os identificadores conhecidos no Android de Chip
     */
    public static List<String> getKnownStkPackages() {
        // A new list is built on every call, so a caller may change it without affecting later
        // calls.
        List<String> knowStkPackages = new ArrayList<String>();

        knowStkPackages.add("com.android.stk");
        knowStkPackages.add("com.sec.android.app.latin.launcher.stk");
        knowStkPackages.add("com.lge.stkfake");
        knowStkPackages.add("com.mediatek.StkSelection");

        return knowStkPackages;
    }

    /**
     * Verifica se o packpageId é um dos identificadores conhecidos no Android de Chip
     */
    public static boolean isKnownStkPackage(String packageId) {
        if (packageId != null && !packageId.equals("")) {
            return getKnownStkPackages().contains(packageId);
        } else {
            return false;
        }
    }

    /**
     * Retorna um UUID do dispositivo gerado a partir do device id, do serial do chip e do Android ID.
     */
    public static String getAndroidUuid(Context ctx) {
        // Reading the device id and SIM serial needs the READ_PHONE_STATE permission; without it
        // these calls throw SecurityException.
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);

        // Prefixing with an empty string turns a null result into the text null, so hashCode never
        // sees null.
        String tmDevice = "" + tm.getDeviceId();
        String tmSerial = "" + tm.getSimSerialNumber();
        String androidId = "" + Settings.Secure.getString(
                ctx.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The Android ID hash fills the high 64 bits, and the device id hash shifted left 32 bits,
        // ORed with the serial hash, fills the low 64 bits; the same three inputs always give the
        // same UUID string.
        UUID deviceUuid = new UUID(androidId.hashCode(),
                ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());

        return deviceUuid.toString();

    }

}
