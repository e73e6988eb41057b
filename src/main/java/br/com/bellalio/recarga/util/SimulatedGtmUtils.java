/*
 * Builds analytics hits as flat maps of short parameter keys, named in the style of the Google
 * Analytics Measurement Protocol, and wraps each map in a SimulatedGtmHit. getBaseMap collects the
 * values shared by every hit: device, app, locale, fixed campaign values, an optional user key and
 * a random number. Each get* builder starts from a fresh base map, sets the hit type and then adds
 * screen, event, exception or ecommerce product keys. Product keys are made by concatenation, such
 * as "pr" + "1" + "id" for the first product's id. Nothing here sends a hit; the label helpers
 * only build strings for callers to pass as event labels.
 */
package br.com.bellalio.recarga.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import br.com.bellalio.oi.shared.url.UrlConst;
import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.cache.CustomerCache;
import br.com.bellalio.recarga.model.Customer;
import br.com.bellalio.recarga.model.RechargeValue;
import br.com.bellalio.recarga.model.SimulatedGtmHit;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import timber.log.Timber;

public class SimulatedGtmUtils {

    /**
     * CATEGORY and BRAND are suffixes appended after a product prefix such as "pr1" or "il1pi1",
     * giving keys like "pr1ca" and "pr1br".
     */
    private static final String CATEGORY = "ca";
    private static final String BRAND = "br";

    private static final String ACTION_CHECKOUT = "checkout";

    /**
     * Fixed event category written into the hits from getEvent and from the two product-click
     * builders.
     */
    private static final String RECARGA_CATEGORY = "app_recarga";
    public static final String RECHARGE_SCREEN_ACTION = "tela-de-recarga";
    public static final String CONFIRM_RECHARGE_ACTION = "confirme-recarga";
    public static final String LOGIN_ACTION = "login";
    public static final String CHOOSE_NUMBER_ACTION = "qual-numero-oi";
    public static final String CREDIT_CARD_LIST_ACTION = "meus-cartoes";
    public static final String ADD_CREDIT_CARD_ACTION = "informe-cartao";
    public static final String MENU_ACTION = "menu-action";
    public static final String SCHEDULED_RECHARGE_ACTION = "recarga-programada";
    public static final String SCHEDULED_RECHARGE_DETAILS_ACTION = "detalhe-recarga-programada";
    public static final String REMOVE_SCHEDULED_RECHARGE_ACTION = "excluir-recarga-programada";
    public static final String ADD_SCHEDULED_RECHARGE_ACTION = "nova-recarga-programada";
    public static final String SUCCESS_ACTION = "sucesso_loja-servicos";
    public static final String VIEW_SHOW_PREFIX = "exibiu_";

    public static final String BTN_CLICK_PREFIX = "clicou_btn_";
    public static final String TEXTVIEW_FILLED_PREFIX = "preencheu_txt_";

    /**
     * PRODUCT and PRICE share the text "pr": PRODUCT is the prefix and PRICE the suffix, so the
     * first product's price key is "pr1pr".
     */
    private static final String PRODUCT = "pr";
    private static final String PRODUCT_ID = "id";
    private static final String TRANSACTION_ID = "ti";
    private static final String TRANSACTION_AFFILIATION = "ta";
    private static final String TRANSACTION_REVENUE = "tr";
    private static final String TRANSACTION_TAX = "tt";
    private static final String TRANSACTION_SHIPPING = "ts";
    private static final String TRANSACTION_COUPON = "tcc";
    private static final String LOCALE = "ul";
    private static final String TYPE = "t";
    private static final String TYPE_SCREENVIEW = "screenview";
    private static final String TYPE_EVENT = "event";

    private static final String EXCEPTION_DESCRIPTION = "exd";
    private static final String EXCEPTION_FATAL = "exf";
    private static final String TYPE_EXCEPTION = "exception";


