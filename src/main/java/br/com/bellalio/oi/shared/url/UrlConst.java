/*
 * Resolves service base URLs and access tokens for the selected backend environment. The chosen
 * SharedServerType is stored with Hawk under "APP_SERVER_URL_TYPE" by setServerType and read back
 * by getServerType, which returns PROD when nothing is stored. Each environment-dependent getter
 * reads that value on every call and maps it through an if/else chain to the public static
 * constants below, starting from a PROD value that is kept when no branch matches. Composite
 * getters such as getOnlineBillingListUrl, getMopRechargeUrl and getOldRechargeUrl build on
 * getMinhaOiUrl or getMopBaseUrl, so a new server type or custom URL in Hawk takes effect on the
 * next call.
 */
package br.com.bellalio.oi.shared.url;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

public class UrlConst {

    /**
     * Selectable backend environments; label holds the display text, while getServerName returns
     * the constant's name(), so renaming a constant changes that string.
     */
    public enum SharedServerType {
        DEV("Desenvolvimento"),
        HOMOLOG("Homologação"),
        HOMOLOG2("Homologação 2"),
        CUSTOM("Custom"),
        PROD("Produção"),
        PREPROD("Pré-produção");

        private String label;

        SharedServerType(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * These are public non-final statics read on each getter call, so assigning one at runtime
     * changes what later calls return. The HE variants use plain http on port 82 and are read here
     * only by getMinhaOiHe.
     */
    public static String MINHAOI_BASE_URL_PROD = "https://prod.example";
    public static String MINHAOI_BASE_URL_HML = "https://hml.example";
    public static String MINHAOI_BASE_URL_HML2 = "https://hml2.example";
    public static String MINHAOI_BASE_URL_DEV = "https://dev.example";
    public static String MINHAOI_BASE_URL_PROD_HE = "http://prod.example:82";
    public static String MINHAOI_BASE_URL_HML_HE = "http://hml.example:82";
    public static String MINHAOI_BASE_URL_HML2_HE = "http://hml2.example:82";
    public static String MINHAOI_BASE_URL_PRE_PROD = "https://preprod.example";

    /**
     * Appended directly to a base URL with no trailing slash, so it starts with "/" and any path
     * joined after it must also start with "/", as NGT_PUSH_REGISTER does.
     */
    public static String MINHA_OI_CONTEXT = "/rest";

    public static String MOP_BASE_URL_PROD = "https://prod.example";
    public static String MOP_BASE_URL_HML = "https://hml.example";
    public static String MOP_BASE_URL_HML2 = "https://hml2.example";
    public static String MOP_BASE_URL_DEV = "https://dev.example";

    public static String MOP_CONTEXT = "/rest/prepaid/";

    /**
     * Chosen per environment by getMinhaOiAccessToken; the quick-access set below is chosen the
     * same way by getMinhaOiQuickAccessAccessToken.
     */
    public static String MINHAOI_ACCESS_TOKEN_PROD = "YOUR_ACCESS_TOKEN";
    public static String MINHAOI_ACCESS_TOKEN_HML = "YOUR_ACCESS_TOKEN";
    public static String MINHAOI_ACCESS_TOKEN_HML2= "YOUR_ACCESS_TOKEN";
    public static String MINHAOI_ACCESS_TOKEN_DEV = "YOUR_ACCESS_TOKEN";

    public static String MINHAOI_QUICK_ACCESS_ACCESS_TOKEN_PROD = "YOUR_QUICK_ACCESS_TOKEN";
    public static String MINHAOI_QUICK_ACCESS_ACCESS_TOKEN_HML = "YOUR_QUICK_ACCESS_TOKEN";
    public static String MINHAOI_QUICK_ACCESS_ACCESS_TOKEN_HML2 = "YOUR_QUICK_ACCESS_TOKEN";
    public static String MINHAOI_QUICK_ACCESS_ACCESS_TOKEN_DEV = "YOUR_QUICK_ACCESS_TOKEN";

    /**
     * The DEV entry holds the same host as HML, so DEV and both homologation types reach one NGT
     * server; each base ends with "/" so the v1 paths below carry no leading slash.
     */
    public static String NGT_BASE_URL_PROD = "https://ngt-prod.example/ngt/";
    public static String NGT_BASE_URL_HML = "https://ngt-hml.example/ngt/";
    public static String NGT_BASE_URL_DEV = "https://ngt-hml.example/ngt/";

    /**
     * Unlike the v1 paths, this one is joined after MINHA_OI_CONTEXT on the app's own host by
     * getNGTRegisterUrl, not onto an NGT base.
     */
    public static String NGT_PUSH_REGISTER = "/notification/register";
    public static String NGT_MOP_CALLBACK = "v1/device/callback";
    public static String NGT_MOP_UNREGISTER = "v1/unregister";
    /** Relative to getMopBaseUrl(), which ends with "/". */
    public static String NGT_MOP_PUSH_REGISTER = "notification/register";
    /** Barcode image of the Controle bank slip, under MOP_CONTEXT; %s is the msisdn. */
    public static String BANKSLIP_IMAGE_URL = "1/%s/bankslip/barcode";

    public static String ONLINE_BILLING_URL = "/1/assistance-hamburger/online-account";

    public static String VIRTUAL_TECHNICIAN_PWA = "/rest/app/virtual-technician/pwa";

    /**
     * MCMS (service store) and the older recharge service live under the app's own host; MOP
     * recharge and MCMS paths under the MOP base, and end with "/" so paths are appended.
     */
    public static String MCMS_CONTEXT = "/rest/mcms";
    public static String OLD_RECHARGE_CONTEXT = "/rest/recharge";
    public static String MOP_RECHARGE_CONTEXT = "recharge/";
    public static String MOP_MCMS_CONTEXT = "mcms/";

    public static String MOP_ACCESS_TOKEN_PROD = "YOUR_MOP_ACCESS_TOKEN";
    public static String MOP_ACCESS_TOKEN_HML = "YOUR_MOP_ACCESS_TOKEN";
    public static String MOP_ACCESS_TOKEN_HML2 = "YOUR_MOP_ACCESS_TOKEN";
    public static String MOP_ACCESS_TOKEN_DEV = "YOUR_MOP_ACCESS_TOKEN";

    public static String MCMS_ACCESS_TOKEN = "YOUR_MCMS_ACCESS_TOKEN";
    public static String OLD_RECHARGE_ACCESS_TOKEN = "YOUR_RECHARGE_ACCESS_TOKEN";

    /**
     * Returns the app host with no context path. CUSTOM reads the user-entered URL from Hawk key
     * "APP_SERVER_CUSTOM_URL", falling back to the PROD base when none is stored; PREPROD maps to
     * the pre-production host.
     */
    public static String getMinhaOiUrl() {

        String result = MINHAOI_BASE_URL_PROD;

        SharedServerType serverType = getServerType();

        if (SharedServerType.PROD == serverType) {
            result = MINHAOI_BASE_URL_PROD;
        } else if (SharedServerType.DEV == serverType) {
            result = MINHAOI_BASE_URL_DEV;
        } else if (SharedServerType.HOMOLOG == serverType) {
            result = MINHAOI_BASE_URL_HML;
        } else if (SharedServerType.HOMOLOG2 == serverType) {
            result = MINHAOI_BASE_URL_HML2;
        } else if (SharedServerType.CUSTOM == serverType) {
            result = Hawk.get("APP_SERVER_CUSTOM_URL", MINHAOI_BASE_URL_PROD);
        } else if (SharedServerType.PREPROD == serverType) {
            result = MINHAOI_BASE_URL_PRE_PROD;
        }

        return result;
    }

    public static String getMinhaOiHe() {

        String result = MINHAOI_BASE_URL_PROD_HE + MINHA_OI_CONTEXT;

        SharedServerType serverType = getServerType();

        if (SharedServerType.PROD == serverType) {
            result = MINHAOI_BASE_URL_PROD_HE + MINHA_OI_CONTEXT;
        } else if (SharedServerType.HOMOLOG == serverType) {
            result = MINHAOI_BASE_URL_HML_HE + MINHA_OI_CONTEXT;
        } else if (SharedServerType.HOMOLOG2 == serverType) {
            result = MINHAOI_BASE_URL_HML2_HE + MINHA_OI_CONTEXT;
        }

        return result;
    }

    public static String getMopBaseUrl() {

        String result = MINHAOI_BASE_URL_PROD;

        SharedServerType serverType = getServerType();

        if (SharedServerType.PROD == serverType) {
            result = MOP_BASE_URL_PROD + MOP_CONTEXT;
        } else if (SharedServerType.DEV == serverType) {
            result = MOP_BASE_URL_DEV + MOP_CONTEXT;
        } else if (SharedServerType.HOMOLOG == serverType) {
            result = MOP_BASE_URL_HML + MOP_CONTEXT;
        } else if (SharedServerType.HOMOLOG2 == serverType) {
            result = MOP_BASE_URL_HML2 + MOP_CONTEXT;
        } else if (SharedServerType.CUSTOM == serverType) {
            result = Hawk.get("APP_SERVER_CUSTOM_URL", MOP_BASE_URL_PROD) + MOP_CONTEXT;
        } else if (SharedServerType.PREPROD == serverType){
            result = MINHAOI_BASE_URL_PRE_PROD + MOP_CONTEXT;
        }

        return result;
    }

    public static String getNGTRegisterUrl() {

        String result = MINHAOI_BASE_URL_PROD + MINHA_OI_CONTEXT + NGT_PUSH_REGISTER;

        SharedServerType serverType = getServerType();

        if (SharedServerType.PROD == serverType) {
            result = MINHAOI_BASE_URL_PROD + MINHA_OI_CONTEXT + NGT_PUSH_REGISTER;
        } else if (SharedServerType.DEV == serverType) {
            result = MINHAOI_BASE_URL_DEV + MINHA_OI_CONTEXT + NGT_PUSH_REGISTER;
        } else if (SharedServerType.HOMOLOG == serverType) {
            result = MINHAOI_BASE_URL_HML + MINHA_OI_CONTEXT + NGT_PUSH_REGISTER;
        } else if (SharedServerType.HOMOLOG2 == serverType) {
            result = MINHAOI_BASE_URL_HML2 + MINHA_OI_CONTEXT + NGT_PUSH_REGISTER;
        } else if (SharedServerType.CUSTOM == serverType) {
            result = MINHAOI_BASE_URL_PROD + MINHA_OI_CONTEXT + NGT_PUSH_REGISTER;
        }

        return result;
    }

    /**
     * CUSTOM gets the DEV token, while PREPROD has no branch and keeps the PROD token.
     */
    public static String getMinhaOiAccessToken() {

        String result = MINHAOI_ACCESS_TOKEN_PROD;

        SharedServerType serverType = getServerType();

        if (SharedServerType.PROD == serverType) {
            result = MINHAOI_ACCESS_TOKEN_PROD;
        } else if (SharedServerType.DEV == serverType) {
            result = MINHAOI_ACCESS_TOKEN_DEV;
        } else if (SharedServerType.HOMOLOG == serverType) {
            result = MINHAOI_ACCESS_TOKEN_HML;
        } else if (SharedServerType.HOMOLOG2 == serverType) {
            result = MINHAOI_ACCESS_TOKEN_HML2;
        } else if (SharedServerType.CUSTOM == serverType) {
            result = MINHAOI_ACCESS_TOKEN_DEV;
        }

        return result;
    }

    /**
     * Same environment mapping as getMinhaOiAccessToken, applied to the quick-access token set.
     */
    public static String getMinhaOiQuickAccessAccessToken() {

        String result = MINHAOI_QUICK_ACCESS_ACCESS_TOKEN_PROD;

        SharedServerType serverType = getServerType();

        if (SharedServerType.PROD == serverType) {
            result = MINHAOI_QUICK_ACCESS_ACCESS_TOKEN_PROD;
        } else if (SharedServerType.DEV == serverType) {
            result = MINHAOI_QUICK_ACCESS_ACCESS_TOKEN_DEV;
        } else if (SharedServerType.HOMOLOG == serverType) {
            result = MINHAOI_QUICK_ACCESS_ACCESS_TOKEN_HML;
        } else if (SharedServerType.HOMOLOG2 == serverType) {
            result = MINHAOI_QUICK_ACCESS_ACCESS_TOKEN_HML2;
        } else if (SharedServerType.CUSTOM == serverType) {
            result = MINHAOI_QUICK_ACCESS_ACCESS_TOKEN_DEV;
        }

        return result;
    }

    /**
     * HOMOLOG2 shares the HML NGT base; CUSTOM and PREPROD have no branch and get the PROD base.
     */
    public static String getNgtBaseUrl() {

        String result = NGT_BASE_URL_PROD;

        SharedServerType serverType = getServerType();

        if (SharedServerType.PROD == serverType) {
            result = NGT_BASE_URL_PROD;
        } else if (SharedServerType.DEV == serverType) {
            result = NGT_BASE_URL_DEV;
        } else if (SharedServerType.HOMOLOG == serverType) {
            result = NGT_BASE_URL_HML;
        } else if (SharedServerType.HOMOLOG2 == serverType) {
            result = NGT_BASE_URL_HML;
        }

        return result;
    }

    public static String getNgtCallbackUrl() {

        String result = NGT_BASE_URL_PROD + NGT_MOP_CALLBACK;

        SharedServerType serverType = getServerType();

        if (SharedServerType.PROD == serverType) {
            result = NGT_BASE_URL_PROD + NGT_MOP_CALLBACK;
        } else if (SharedServerType.DEV == serverType) {
            result = NGT_BASE_URL_DEV + NGT_MOP_CALLBACK;
        } else if (SharedServerType.HOMOLOG == serverType) {
            result = NGT_BASE_URL_HML + NGT_MOP_CALLBACK;
        } else if (SharedServerType.HOMOLOG2 == serverType) {
            result = NGT_BASE_URL_HML + NGT_MOP_CALLBACK;
        }

        return result;
    }

    public static String getNgtUnregisterUrl() {

        String result = NGT_BASE_URL_PROD + NGT_MOP_UNREGISTER;

        SharedServerType serverType = getServerType();

        if (SharedServerType.PROD == serverType) {
            result = NGT_BASE_URL_PROD + NGT_MOP_UNREGISTER;
        } else if (SharedServerType.DEV == serverType) {
            result = NGT_BASE_URL_DEV + NGT_MOP_UNREGISTER;
        } else if (SharedServerType.HOMOLOG == serverType) {
            result = NGT_BASE_URL_HML + NGT_MOP_UNREGISTER;
        } else if (SharedServerType.HOMOLOG2 == serverType) {
            result = NGT_BASE_URL_HML + NGT_MOP_UNREGISTER;
        }

        return result;
    }

    public static String getOnlineBillingListUrl() {
        return (getMinhaOiUrl() + MINHA_OI_CONTEXT + ONLINE_BILLING_URL);
    }

    public static String getVirtualTechnicianPwa() {
        return (getMinhaOiUrl() + VIRTUAL_TECHNICIAN_PWA);
    }

    /**
     * The chain starts from the PROD token and overrides it only for DEV, CUSTOM and the
     * homologation types, so PROD and PREPROD both get MOP_ACCESS_TOKEN_PROD while CUSTOM shares
     * the DEV token.
     */
    public static String getMopAccessToken() {

        String result = MOP_ACCESS_TOKEN_PROD;

        SharedServerType serverType = getServerType();

        if (SharedServerType.DEV == serverType || SharedServerType.CUSTOM == serverType) {
            result = MOP_ACCESS_TOKEN_DEV;
        } else if (SharedServerType.HOMOLOG == serverType) {
            result = MOP_ACCESS_TOKEN_HML;
        } else if (SharedServerType.HOMOLOG2 == serverType) {
            result = MOP_ACCESS_TOKEN_HML2;
        }

        return result;
    }

    /**
     * Retrofit base of the MOP recharge service; ends with "/".
     */
    public static String getMopRechargeUrl() {
        return getMopBaseUrl() + MOP_RECHARGE_CONTEXT;
    }

    /**
     * MOP MCMS base for an API version, ending with "/" so the msisdn is appended directly.
     */
    public static String getMopMcmsUrl(String version) {
        return getMopBaseUrl() + MOP_MCMS_CONTEXT + version + "/";
    }

    public static String getMcmsUrl(Context context) {
        return getMinhaOiUrl() + MCMS_CONTEXT;
    }

    /**
     * The MCMS and old recharge tokens are the same for every environment, unlike the MOP and app
     * tokens.
     */
    public static String getMcmsAccessToken() {
        return MCMS_ACCESS_TOKEN;
    }

    public static String getOldRechargeUrl() {
        return getMinhaOiUrl() + OLD_RECHARGE_CONTEXT;
    }

    /**
     * The old recharge base over plain http.
     */
    public static String getOldRechargeUnsecureUrl() {
        return getOldRechargeUrl().replaceFirst("^https://", "http://");
    }

    public static String getOldRechargeAccessToken() {
        return OLD_RECHARGE_ACCESS_TOKEN;
    }

    /**
     * Returns the enum constant's name such as "HOMOLOG2", not its label, reading the same Hawk
     * key and PROD default as getServerType.
     */
    public static String getServerName() {

        SharedServerType serverType = Hawk.get("APP_SERVER_URL_TYPE", SharedServerType.PROD);

        return serverType.name();
    }

    /**
     * Not cached: each getter calls this, so a value written by setServerType applies to the very
     * next URL or token lookup.
     */
    public static SharedServerType getServerType() {

        return Hawk.get("APP_SERVER_URL_TYPE", SharedServerType.PROD);
    }

    public static void setServerType(SharedServerType server) {
        // Writes under the key the getters read; the key string must stay identical to the one in
        // getServerType and getServerName.
        Hawk.put("APP_SERVER_URL_TYPE", server);
    }

}
