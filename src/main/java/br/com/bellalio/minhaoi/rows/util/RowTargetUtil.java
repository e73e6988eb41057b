/*
 * Routes a tapped row's target string to the screen, dialog, broadcast or external app it names.
 * simpleTargetAction tests the target against a fixed chain of prefixes and exact strings, and the
 * first match picks one handler. Each handler reads what it needs from the row's key/value
 * parameter list by key, then starts an activity, shows a dialog or sends a broadcast. After
 * dispatch, whether or not any branch matched, sendAnalytics reports the click events named in the
 * same parameters, and the PDF and app-link handlers report their outcomes through CallbackUtil.
 * The class keeps no state of its own; every method is static.
 */
package br.com.bellalio.minhaoi.rows.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.AutomaticDebitBean;
import br.com.bellalio.minhaoi.model.MOIAppTargetCallbackRequest;
import br.com.bellalio.minhaoi.model.MOIRechargeBaseObject;
import br.com.bellalio.minhaoi.model.MOIRowTabScreen;
import br.com.bellalio.minhaoi.model.MOPOffer;
import br.com.bellalio.minhaoi.model.OnlineBillingProduct;
import br.com.bellalio.minhaoi.model.OnlineBillingProductsAggregation;
import br.com.bellalio.minhaoi.module.automaticdebit.MOIAutomaticDebitActivity;
import br.com.bellalio.minhaoi.module.barcode.BarcodeActivity;
import br.com.bellalio.minhaoi.module.benefits.MOIBenefitsAndAdvantagesActivity;
import br.com.bellalio.minhaoi.module.benefits.MOIBenefitsAndAdvantagesFiberRewardActivity;
import br.com.bellalio.minhaoi.module.billcontestation.list.ListBillContestationsActivity;
import br.com.bellalio.minhaoi.module.billing.creditcard.presentation.payment.BillingCreditCardActivity;
import br.com.bellalio.minhaoi.module.billing.fiber.creditcard.presentation.card.MOIBillingFiberCreditCardActivity;
import br.com.bellalio.minhaoi.module.billing.online.BillingOnlineDetailsActivity;
import br.com.bellalio.minhaoi.module.cingapura.data.distribution.visualizer.MOIDataDistributionVisualizerActivity;
import br.com.bellalio.minhaoi.module.cingapura.data.transfer.list.MOIDataTransferListActivity;
import br.com.bellalio.minhaoi.module.cingapura.history.MOIActionHistoryActivity;
import br.com.bellalio.minhaoi.module.cingapura.nicknames.MOINickNameChangeActivity;
import br.com.bellalio.minhaoi.module.cingapura.pack.purchase.products.MOIPackPurchaseProductListActivity;
import br.com.bellalio.minhaoi.module.duedate.change.MOIChangeDueDateActivity;
import br.com.bellalio.minhaoi.module.fiberoie.presentation.MOIFiberOiEActivity;
import br.com.bellalio.minhaoi.module.formatcontactnumber.FormatContactNumberActivity;
import br.com.bellalio.minhaoi.module.home.MOIHomeActivity;
import br.com.bellalio.minhaoi.module.internal.MOIInternalRowsV2Activity;
import br.com.bellalio.minhaoi.module.internal.MOIInternalRowsV2TabActivity;
import br.com.bellalio.minhaoi.module.migration.prepaid.MOPPrepaidMigrationActivity;
import br.com.bellalio.minhaoi.module.nba.chat.MOINBAOfferChatActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.callme.MOPChangeOfferControlCallMeActivity;
import br.com.bellalio.minhaoi.module.onlinesupport.MOIOnlineSupportActivity;
import br.com.bellalio.minhaoi.module.roaming.international.presentation.status.InternationalRoamingStatusActivity;
import br.com.bellalio.minhaoi.module.serviceUnblock.ServiceUnblockActivity;
import br.com.bellalio.minhaoi.module.sva.MOIPlanContentsParentActivity;
import br.com.bellalio.minhaoi.module.technical.visit.list.MOITechnicalVisitListActivity;
import br.com.bellalio.minhaoi.module.tv.recharge.payment.flow.MOIRechargeFlowActivity;
import br.com.bellalio.minhaoi.module.tv.services.MOIRequestTvServiceActivity;
import br.com.bellalio.minhaoi.module.webview.toolbar.MOIToolbarWebviewActivity;
import br.com.bellalio.minhaoi.rows.model.RowParameter;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.CallbackUtil;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.MOIPdfHelper;
import br.com.bellalio.oi.shared.url.UrlConst;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Helper com métodos para controle de ações de linhas ROW.
 */
public class RowTargetUtil {

    /**
     * Ação ao tocar linhas.
     */
    public static void simpleTargetAction(Context context, String target) {
        // For targets that need no row data: passes null as the parameter list and null as the
        // fragment, so the call ends in the four-argument overload.
        simpleTargetAction(context, target, null);
    }