    private static final String HOST_NAME = "dr";
    private static final String APP_NAME = "an";
    private static final String APP_ID = "aid";
    private static final String APP_INSTALLER_ID = "aiid";
    private static final String CHECKOUT_STEP = "cos";
    private static final String CHECKOUT_STEP_OPTION = "col";
    private static final String EVENT_CATEGORY = "ec";
    private static final String EVENT_LABEL = "el";
    private static final String EVENT_ACTION = "ea";
    private static final String CAMPAIGN_NAME = "cn";
    private static final String NAME = "nm";
    private static final String PRICE = "pr";
    private static final String QUANTITY = "qt";
    private static final String POSITION = "ps";
    private static final String CID = "cid";
    private static final String UA_CODE = "tid";
    private static final String USER_AGENT = "ua";
    private static final String VERSION_NAME = "v";
    /**
     * Value of "v" in every hit, set by getBaseMap.
     */
    private static final String VERSION_VALUE = "1";
    private static final String APP_VERSION = "av";
    private static final String CAMPAIGN_SOURCE = "cs";
    private static final String CAMPAIGN_MEDIUM = "cm";
    private static final String SCREEN_NAME = "cd";
    private static final String SCREEN_RESOLUTION = "sr";
    private static final String UI = "ui";
    private static final String PRODUCT_ACTION = "pa";
    private static final String ACTION_CHECKOUT_OPTION = "checkout_option";

    private static final String IMPRESSION_LIST = "il";
    private static final String PRODUCT_IMPRESSION = "pi";
    private static final String VARIANT = "va";

    private static final String ACTION_CLICK = "click";
    private static final String PRODUCT_ACTION_LIST = "pal";
    private static final String RANDOM_NUMBER = "z";

    private static final String ACTION_PURCHASE = "purchase";

    /**
     * Creates a new HashMap on each call, so a builder can add its own keys without touching any
     * other hit's map.
     */
    public static Map<String, String> getBaseMap(Context context) {
        Map<String, String> parametersMap = new HashMap<>();

        String hostName;
        try {
            // The "dr" value is the host part of the recharge URL; if that URL string is
            // malformed, the app name is used instead.
            URL currentUrl = new URL(UrlConst.getMopRechargeUrl());
            hostName = currentUrl.getHost();
        } catch (MalformedURLException e) {
            hostName = context.getString(R.string.app_name);
        }

        String msisdn = "";
        Customer customer = CustomerCache.getInstance().get();
        if (customer != null) {
            // Usuario está logado
            msisdn = customer.getMsisdn();

            try {
                // Codificar o MSISDN para Base64
                msisdn = br.com.bellalio.minhaoi.util.Base64.encodeBytes(msisdn.getBytes(), 1).trim();
            } catch (IOException e) {
                // fazer nada, deixar sem a impressão
                Timber.e("sendPostToAnalytics() - Erro ao tentar converter o MSISDN para Base64");
            }
        }

        // The "ui" key is added only when a customer is cached and the resulting MSISDN is
        // non-empty; with no customer the hit carries no user key.
        if (!TextUtils.isEmpty(msisdn)) {
            parametersMap.put(UI, msisdn);
        }


        // Display.getSize reports the size for the current rotation, so the same device can send
        // "1080x1920" in portrait and "1920x1080" in landscape.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        parametersMap.put(SCREEN_RESOLUTION, String.valueOf(width) + "x" + String.valueOf(height));
        // Locale.toString joins language and country with an underscore, for example "pt_BR".
        parametersMap.put(LOCALE, context.getResources().getConfiguration().locale.toString());
        parametersMap.put(VERSION_NAME, VERSION_VALUE);
        parametersMap.put(UA_CODE, context.getString(R.string.ANALYTICS_TRACKING_ID));

        parametersMap.put(CID, DeviceUtils.getSecureAndroidId(context));

        // Campaign values are the same in every hit: name and source "direct", medium "organic".
        parametersMap.put(CAMPAIGN_NAME, "direct");
        parametersMap.put(CAMPAIGN_SOURCE, "direct");
        parametersMap.put(CAMPAIGN_MEDIUM, "organic");
        parametersMap.put(HOST_NAME, hostName);
        parametersMap.put(APP_NAME, context.getString(R.string.app_name));

        String userAgent;
        // From API 17 (Jelly Bean MR1) the user agent comes from DeviceInfoUtils; older versions
        // use the http.agent system property, which System.getProperty returns as null when unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            userAgent = DeviceInfoUtils.getDefaultUserAgentString(context);
        } else {
            userAgent = System.getProperty("http.agent");
        }

