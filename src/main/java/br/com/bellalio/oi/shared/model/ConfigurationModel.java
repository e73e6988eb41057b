/*
 * Holds the app's remote configuration: typed fields for an alert or dialog message and a few
 * flags, plus a generic list of key/value entries searched by findValueByKey. The static strings
 * hold key names, and KEY_CONFIG_MODEL is the key getCachedInstance uses to read a whole model
 * back from Hawk.
 */
package br.com.bellalio.oi.shared.model;

import br.com.bellalio.oi.shared.model.base.BaseModel;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public class ConfigurationModel extends BaseModel {

    /**
     * These key fields are public static and not final, so any code can reassign them.
     */
    public static String CONFIG_BANK_APP_LIST = "bank-app-list-android";

    /**
     * Holds the same string as CONFIG_QUICK_ACCESS, so both name one config entry.
     */
    public static String CONFIG_QUICK_ACCESS_V2 = "quick-access-map-v2";
    public static String CONFIG_WEBVIEW_REGISTER = "url-register-webview-android";
    public static String CONFIG_WEBVIEW_PASS_RESET = "url-reset-password-webview-android";
    public static String CONFIG_WEBVIEW_QUIT = "url-quit-webview-android";
    public static String CONFIG_MOP_CONTROL_BANNER = "mop-control-banner";
    public static String CONFIG_FAQ_URL = "menu-faq-url";
    public static String CONFIG_CHAT_URL = "chat-redirect-url";
    public static String CONFIG_USER_DATA = "user-data-url";
    public static String CONFIG_PRIVACY_POLICY_URL = "privacy-portal-url";
    public static String CONFIG_MENU_BENEFITS_AND_ADVANTAGES_FIBER_REWARD_URL = "fiber-reward-url";
    public static String CONFIG_MENU_BENEFITS_AND_ADVANTAGES_HAPPINESS_URL = "more-joy-url";
    public static String CONFIG_IN_APP_UPDATE_PERIOD = "in_app_update_period";
    public static String CONFIG_FIBER_INCENTIVE = "fiber-incentive-url";

    // HOME QUICK ACCESS
    public static String CONFIG_QUICK_ACCESS = "quick-access-map-v2";
    public static String CONFIG_QUICK_ACCESS_TITLE = "quick-access-title-android";
    public static String CONFIG_QUICK_ACCESS_SUBTITLE = "quick-access-subtitle-android-310";
    public static String CONFIG_QUICK_ACCESS_PRIVACY_POLICY = "quick-access-policy";

    public static String CONFIG_RATING_MIN_DAYS_NEGATIVE = "rating-min-days-negative";
    public static String CONFIG_RATING_MIN_DAYS_CANCELLED = "rating-min-days-cancelled";
    public static String CONFIG_TOUCH_ID_TIMES_TO_SHOW_ASSOCIATE = "touch-id-times-to-show-associate";

    public static String CONFIG_INTERCEPT_NUMBERS = "intercept_numbers";
    public static String CONFIG_SHOW_QUICK_ACCESS = "show-quick-access-android";

    public static String NAM_LOGIN_URL = "social-login-url-android";

    public static String NAM_LOGOUT_URL = "social-logout-url";

    /**
     * Changing this through setKeyConfigModel makes getCachedInstance read a different stored
     * entry.
     */
    public static String KEY_CONFIG_MODEL = "KEY_CONFIG_MODEL";

    String subtitle;
    String title;
    String message;
    String buttonText;
    String buttonTarget;

    /**
     * Kept as raw text; nothing in this class parses it.
     */
    String onlineBillingWarnPeriodicity;

    String mcmsBaseUrl;

    boolean showRegisterDate;
    boolean showAlert;

    boolean showDialog;
    boolean showOldRegister;

    /**
     * May be null; both findValueByKey overloads treat null as an empty list.
     */
    ArrayList < KeyValueModel > configs;

    /**
     * The generic result is cast to ConfigurationModel on return, so a value of another type
     * stored under this key throws ClassCastException here.
     */
    public static ConfigurationModel getCachedInstance() {
        return Hawk.get(KEY_CONFIG_MODEL);
    }

    public String getMcmsBaseUrl() {
        return mcmsBaseUrl;
    }

    public void setMcmsBaseUrl(String mcmsBaseUrl) {
        this.mcmsBaseUrl = mcmsBaseUrl;
    }

    public String getOnlineBillingWarnPeriodicity() {
        return onlineBillingWarnPeriodicity;
    }

    public void setOnlineBillingWarnPeriodicity(String onlineBillingWarnPeriodicity) {
        this.onlineBillingWarnPeriodicity = onlineBillingWarnPeriodicity;
    }

    public boolean isShowRegisterDate() {
        return showRegisterDate;
    }

    public void setShowRegisterDate(boolean showRegisterDate) {
        this.showRegisterDate = showRegisterDate;
    }

    public boolean isShowAlert() {
        return showAlert;
    }

    public void setShowAlert(boolean showAlert) {
        this.showAlert = showAlert;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonTarget() {
        return buttonTarget;
    }

    public void setButtonTarget(String buttonTarget) {
        this.buttonTarget = buttonTarget;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public boolean isShowOldRegister() {
        return showOldRegister;
    }

    public void setShowOldRegister(boolean showOldRegister) {
        this.showOldRegister = showOldRegister;
    }

    public static String getKeyConfigModel() {
        return KEY_CONFIG_MODEL;
    }

    public static void setKeyConfigModel(String keyConfigModel) {
        KEY_CONFIG_MODEL = keyConfigModel;
    }

    public ArrayList < KeyValueModel > getConfigs() {
        return configs;
    }

    public void setConfigs(ArrayList < KeyValueModel > configs) {
        this.configs = configs;
    }

    /**
     * Linear scan in list order where the first match wins: with entries (a,1) and (a,2), "a"
     * gives "1". Returns null when configs is null or nothing matches. keyName must not be null
     * once the list has entries, since equals is called on it; entries with a null key never
     * match.
     */
    public String findValueByKey(final String keyName) {

        if (configs != null) {
            for (KeyValueModel configModel: configs) {
                if (keyName.equals(configModel.getKey())) {
                    return configModel.getValue();
                }
            }
        }

        return null;
    }

    /**
     * Same first-match scan, but falls back to defaultValue: key "b" with default "x" over entries
     * (a,1) gives "x".
     */
    public String findValueByKey(final String keyName, final String defaultValue) {
        String result = null;

        if (configs != null) {
            for (KeyValueModel configModel: configs) {
                if (keyName.equals(configModel.getKey())) {
                    result = configModel.getValue();
                    break;
                }
            }
        }

        // The default also replaces a matched entry whose value is null, so callers cannot tell a
        // missing key from a null value.
        result = result != null ? result : defaultValue;

        return result;
    }

}