    /**
     * Ação ao tocar linhas
     */
    public static void simpleTargetAction(Context context, String target, List<RowParameter> parameters) {
        simpleTargetAction(context, target, parameters, null);
    }

    /**
     * Ação ao tocar linhas
     * Use only when a flow requires to return to a previous screen on the stack
     */
    public static void simpleTargetAction(Context context, String target, List<RowParameter> parameters, Fragment fragment) {
        if (target.startsWith("webview://")) {
            handleWebView(context, target, parameters);
        } else if (target.startsWith("browser://")) {
            handleBrowser(context, target, parameters);
        } else if (target.startsWith("https://")) {
            handleRowActivityAction(context, target, parameters);
        } else if (target.startsWith("native://changeduedate")) {
            handleChangeDueDateAction(context, parameters);
        } else if (target.startsWith("appTargetLink://")) {
            handleAppTargetAction(context, target, parameters);
        } else if (target.startsWith("native://nicknames")) {
            handleNicknameChangeTarget(context, target, parameters, fragment);
        } else if (target.startsWith("native://planContents")) {
            handlePlanContentsTarget(context, target, parameters);
        } else if (target.startsWith("native://barcode")) {
            handleOnlinePaymentTarget(context, target, parameters);
        } else if (target.startsWith("native://trustedunblockbillings")) {
            handleTrustedUnblockTarget(context, target, parameters);
        } else if (target.startsWith("inapp://payWithBank")) {
            // Both PDF branches use the same download routine and differ only in the download
            // type. That type later picks which CallbackUtil report is sent.
            handleCallToPDFService(context, fragment, target, parameters, MOIPdfHelper.PdfDownloadType.PAY_IN_BANK);
        } else if (target.startsWith("inapp://openPdf")) {
            handleCallToPDFService(context, fragment, target, parameters, MOIPdfHelper.PdfDownloadType.VIEW);
        } else if (target.startsWith("inapp://openPromptPdf")) {
            // Shows a confirmation dialog first. The download, in VIEW mode, starts only if the
            // user confirms.
            handleCallPdfPromptTarget(context, fragment, target, parameters, MOIPdfHelper.PdfDownloadType.VIEW);
        } else if (target.startsWith("native://actionHistory")) {
            handleActionHistory(context, parameters);
        } else if (target.startsWith("native://buypackages")) {
            handleBuyPackages(context, parameters);
        } else if (target.startsWith("native://franchiseDistribution")) {
            handleDataDistribution(context, parameters);
        } else if (target.startsWith("native://balancetransfer")) {
            handleDataTransfer(context, parameters);
        } else if (target.startsWith("native://automaticdebit")) {
            handleAutomaticDebit(context, parameters);
        } else if ("native://onlinebilling".equals(target)) {
            handleActivateOnlineBilling(context, parameters);
        } else if (target.startsWith("native://prepaid")) {
            handlePrepaidTarget(context, parameters);
        } else if (target.startsWith("native://inactivePrepaid")) {
            handleInactivePrepaidTagert(context, parameters);
        } else if (target.startsWith("native://unlockTv")) {
            // Both TV targets share one handler. The full target string is forwarded so the opened
            // screen can tell the two apart.
            handleTvTarget(context, parameters, target);
        } else if (target.startsWith("native://improvementTvSignal")) {
            handleTvTarget(context, parameters, target);
        } else if (target.startsWith("native://dialog")) {
            handleDialogTarget(context, parameters);
        } else if (target.startsWith("native://nbaOffer")) {
            handleNbaOfferTarget(context, parameters);
        } else if (target.startsWith("native://tvRecharge")) {
            handleTVRechargeFlow(context, target, parameters);
        } else if (target.startsWith("native://homepos")) {
            handlePostPaidHomeStart(context, target, parameters);
        } else if ("native://onlinebillinglist".equals(target)) {
            handleOnlineBillingListTarget(context, parameters);
        } else if ("native://technicalvisit".equals(target)) {
            handleTechnicVisitListTarget(context, parameters);
        } else if (target.startsWith("native://recharge")) {
            handleLegacyRechargeTarget(context, target);
        } else if (target.startsWith("native://callme")) {
            handleCallMeTarget(context, parameters);
        } else if (target.equals("native://nbaoffers")) {
            handleNbaOfferTarget(context, parameters);
        } else if (target.equals("native://ocs")) {
            handleOcsTarget(context, parameters);
        } else if (target.equals("native://formatContacts")) {
            handleFormatContacts(context);
        } else if (target.startsWith("native://contestation")) {
            handleBillContestation(context, parameters);
        } else if (target.equals("native://updateCreditCardFibra")) {
            handleFiberPaymentWithCreditCard(context, parameters);
        } else if (target.equals("native://payWithCreditCard")) {
            handlePayWithCreditCard(context, parameters);
        } else if (target.startsWith("native://roaming")) {
            handleInternationalRoaming(context, parameters);
        } else if (target.startsWith("native://novaFibraApp")) {
            handleFiberOiETargetAction(context);
        } else if (target.startsWith("native://pixPayment")) {
            handlePixPaymentRowAction(context, target, parameters);
        } else if (target.startsWith("native://benefits-advantages/more-happiness")) {
            handleBenefitsAdvantagesMoreHappiness(context);
        } else if (target.startsWith("native://benefits-advantages/fiber-reward")) {
            handleBenefitsAdvantagesFiberReward(context);
        }
        // Runs after every dispatch, including when no branch matched or a handler returned early,
        // so a row with an unknown target still reports its click.
        sendAnalytics(context, parameters);
    }