        parametersMap.put(USER_AGENT, userAgent);
        // App version, package name and installer package name all come from PackageUtils with the
        // same context.
        parametersMap.put(APP_VERSION, PackageUtils.getVersion(context));
        parametersMap.put(APP_ID, PackageUtils.getPackageName(context));
        parametersMap.put(APP_INSTALLER_ID, PackageUtils.getInstallerPackageName(context));

        // nextInt(100000) yields 0 to 99999, drawn from a new Random each time, so each hit gets
        // its own "z" value.
        parametersMap.put(RANDOM_NUMBER, String.valueOf(new Random().nextInt(100000)));

        return parametersMap;
    }

    /**
     * Base map plus t=screenview and the screen name under "cd".
     */
    public static SimulatedGtmHit getScreenView(Context context, String screenName) {
        Map<String, String> parametersMap = getBaseMap(context);
        parametersMap.put(TYPE, TYPE_SCREENVIEW);
        parametersMap.put(SCREEN_NAME, screenName);

        SimulatedGtmHit simulatedGtmHit = new SimulatedGtmHit();
        simulatedGtmHit.setParams(parametersMap);

        return simulatedGtmHit;
    }

    /**
     * Event hits always use category "app_recarga"; label and action come from the caller, and
     * HashMap stores a null argument as a null value rather than dropping it.
     */
    public static SimulatedGtmHit getEvent(Context context, String eventLabel, String eventAction) {
        Map<String, String> parametersMap = getBaseMap(context);
        parametersMap.put(TYPE, TYPE_EVENT);
        parametersMap.put(EVENT_CATEGORY, RECARGA_CATEGORY);
        parametersMap.put(EVENT_ACTION, eventAction);
        parametersMap.put(EVENT_LABEL, eventLabel);

        SimulatedGtmHit simulatedGtmHit = new SimulatedGtmHit();
        simulatedGtmHit.setParams(parametersMap);

        return simulatedGtmHit;
    }

    public static SimulatedGtmHit getException(Context context, String exceptionDescription, boolean fatal) {
        Map<String, String> parametersMap = getBaseMap(context);
        parametersMap.put(TYPE, TYPE_EXCEPTION);
        parametersMap.put(EXCEPTION_DESCRIPTION, exceptionDescription);
        // The fatal flag is written as "1" or "0", not as true or false.
        parametersMap.put(EXCEPTION_FATAL, fatal ? "1" : "0");

        SimulatedGtmHit simulatedGtmHit = new SimulatedGtmHit();
        simulatedGtmHit.setParams(parametersMap);

        return simulatedGtmHit;
    }

    /**
     * Checkout screen view that lists itemList as product impressions, numbered from 1 in list
     * order.
     */
    public static SimulatedGtmHit getScreenViewWithProductImpression(Context context, ArrayList<RechargeValue> itemList, String screenName, String variant, String brand, String category, String impressionListNumber, String impressionListName, String checkoutStep) {
        Map<String, String> parametersMap = getBaseMap(context);
        parametersMap.put(TYPE, TYPE_SCREENVIEW);
        parametersMap.put(SCREEN_NAME, screenName);
        parametersMap.put(PRODUCT_ACTION, ACTION_CHECKOUT);

        // The checkout step is written under the key "pr1cos".
        parametersMap.put(PRODUCT + "1" + CHECKOUT_STEP, checkoutStep);

        int i = 1;
        for (RechargeValue item : itemList) {
            // Written on every pass under the same key, so the list name appears once; an empty
            // itemList leaves it out, and only the base, type, screen, action and step keys
            // remain.
            parametersMap.put(IMPRESSION_LIST + impressionListNumber + NAME, impressionListName);
            // For the first item, with value "10" and validity "30", this pass writes
            // il1pi1id="10-30", il1pi1nm="Recarga 10", il1pi1ca, il1pi1br, il1pi1va, il1pi1ps="1"
            // and il1pi1pr="10".
            parametersMap.put(IMPRESSION_LIST + i + PRODUCT_IMPRESSION + i + PRODUCT_ID, item.getValue() + "-" + item.getValidity());
            parametersMap.put(IMPRESSION_LIST + i + PRODUCT_IMPRESSION + i + NAME, "Recarga " + item.getValue());
            parametersMap.put(IMPRESSION_LIST + i + PRODUCT_IMPRESSION + i + CATEGORY, category);
            parametersMap.put(IMPRESSION_LIST + i + PRODUCT_IMPRESSION + i + BRAND, brand);
            parametersMap.put(IMPRESSION_LIST + i + PRODUCT_IMPRESSION + i + VARIANT, variant);
            parametersMap.put(IMPRESSION_LIST + i + PRODUCT_IMPRESSION + i + POSITION, String.valueOf(i));
            parametersMap.put(IMPRESSION_LIST + i + PRODUCT_IMPRESSION + i + PRICE, item.getValue());

            i++;
        }

        SimulatedGtmHit simulatedGtmHit = new SimulatedGtmHit();
        simulatedGtmHit.setParams(parametersMap);

        return simulatedGtmHit;
    }

    /**
     * Event for a click on one product: pa=click, pal holds actionList, and the product fields go
     * under index 1 as pr1id, pr1nm, pr1ca, pr1br, pr1va and pr1ps.
     */
    public static SimulatedGtmHit getEventWithProductClick(Context context, String productId, String name, String category, String brand, String variant, String position, String actionList, String eventLabel, String eventAction) {
        Map<String, String> parametersMap = getBaseMap(context);
        parametersMap.put(TYPE, TYPE_EVENT);
        parametersMap.put(EVENT_CATEGORY, RECARGA_CATEGORY);
        parametersMap.put(EVENT_ACTION, eventAction);
        parametersMap.put(EVENT_LABEL, eventLabel);

        parametersMap.put(PRODUCT_ACTION, ACTION_CLICK);
        parametersMap.put(PRODUCT_ACTION_LIST, actionList);
        parametersMap.put(PRODUCT + "1" + PRODUCT_ID, productId);
        parametersMap.put(PRODUCT + "1" + NAME, name);
        parametersMap.put(PRODUCT + "1" + CATEGORY, category);
        parametersMap.put(PRODUCT + "1" + BRAND, brand);
        parametersMap.put(PRODUCT + "1" + VARIANT, variant);
        parametersMap.put(PRODUCT + "1" + POSITION, position);

        SimulatedGtmHit simulatedGtmHit = new SimulatedGtmHit();
        simulatedGtmHit.setParams(parametersMap);

        return simulatedGtmHit;
    }

    /**
     * Same keys as getEventWithProductClick, plus top-level "cos" and "col" for the checkout step
     * and its option.
     */
    public static SimulatedGtmHit getEventWithProductClickAndOptions(Context context, String productId, String name, String category, String brand, String variant, String position, String actionList, String checkoutStep, String checkoutStepOption, String eventLabel, String eventAction) {
        Map<String, String> parametersMap = getBaseMap(context);
        parametersMap.put(TYPE, TYPE_EVENT);
        parametersMap.put(EVENT_CATEGORY, RECARGA_CATEGORY);
        parametersMap.put(EVENT_ACTION, eventAction);
        parametersMap.put(EVENT_LABEL, eventLabel);

        parametersMap.put(PRODUCT_ACTION, ACTION_CLICK);
        parametersMap.put(PRODUCT_ACTION_LIST, actionList);
        parametersMap.put(CHECKOUT_STEP, checkoutStep);
        parametersMap.put(CHECKOUT_STEP_OPTION, checkoutStepOption);
        parametersMap.put(PRODUCT + "1" + PRODUCT_ID, productId);
        parametersMap.put(PRODUCT + "1" + NAME, name);
        parametersMap.put(PRODUCT + "1" + CATEGORY, category);
        parametersMap.put(PRODUCT + "1" + BRAND, brand);
        parametersMap.put(PRODUCT + "1" + VARIANT, variant);
        parametersMap.put(PRODUCT + "1" + POSITION, position);

        SimulatedGtmHit simulatedGtmHit = new SimulatedGtmHit();
        simulatedGtmHit.setParams(parametersMap);

        return simulatedGtmHit;
    }

    /**
     * Single-product checkout screen view; unlike the click builders it writes price (pr1pr),
     * quantity (pr1qt) and the step (pr1cos), but no position.
     */
    public static SimulatedGtmHit getScreenViewWithCheckoutStep(Context context, String screenName, String productId, String name, String category, String brand, String variant, String quantity, String checkoutStep, String price) {
        Map<String, String> parametersMap = getBaseMap(context);
        parametersMap.put(TYPE, TYPE_SCREENVIEW);
        parametersMap.put(SCREEN_NAME, screenName);
        parametersMap.put(PRODUCT_ACTION, ACTION_CHECKOUT);

        parametersMap.put(PRODUCT + "1" + PRODUCT_ID, productId);
        parametersMap.put(PRODUCT + "1" + NAME, name);
        parametersMap.put(PRODUCT + "1" + CATEGORY, category);
        parametersMap.put(PRODUCT + "1" + BRAND, brand);
        parametersMap.put(PRODUCT + "1" + VARIANT, variant);
        parametersMap.put(PRODUCT + "1" + PRICE, price);
        parametersMap.put(PRODUCT + "1" + QUANTITY, quantity);
        parametersMap.put(PRODUCT + "1" + CHECKOUT_STEP, checkoutStep);

        SimulatedGtmHit simulatedGtmHit = new SimulatedGtmHit();
        simulatedGtmHit.setParams(parametersMap);

        return simulatedGtmHit;
    }

    /**
     * Purchase written as a screen view: the transaction fields go in top-level keys ti, ta, tr,
     * tt, ts and tcc with pa=purchase, and the one product goes under index 1 without price or
     * quantity. Amounts are passed through as the caller's strings, with no formatting here.
     */
    public static SimulatedGtmHit getEnhancedEcommerceTransaction(Context context, String screenName, String transactionId, String transactionAffiliation, String transactionRevenue, String transactionTax, String transactionShipping, String transactionCoupon, String productId, String name, String category, String brand, String variant, String position) {
        Map<String, String> parametersMap = getBaseMap(context);

        parametersMap.put(TYPE, TYPE_SCREENVIEW);
        parametersMap.put(SCREEN_NAME, screenName);
        parametersMap.put(TRANSACTION_ID, transactionId);
        parametersMap.put(TRANSACTION_AFFILIATION, transactionAffiliation);
        parametersMap.put(TRANSACTION_REVENUE, transactionRevenue);
        parametersMap.put(TRANSACTION_TAX, transactionTax);
        parametersMap.put(TRANSACTION_SHIPPING, transactionShipping);
        parametersMap.put(TRANSACTION_COUPON, transactionCoupon);
        parametersMap.put(PRODUCT_ACTION, ACTION_PURCHASE);

        parametersMap.put(PRODUCT + "1" + PRODUCT_ID, productId);
        parametersMap.put(PRODUCT + "1" + NAME, name);
        parametersMap.put(PRODUCT + "1" + CATEGORY, category);
        parametersMap.put(PRODUCT + "1" + BRAND, brand);
        parametersMap.put(PRODUCT + "1" + VARIANT, variant);
        parametersMap.put(PRODUCT + "1" + POSITION, position);

        SimulatedGtmHit simulatedGtmHit = new SimulatedGtmHit();
        simulatedGtmHit.setParams(parametersMap);

        return simulatedGtmHit;
    }

    /**
     * Joins the prefix and the name, so "confirmar" gives "clicou_btn_confirmar".
     */
    public static String getClickLabel(String btnName) {
        return BTN_CLICK_PREFIX + btnName;
    }

    public static String getErrorClickLabel(String btnName) {
        return BTN_CLICK_PREFIX + btnName;
    }

    public static String getProductName(RechargeValue rechargeValue) {
        return "";
    }

    public static String getProductId(RechargeValue rechargeValue) {
        return "";
    }

    public static String getRechargeProductPosition(RechargeValue rechargeValue) {
        int position = 1;
        return String.valueOf(position);
    }

    /**
     * Joins the prefix and the field name, so "cpf" gives "preencheu_txt_cpf".
     */
    public static String getTextFieldEventLabel(String fieldName) {
        return TEXTVIEW_FILLED_PREFIX + fieldName;
    }

    public static String getTextFieldErrorEventLabel(String fieldName) {
        return TEXTVIEW_FILLED_PREFIX + fieldName;
    }

}