    /**
     * Ação ao tocar linhas
     */
    public static void tabTargetAction(Context context, MOIRowTabScreen rowTabScreen, List<RowParameter> parameters, Fragment fragment) {
        // The next screen's title and subtitle come from the row parameters, and the tab layout
        // comes from rowTabScreen. Analytics follow the same rules as in simpleTargetAction.
        MOIInternalRowsV2TabActivity.start(context, RowParameter.findValueByKey("nextScreenTitle", parameters), RowParameter.findValueByKey("nextScreenSubtitle", parameters), rowTabScreen);
        sendAnalytics(context, parameters);
    }

    /**
     * Sends up to three independent reports. With screenName = "home" and only fbEventClick set,
     * the general event is skipped because eventClick is empty. The Appsflyer event is sent, and
     * the Firebase event is also sent because screenName is present.
     */
    public static void sendAnalytics(Context context, List<RowParameter> parameters) {
        String screenName = RowParameter.findValueByKey("screenName", parameters);
        String eventClick = RowParameter.findValueByKey("eventClick", parameters);
        if (!TextUtils.isEmpty(screenName) && !TextUtils.isEmpty(eventClick)) {
            // The general event needs both screenName and eventClick. The screen name is passed
            // twice, and the label is a fixed click label from resources.
            AnalyticsWrapper.event(context, screenName, screenName, eventClick, context.getString(R.string.analytics_event_label_click));
        }
        String fbEventClick = RowParameter.findValueByKey("fbEventClick", parameters);
        if (!TextUtils.isEmpty(fbEventClick)) {
            AnalyticsWrapper.sendAppsflyerEvent(context, fbEventClick);
            if (!TextUtils.isEmpty(screenName)) {
                // The Firebase copy of fbEventClick needs a screen name. The Appsflyer copy above
                // is sent without one.
                AnalyticsWrapper.eventToFirebase(context, fbEventClick, screenName);
            }
        }
        String afEventClick = RowParameter.findValueByKey("afEventClick", parameters);
        if (!TextUtils.isEmpty(afEventClick)) {
            // Sent with the application context, so the event does not depend on the calling
            // component.
            AnalyticsWrapper.sendAppsflyerEvent(context.getApplicationContext(), afEventClick);
        }
    }

    /**
     * Takes the dialog title and body from promptTitle and promptText. "Continuar" starts the
     * download with the same target, parameters and type. "Cancelar" only closes the dialog, so no
     * callback is reported for a cancel.
     */
    public static void handleCallPdfPromptTarget(final Context context, final Fragment fragment, String target, final List<RowParameter> parameters, final MOIPdfHelper.PdfDownloadType downloadType) {
        String title = RowParameter.findValueByKey("promptTitle", parameters);
        String content = RowParameter.findValueByKey("promptText", parameters);
        DialogUtils.showDialog(context, title, content, "Continuar",
                (dialog, which) -> handleCallToPDFService(context, fragment, target, parameters, downloadType),
                "Cancelar", (dialog, which) -> dialog.dismiss());
    }

    /**
     * Reads the PDF URL, the share message and the alert title from the row. The download outcome
     * is sent back through CallbackUtil in a shape chosen by downloadType: VIEW sends a string
     * status code, PAY_IN_BANK sends an int code. The fragment argument is not read here.
     */
    public static void handleCallToPDFService(final Context context, Fragment fragment, String target, final List<RowParameter> parameters, final MOIPdfHelper.PdfDownloadType downloadType) {
        String msisdn = RowParameter.findValueByKey("msisdn", parameters);
        String pdfUrl = RowParameter.findValueByKey("pdfUrl", parameters);
        String msgForShare = RowParameter.findValueByKey("alertMessage", parameters);
        String alertTitle = RowParameter.findValueByKey("alertTitle", parameters);
        String fileName = RowParameter.findValueByKey("pdfFileName", parameters);

        // Uses msisdn as the file name when pdfFileName is missing or empty. With pdfFileName
        // empty and msisdn "21999990000", the file is named "21999990000".
        MOIPdfHelper.downloadAndSharePDF(context, pdfUrl, downloadType, TextUtils.isEmpty(fileName) ? msisdn : fileName,
                msgForShare, alertTitle, new MOIPdfHelper.PdfDownloadCallback() {

                    @Override
                    public void onPdfDownloadSuccess(ArrayList<String> base64List) {
                        switch (downloadType) {
                            case VIEW:
                                // Success is reported with a fixed code "200" and message
                                // "Sucesso". The downloaded content is not passed on in VIEW mode.
                                CallbackUtil.pdfDownloadCallback(context, parameters, "200", "Sucesso");
                                break;
                            case PAY_IN_BANK:
                                // Only PAY_IN_BANK passes the downloaded base64 list back to the
                                // caller.
                                CallbackUtil.payInBankCallback(context, parameters, 200, "Sucesso", base64List);
                                break;
                        }
                    }

                    @Override
                    public void onPdfDownloadError(int httpCode, String message) {
                        switch (downloadType) {
                            case VIEW:
                                // The HTTP error code is turned into a string to match the VIEW
                                // report's code type.
                                CallbackUtil.pdfDownloadCallback(context, parameters, String.valueOf(httpCode), message);
                                break;
                            case PAY_IN_BANK:
                                CallbackUtil.payInBankCallback(context, parameters, httpCode, message);
                                break;
                        }
                    }

                    @Override
                    public void onPdfDownloadFailure(String errorMessage) {
                        switch (downloadType) {
                            case VIEW:
                                // A failure has no HTTP code, so VIEW reports null as the code and
                                // passes the error message.
                                CallbackUtil.pdfDownloadCallback(context, parameters, null, errorMessage);
                                break;
                            case PAY_IN_BANK:
                                CallbackUtil.payInBankCallback(context, parameters, errorMessage);
                                break;
                        }
                    }
                });
    }

    public static void handleAppTargetAction(Context context, String target, List<RowParameter> parameters) {
        String targetUri = target.replace("appTargetLink://", "");
        String targetPackage = RowParameter.findValueByKey("appId", parameters);

        MOIAppTargetCallbackRequest.AppTargetCallbackType callbackType;
        try {
            // Test if app is installed
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUri)));
            callbackType = MOIAppTargetCallbackRequest.AppTargetCallbackType.INSTALLED;
        } catch (Exception e) {
            // Install it
            if ("br.com.oi.tecnicovirtual".equals(targetPackage)) {
                MOIOnlineSupportActivity.startInstance(context, targetPackage, targetUri);
            } else {
                Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets this launch work from a context that is not an activity.
                playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                playStoreIntent.setData(Uri.parse("market://details?id=" + targetPackage));
                context.startActivity(playStoreIntent);
            }
            callbackType = MOIAppTargetCallbackRequest.AppTargetCallbackType.NOT_INSTALLED;
        }
        // Reported in every case, with INSTALLED when the direct open worked and NOT_INSTALLED
        // when the fallback ran.
        CallbackUtil.appTargetCallback(context, targetPackage, targetUri, callbackType);
    }

    public static void handleFiberOiETargetAction(Context context) {
        // Opens the entry screen with a null first argument, marking the row as the entry point.
        MOIFiberOiEActivity.startInstance(context, null, MOIFiberOiEActivity.OiEEntryPoint.ROW);
    }

    public static void handleChangeDueDateAction(Context context, List<RowParameter> parameters) {
        String productId = RowParameter.findValueByKey("productId", parameters);
        // The productId parameter picks which product's due date is changed.
        MOIChangeDueDateActivity.newInstance(context, productId);
    }

    public static void handleWebView(Context context, String target, List<RowParameter> parameters) {
        MOIToolbarWebviewActivity.startInstance(context, RowParameter.findValueByKey("nextScreenTitle", parameters), target.substring(10));
    }

    public static void handleBrowser(Context context, String target, List<RowParameter> parameters) {
        String url = target.replace("browser://", "");
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void handleRowActivityAction(Context context, String target, List<RowParameter> parameters) {
        // An https target is treated as the address of another rows screen and opened with the
        // next title and subtitle from the row.
        MOIInternalRowsV2Activity.start(context, RowParameter.findValueByKey("nextScreenTitle", parameters), RowParameter.findValueByKey("nextScreenSubtitle", parameters), target);
    }

    public static void handlePixPaymentRowAction(Context context, String target, List<RowParameter> parameters) {
        MOIInternalRowsV2Activity.start(context, RowParameter.findValueByKey("nextScreenTitle", parameters), RowParameter.findValueByKey("nextScreenSubtitle", parameters), target);
    }

    public static void handleBenefitsAdvantagesMoreHappiness(final Context context) {
        // Builds the intent through the activity's companion. The fiber-reward handler below calls
        // the static intent method directly.
        context.startActivity(MOIBenefitsAndAdvantagesActivity.Companion.intent(context));
    }

    public static void handleBenefitsAdvantagesFiberReward(final Context context) {
        context.startActivity(MOIBenefitsAndAdvantagesFiberRewardActivity.intent(context));
    }

    public static void handleNicknameChangeTarget(Context context, String target, List<RowParameter> parameters, Fragment fragment) {
        // Starts the screen for a result from the fragment so the result returns to it. This is
        // why this target needs the fragment overload of simpleTargetAction.
        MOINickNameChangeActivity.startInstanceForResult(fragment);
    }

    public static void handlePlanContentsTarget(Context context, String target, List<RowParameter> parameters) {
        String mainMsisdn = RowParameter.findValueByKey("mainMsisdn", parameters);
        String planMsisdns = RowParameter.findValueByKey("planMsisdns", parameters);

        // planMsisdns must be present. It is split on commas and copied into a resizable ArrayList
        // because Arrays.asList is fixed-size. "111,222" gives ["111", "222"], and a trailing
        // comma in "111,222," is dropped by split. An empty string gives one empty entry.
        ArrayList<String> msisdnsList = new ArrayList<>(Arrays.asList(planMsisdns.split(",")));
        MOIPlanContentsParentActivity.startInstance(context, mainMsisdn, msisdnsList, true);
    }

    public static void handleActionHistory(Context context, List<RowParameter> parameters) {
        String mainMsisdn = RowParameter.findValueByKey("mainMsisdn", parameters);

        // Only mainMsisdn is read for the history screen.
        MOIActionHistoryActivity.startInstance(context, mainMsisdn);
    }

    public static void handleBuyPackages(Context context, List<RowParameter> parameters) {
        String mainMsisdn = RowParameter.findValueByKey("mainMsisdn", parameters);
        String planMsisdns = RowParameter.findValueByKey("planMsisdns", parameters);

        // Unlike the plan contents handler, planMsisdns is passed as the raw comma-joined string,
        // not split.
        MOIPackPurchaseProductListActivity.startInstance(context, mainMsisdn, planMsisdns);
    }

    public static void handleDataDistribution(Context context, List<RowParameter> parameters) {
        String mainMsisdn = RowParameter.findValueByKey("mainMsisdn", parameters);
        String planMsisdns = RowParameter.findValueByKey("planMsisdns", parameters);

        // Passes mainMsisdn and the raw planMsisdns string unchanged, like the package purchase
        // handler.
        MOIDataDistributionVisualizerActivity.startInstance(context, mainMsisdn, planMsisdns);
    }

    public static void handleDataTransfer(Context context, List<RowParameter> parameters) {
        String planMsisdns = RowParameter.findValueByKey("planMsisdns", parameters);
        String mainMsisdn = RowParameter.findValueByKey("mainMsisdn", parameters);
        String renewalDate = RowParameter.findValueByKey("renewalDate", parameters);

        // Adds renewalDate to the same two msisdn values. Argument order is main, plan, renewal
        // date, whatever order they were read in.
        MOIDataTransferListActivity.startInstance(context, mainMsisdn, planMsisdns, renewalDate);
    }

    public static void handleAutomaticDebit(Context context, List<RowParameter> parameters) {
        String billingId = RowParameter.findValueByKey("billingId", parameters);
        String productName = RowParameter.findValueByKey("productName", parameters);
        // Row keys differ from bean fields: "terminal" fills msisdn, "bank" fills bankName and
        // "account" fills accountNumber.
        String msisdn = RowParameter.findValueByKey("terminal", parameters);
        String status = RowParameter.findValueByKey("status", parameters);
        String bankName = RowParameter.findValueByKey("bank", parameters);
        String agency = RowParameter.findValueByKey("agency", parameters);
        String account = RowParameter.findValueByKey("account", parameters);

        AutomaticDebitBean automaticDebitBean = new AutomaticDebitBean();

        automaticDebitBean.setBillingId(billingId);
        automaticDebitBean.setProductName(productName);
        automaticDebitBean.setMsisdn(msisdn);
        automaticDebitBean.setBankName(bankName);
        automaticDebitBean.setAgency(agency);
        automaticDebitBean.setAccountNumber(account);
        automaticDebitBean.setStatus(status);

        // The bean is built only from row strings. Missing keys leave their fields as whatever
        // findValueByKey returned.
        MOIAutomaticDebitActivity.startInstance(context, automaticDebitBean);
    }

    /**
     * Opens the rows screen with the list of online billing products
     *
     * @param context    activity context
     * @param parameters row parameters (not used)
     */
    public static void handleOnlineBillingListTarget(Context context, List<RowParameter> parameters) {
        // The screen title comes from resources and the list address from UrlConst, so the row
        // supplies nothing to this screen.
        MOIInternalRowsV2Activity.start(context, context.getString(R.string.screen_online_billing_name), UrlConst.getOnlineBillingListUrl());
    }

    /**
     * Opens the online billing details screen, built from the row parameters, so the user
     * can opt in.
     */
    public static void handleActivateOnlineBilling(Context context, List<RowParameter> parameters) {
        String billingId = RowParameter.findValueByKey("billingId", parameters);
        String name = RowParameter.findValueByKey("productName", parameters);
        String msisdn = RowParameter.findValueByKey("productMsisdn", parameters);
        String status = RowParameter.findValueByKey("status", parameters);
        String crm = RowParameter.findValueByKey("crm", parameters);
        String productType = RowParameter.findValueByKey("productType", parameters);
        String mainTerminal = RowParameter.findValueByKey("mainTerminal", parameters);
        String termsUrl = RowParameter.findValueByKey("termsUrl", parameters);
        String email = RowParameter.findValueByKey("email", parameters);
        String contactPhone = RowParameter.findValueByKey("contactPhone", parameters);
        String activateScreenText = RowParameter.findValueByKey("auxMsg", parameters);
        String titleText = RowParameter.findValueByKey("titleText", parameters);
        String activationType = RowParameter.findValueByKey("activationType", parameters);
        // The aggregation carries screen-level texts, and the product below carries the
        // per-product data. Both go to the details screen.
        OnlineBillingProductsAggregation online = new OnlineBillingProductsAggregation();

        // Texts are set only when non-empty, so an absent key leaves the object's own value for
        // that field in place.
        if (!TextUtils.isEmpty(activateScreenText)) {
            online.setActivateScreenText(activateScreenText);
        }

        if (!TextUtils.isEmpty(termsUrl)) {
            online.setTermsUrl(termsUrl);
        }

        if (!TextUtils.isEmpty(titleText)) {
            online.setTitleText(titleText);
        }

        // Fill BillingProduct item to pass on to BillingOnlineDetailsActivity
        OnlineBillingProduct product = new OnlineBillingProduct();
        if (!TextUtils.isEmpty(contactPhone)) {
            product.setContactPhone(contactPhone);
        }

        if (!TextUtils.isEmpty(email)) {
            product.setEmail(email);
        }

        // Only WHATSAPP is recognised as an activation type. Any other value, or none, leaves the
        // activation type unset.
        if (OnlineBillingProduct.OnlineBillingActivationTypeEnum.WHATSAPP.name().equals(activationType)) {
            product.setActivationType(OnlineBillingProduct.OnlineBillingActivationTypeEnum.WHATSAPP);
        }

        // Status is matched against exact enum names, case-sensitive. "ACTIVE" maps to ACTIVE,
        // while "active" or a missing value sets null.
        if (OnlineBillingProduct.OnlineBillingProductStatusEnum.ACTIVE.name().equals(status)) {
            product.setStatus(OnlineBillingProduct.OnlineBillingProductStatusEnum.ACTIVE);
        } else if (OnlineBillingProduct.OnlineBillingProductStatusEnum.INACTIVE.name().equals(status)) {
            product.setStatus(OnlineBillingProduct.OnlineBillingProductStatusEnum.INACTIVE);
        } else if (OnlineBillingProduct.OnlineBillingProductStatusEnum.PENDING.name().equals(status)) {
            product.setStatus(OnlineBillingProduct.OnlineBillingProductStatusEnum.PENDING);
        } else {
            product.setStatus(null);
        }
        // These fields are copied as-is, so missing keys pass through unfiltered.
        product.setBillingId(billingId);
        product.setName(name);
        product.setMsisdn(msisdn);
        product.setCrm(crm);
        product.setProductType(productType);
        product.setMainTerminal(mainTerminal);

        // The cast requires the caller to supply an ArrayList, or null. Any other List
        // implementation throws ClassCastException here.
        BillingOnlineDetailsActivity.startInstance(context, online, product, (ArrayList<RowParameter>) parameters);
    }

    public static void handlePrepaidTarget(Context context, List<RowParameter> parameters) {
        Timber.e("MOPHomeActivity does not exists anymore");
    }

    public static void handleInactivePrepaidTagert(Context context, List<RowParameter> parameters) {
        String nextScreenTitle = RowParameter.findValueByKey("nextScreenTitle", parameters);
        String screenName = RowParameter.findValueByKey("screenName", parameters);
        String title = RowParameter.findValueByKey("title", parameters);
        String message = RowParameter.findValueByKey("message", parameters);
        String redirectURL = RowParameter.findValueByKey("redirectURL", parameters);
        String btnText = RowParameter.findValueByKey("btnText", parameters);
        String status = RowParameter.findValueByKey("status", parameters);
        String carrierUrl = RowParameter.findValueByKey("carrierUrl", parameters);

        // Forwards eight row values in a fixed order: next title, screen name, title, message,
        // redirect URL, button text, status and carrier URL.
        MOPPrepaidMigrationActivity.Companion.startInstance(context, nextScreenTitle, screenName, title, message, redirectURL, btnText, status, carrierUrl);
    }

    public static void handleTVRechargeFlow(Context context, String target, List<RowParameter> parameters) {
        String productNumber = RowParameter.findValueByKey("terminal", parameters);
        String endpoint = RowParameter.findValueByKey("endpoint", parameters);
        // The billingType text is converted first. When that yields null, no screen opens, though
        // the click is still reported by the caller.
        MOIRechargeBaseObject.BillingType billingType = MOIRechargeBaseObject.BillingTypeFromString(RowParameter.findValueByKey("billingType", parameters));
        if (billingType != null) {
            // Opens the VANILLA step with a fixed screen title, the terminal as product number and
            // the endpoint from the row.
            MOIRechargeFlowActivity.newVanillaInstance(context, productNumber, endpoint, "Recarga Oi TV", null, billingType, MOIRechargeFlowActivity.RechargeStep.VANILLA);
        }
    }

    public static void handleOnlinePaymentTarget(Context context, String target, List<RowParameter> parameters) {
        String dateStr = RowParameter.findValueByKey("date", parameters);
        String valueStr = RowParameter.findValueByKey("value", parameters);
        String productNumber = RowParameter.findValueByKey("productNumber", parameters);
        String productName = RowParameter.findValueByKey("productName", parameters);
        String debitAlert = RowParameter.findValueByKey("debitAlert", parameters);
        String sharedSubject = RowParameter.findValueByKey("subject", parameters);
        String code = RowParameter.findValueByKey("code", parameters);
        String sharedText = RowParameter.findValueByKey("body", parameters);
        String status = RowParameter.findValueByKey("status", parameters);
        // Reads a flag held by ServiceUnblockActivity's companion, so the barcode screen follows
        // whatever that shared value is at tap time.
        boolean isQuickAccess = ServiceUnblockActivity.Companion.getMIsQuickAccess();
        // Nothing opens without a barcode code. An empty code still passes this check.
        if (code != null) {
            BarcodeActivity.startInstance(context, dateStr, valueStr, productName, productNumber,
                    code, sharedSubject, sharedText, debitAlert, status,
                    CallbackUtil.assemblePdfDownloadAndBarcodeCallback(parameters, null, null), isQuickAccess);
        }
    }

    public static void handleTrustedUnblockTarget(Context context, String target, List<RowParameter> parameters) {
        // Opens the unblock screen with null and false arguments. The row's target and parameters
        // are not passed.
        ServiceUnblockActivity.Companion.startInstance(context, null, false, null);
    }

    public static void handlePostPaidHomeStart(Context context, String target, List<RowParameter> parameters) {
        // Returns to the home screen with a clear-top launch and an empty extras bundle.
        MOIHomeActivity.startClearTop(context, new Bundle());
    }

    public static void handleTvTarget(Context context, List<RowParameter> parameters, String target) {
        String guid = RowParameter.findValueByKey("guid", parameters);
        String title = RowParameter.findValueByKey("nextScreenTitle", parameters);
        // The guid selects the product, and the raw target tells the screen which TV request was
        // tapped.
        MOIRequestTvServiceActivity.startInstance(context, guid, target, title);
    }

    /**
     * Should will open a dialog from the url parameters with strings from them
     */
    public static void handleDialogTarget(Context context, List<RowParameter> parameters) {
        String title = RowParameter.findValueByKey("dialogTitle", parameters);
        String message = RowParameter.findValueByKey("dialogText", parameters);
        String positiveButtonText = RowParameter.findValueByKey("positiveBtnText", parameters);
        String positiveButtonTarget = RowParameter.findValueByKey("positiveBtnTarget", parameters);
        String negativeButtonText = RowParameter.findValueByKey("negativeBtnText", parameters);
        String negativeButtonTarget = RowParameter.findValueByKey("negativeBtnTarget", parameters);
        String cancelable = RowParameter.findValueByKey("cancelable", parameters);

        // Each button carries its own target, and the full parameter list is also passed. The
        // dialog is cancelable only when "cancelable" is exactly "true": "TRUE", "1" or a missing
        // value all give false.
        DialogUtils.showRowDynamicDialog(context, title, message,
                positiveButtonText, positiveButtonTarget,
                negativeButtonText, negativeButtonTarget, "true".equals(cancelable),
                parameters);
    }

    /**
     * Handle target for legacy recharge to work again.
     *
     * @param context context
     * @param target  Url containing parameters to use for a recharge action.
     */
    public static void handleLegacyRechargeTarget(Context context, String target) {
        Uri uri = Uri.parse(target);
        String rechargeValue = uri.getQueryParameter("value");
        String msisdn = uri.getQueryParameter("msisdn");
        String endCardNumber = uri.getQueryParameter("endCardNumber");
        String cardLabel = uri.getQueryParameter("cardLabel");

        // The broadcast action comes from a string resource, so only receivers registered for that
        // action get it.
        Intent rechargeIntent = new Intent(context.getResources().getString(R.string.intentFilterRecarga));
        // Only non-empty values become extras, and the extra keys differ from the query names:
        // value becomes recharge_value, and endCardNumber becomes end_card_value.
        if (!TextUtils.isEmpty(rechargeValue)) {
            rechargeIntent.putExtra("recharge_value", rechargeValue);
        }
        if (!TextUtils.isEmpty(msisdn)) {
            rechargeIntent.putExtra("msisdn", msisdn);
        }
        if (!TextUtils.isEmpty(endCardNumber)) {
            rechargeIntent.putExtra("end_card_value", endCardNumber);
        }
        if (!TextUtils.isEmpty(cardLabel)) {
            rechargeIntent.putExtra("card_label", cardLabel);
        }
        context.sendBroadcast(rechargeIntent);
    }

    /**
     * Opens the NBA offer chat.
     *
     * @param context app context
     */
    public static void handleNbaOfferTarget(Context context, List<RowParameter> parameters) {
        // The row parameters are ignored. The chat always opens with the MOI entry point.
        MOINBAOfferChatActivity.startInstance(context, MOINBAOfferChatActivity.NBAOfferEntryPoint.MOI);
    }

    /**
     * Abre activity de formatação de contatos
     */
    public static void handleFormatContacts(Context context) {
        FormatContactNumberActivity.startInstance(context);
    }

    public static void handleBillContestation(Context context, List<RowParameter> parameters) {
        String productGuid = RowParameter.findValueByKey("productGuid", parameters);
        // A missing or empty productGuid becomes "0". equalsIgnoreCase("") is true only for the
        // empty string, so "" and null both map to "0".
        ListBillContestationsActivity.startInstance(context, productGuid == null || productGuid.equalsIgnoreCase("") ? "0" : productGuid);
    }

    public static void handleInternationalRoaming(Context context, List<RowParameter> parameters) {
        String msisdn = RowParameter.findValueByKey("msisdn", parameters);
        // Stops without opening anything when msisdn is missing. An empty msisdn still opens the
        // screen.
        if (msisdn == null) return;
        InternationalRoamingStatusActivity.startInstance(context, msisdn);
    }

    /**
     * Opens the technical visit list screen
     *
     * @param context    activity context
     * @param parameters row parameters with product guid and msisdn
     */
    public static void handleTechnicVisitListTarget(Context context, List<RowParameter> parameters) {
        // Passes productGuid and msisdn unchecked, so missing keys reach the screen as returned by
        // findValueByKey.
        MOITechnicalVisitListActivity.startInstance(context,
                RowParameter.findValueByKey("productGuid", parameters),
                RowParameter.findValueByKey("msisdn", parameters));
    }

    /**
     * Tratamento para o fluxo de troca de oferta (call me).
     *
     * @param context    contexto.
     * @param parameters lista de parâmetros.
     */
    public static void handleCallMeTarget(Context context, List<RowParameter> parameters) {
        // extra params.
        String offerBenefitId = RowParameter.findValueByKey("benefitId", parameters);
        // benefitId and programId must be present, numeric strings. Integer.valueOf throws
        // NumberFormatException for null or non-numeric text such as "12a".
        String offerProgramId = RowParameter.findValueByKey("programId", parameters);
        String offerOfferCode = RowParameter.findValueByKey("offerCode", parameters);

        // oferta com benefício, programa e código.
        MOPOffer item = new MOPOffer();
        item.setBenefitId(Integer.valueOf(offerBenefitId));
        item.setProgramId(Integer.valueOf(offerProgramId));
        // The offer code is kept as text, while benefit and program ids become Integer. With
        // benefitId "7" and programId "3", the offer holds 7 and 3.
        item.setOfferCode(offerOfferCode);

        // call Me Screen.
        String title = "Mude sua oferta";

        // start.
        MOPChangeOfferControlCallMeActivity.startInstance(context, title, item);
    }

    /**
     * Start fiber payment with credit card
     *
     * @param context    activity context
     * @param parameters row parameters with product name, client number and bundle id
     */
    public static void handleFiberPaymentWithCreditCard(Context context, List<RowParameter> parameters) {
        String product = RowParameter.findValueByKey("productName", parameters);
        String clientNumber = RowParameter.findValueByKey("clientNumber", parameters);
        String idBundle = RowParameter.findValueByKey("idBundle", parameters);

        // Each required value is checked in order: product, then client number, then bundle id.
        // The first missing one is logged and the method returns without opening the screen. Empty
        // strings pass these checks.
        if (product == null) {
            Timber.e("Trying to start fiber payment without product name");
            return;
        }

        if (clientNumber == null) {
            Timber.e("Trying to start fiber payment without client number");
            return;
        }

        if (idBundle == null) {
            Timber.e("Trying to start fiber payment without idBundle");
            return;
        }

        MOIBillingFiberCreditCardActivity.startInstance(context, product, clientNumber, idBundle);
    }

    /**
     * Start pay with credit card
     *
     * @param context    activity context
     * @param parameters row parameters with product and bill data
     */
    public static void handlePayWithCreditCard(Context context, List<RowParameter> parameters) {
        String productGuid = RowParameter.findValueByKey("productGuid", parameters);
        String productName = RowParameter.findValueByKey("productName", parameters);
        String billingId = RowParameter.findValueByKey("billingId", parameters);
        String billDate = RowParameter.findValueByKey("date", parameters);

        // All four values are required. If any is missing, the method returns without logging, and
        // the caller still sends analytics.
        if (productGuid == null || productName == null || billingId == null || billDate == null) {
            return;
        }
        BillingCreditCardActivity.startInstance(context, productGuid, productName, billingId, billDate);
    }

    public static void handleOcsTarget(Context context, List<RowParameter> parameters) {
        Timber.e("OCSHomeActivity does not exists anymore");
    }

}
