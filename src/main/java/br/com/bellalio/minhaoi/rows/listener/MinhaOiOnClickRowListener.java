/*
 * Wires click behaviour onto one list row built from a RowBean. The constructors copy the row's
 * target, headers, MIME type, file name and titles, and fillVariables records data and flags that
 * depend on the row's type. setClick stores the context and then attaches listeners. For a row
 * with a target, a tap checks connectivity, URL-decodes the target into targetTemp and sends it by
 * prefix to activities, broadcasts, permission-guarded calls or PDF downloads. Account rows also
 * get a long-press menu whose importance toggle calls the server with this object as listener, so
 * onSuccess repaints the row kept in viewToChange. Downloads report back through broadcast
 * receivers that unregister themselves on the first result.
 */
package br.com.bellalio.minhaoi.rows.listener;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.http.HttpUtil;
import br.com.bellalio.commons.permission.PermissionValidator;
import br.com.bellalio.commons.permission.listener.DefaultOnPermissionRationaleShouldBeShownListener;
import br.com.bellalio.commons.permission.listener.OnPermissionGrantedListener;
import br.com.bellalio.download.DownloadCompat;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.http.AppHttpFacade;
import br.com.bellalio.minhaoi.minhaoipre.core.network.utils.VoidCallback;
import br.com.bellalio.minhaoi.minhaoipre.module.home.MOPHomeActivity;
import br.com.bellalio.minhaoi.minhaoipre.utils.AnswersWrapper;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;
import br.com.bellalio.minhaoi.model.AccountProductRowBean;
import br.com.bellalio.minhaoi.model.AppTargetRowBean;
import br.com.bellalio.minhaoi.model.AutomaticDebitBean;
import br.com.bellalio.minhaoi.model.BarCodeRowBean;
import br.com.bellalio.minhaoi.model.BlockedProductRowBean;
import br.com.bellalio.minhaoi.model.BlockedServicesRowBean;
import br.com.bellalio.minhaoi.model.ImportantRow;
import br.com.bellalio.minhaoi.model.MOIAppTargetCallbackRequest;
import br.com.bellalio.minhaoi.model.MultipleInfoRowBean;
import br.com.bellalio.minhaoi.model.OnlineBillingCancellationReason;
import br.com.bellalio.minhaoi.model.OnlineBillingProduct;
import br.com.bellalio.minhaoi.model.OnlineBillingProductsAggregation;
import br.com.bellalio.minhaoi.model.OnlineBillingWarnRowBean;
import br.com.bellalio.minhaoi.model.ProductOwnedRowBean;
import br.com.bellalio.minhaoi.model.RowBean;
import br.com.bellalio.minhaoi.model.TextTargetRowBean;
import br.com.bellalio.minhaoi.model.TextValueRowBean;
import br.com.bellalio.minhaoi.model.listener.OnClickRowListener;
import br.com.bellalio.minhaoi.module.billing.online.BillingOnlineDetailsActivity;
import br.com.bellalio.minhaoi.module.billing.online.BillingOnlineListActivity;
import br.com.bellalio.minhaoi.module.internal.MOIInternalActivity;
import br.com.bellalio.minhaoi.module.onlinesupport.MOIOnlineSupportActivity;
import br.com.bellalio.minhaoi.module.trustedunblock.loggedin.list.MOITrustedUnblockPosListActivity;
import br.com.bellalio.minhaoi.module.webview.toolbar.MOIToolbarWebviewActivity;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.LogUtil;
import br.com.bellalio.minhaoi.util.MinhaOiDialog;
import br.com.bellalio.oi.shared.model.ConfigurationModel;

import com.orhanobut.hawk.Hawk;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;

import retrofit2.Call;

import timber.log.Timber;

/**
 * 
 * Evento onClick (Listener) para uma linha
 * 
 */
public class MinhaOiOnClickRowListener implements OnClickRowListener,
        SimpleHttpResponseStatusListener {

    /**
     * Log tag passed to LogUtil when decoding the target fails in getTargeTemp.
     */
    public static final String TAG = "MinhaOiOnClickRowListener";

    // Ações
    public static final int ACTION_INSERT = 2;

    public static final int ACTION_DELETE = 3;

    public static final int ACTION_UPDATE = 4;
    /**
     * Raw target as copied from the row, possibly percent-encoded. Routing in setClick tests the
     * decoded copy targetTemp, but the phone, PDF download, webview and generic handlers read this
     * raw value.
     */
    public String target;
    public boolean bottomLine = false;
    public String mimeType;
    /**
     * File name passed to DownloadCompat by both the PDF-view and the barcode-pay downloads.
     */
    public String fileName;
    public boolean disableRow;
    /**
     * Title for the webview and generic screens. fillVariables overwrites it with the row title
     * for account and text-value rows.
     */
    public String nextScreenTitle;

    /**
     * Fallback title for onGenericClick, used when nextScreenTitle is null or empty. This class
     * never assigns it; it is public so the owner can set it.
     */
    public String titleItem;
    /**
     * Used together with prepaidLink: a tap opens the prepaid home for this number, but only when
     * no earlier prefix branch matched and the number is non-empty.
     */
    private String prepaidMsisdn;
    /**
     * URL the barcode pay button downloads. That path uses this field, not target.
     */
    private String barcodePdfUrl;

    public String appId;

    /**
     * Set only for AccountProductRowBean and TextValueRowBean rows. It drives the long-press menu,
     * addToCalendar and changeAccountRow, which flips its isImportant flag in place.
     */
    ImportantRow accountProduct;

    /**
     * Set only for MultipleInfoRowBean rows. When the target is empty, a tap calls
     * showSecondaryInfo on it.
     */
    public MultipleInfoRowBean multipleInfoRowBean;

    /**
     * Number handed to the trusted-unblock list screen by the blocked-services and blocked-product
     * buttons.
     */
    private String trustedUnblockMsisdn;

    // Contexto recebido em setClick - para acesso a propriedades fora do
    // escopo
    Context context;

    // Resources do Contexto da Classe - para acesso a propriedades fora do
    // escopo
    Resources res;

    /**
     * Previous target passed to the trusted-unblock screen. The lastTarget constructors set it
     * first, and fillVariables then replaces it for blocked-services and blocked-product rows.
     */
    public String lastTarget;

    /**
     * Analytics event name. The row tap sends an event only when this and screenName are both
     * non-empty.
     */
    public String eventClick;

    /**
     * Screen name used as both category and action in the analytics calls.
     */
    private String screenName;

    /**
     * Holds the most recently created AlertDialog. The connection dialog's close button dismisses
     * through this field, so a later dialog replaces the reference.
     */
    AlertDialog alerta;

    /**
     * Shared by both download receivers. Each builds a new dialog here, and its button listeners
     * dismiss it through this field.
     */
    MinhaOiDialog minhaOiDialog;

    boolean isClose = false;

    /**
     * Request headers taken from the row and forwarded to every DownloadCompat download.
     */
    private Map<String, String> mHeaders;

    /**
     * Receiver for the PDF-view download result. A new instance is built on each onPdfViewClick
     * call.
     */
    BroadcastReceiver receiver;

    /**
     * Receiver for the barcode-pay download result. It is built on each onBtnPayViewClicked call.
     */
    BroadcastReceiver buyBtnreceiver;

    /**
     * Decoded form of target, refreshed by getTargeTemp on each connected tap before any prefix is
     * tested. It starts empty.
     */
    String targetTemp = "";

    /**
     * True while a PDF-view receiver is registered. This keeps a second tap from registering
     * another receiver before the first result arrives. The receiver resets it after handling a
     * broadcast.
     */
    private boolean receiverAlreadyRegistered = false;

    /**
     * Same registration guard as above, for the barcode-pay receiver.
     */
    private boolean buyBtnReceiverAlreadyRegistered = false;

    /**
     * These flags are set by fillVariables from the row type. setClick reads them only when the
     * target is null or empty.
     */
    private boolean onlineBillingWarn = false;

    private boolean prepaidLink = false;
    private boolean blockedServices = false;
    private boolean blockedProduct = false;
    private boolean barcodeRow = false;

    /**
     * Title of the earlier screen, shown by the trusted-unblock list when it is opened from a
     * blocked-product row.
     */
    private String lastScreenTitle;

    /**
     * Most recent app-target callback request; each appTargetLink tap replaces it.
     */
    private Call<Void> mAppTargetCallbackCall;
    /**
     * Optional cancellation reasons set through setCancellationReasons. When non-null, the
     * online-billing activation branch converts them into the billing model's reason type. When
     * null, no reasons are set on the aggregation.
     */
    public ArrayList<TextTargetRowBean.OnlineBillingCancellationReason> mCancellationReasons;

    /**
     * Copies the row fields, then calls fillVariables. All four constructors do the same copy; the
     * View argument in two of them is never read.
     */
    public MinhaOiOnClickRowListener(RowBean jRow) throws JSONException {

        this.mHeaders = jRow.getHeaders();

        this.target = jRow.target;
        this.bottomLine = jRow.bottomLine;

        this.mimeType = jRow.mimeType;
        this.fileName = jRow.fileName;
        this.disableRow = jRow.disableRow;
        this.nextScreenTitle = jRow.nextScreenTitle;

        fillVariables(jRow);
    }

    /**
     * Same as the single-argument constructor; the button view is ignored.
     */
    public MinhaOiOnClickRowListener(RowBean jRow, View botao)
            throws JSONException {

        this.mHeaders = jRow.getHeaders();

        this.target = jRow.target;
        this.bottomLine = jRow.bottomLine;

        this.mimeType = jRow.mimeType;
        this.fileName = jRow.fileName;
        this.disableRow = jRow.disableRow;
        this.nextScreenTitle = jRow.nextScreenTitle;

        fillVariables(jRow);
    }

    /**
     * Sets lastTarget before fillVariables, so blocked-services and blocked-product rows end with
     * their own last target, not the one passed in.
     */
    public MinhaOiOnClickRowListener(RowBean jRow, View botao,
    		String lasttarget) throws JSONException {
    	this.lastTarget = lasttarget;
        this.mHeaders = jRow.getHeaders();

        this.target = jRow.target;
        this.bottomLine = jRow.bottomLine;

        this.mimeType = jRow.mimeType;
        this.fileName = jRow.fileName;
        this.disableRow = jRow.disableRow;
        this.nextScreenTitle = jRow.nextScreenTitle;

        fillVariables(jRow);
    }

    /**
     * Same as above without the view. For row types other than the blocked ones, the passed
     * lastTarget is kept.
     */
    public MinhaOiOnClickRowListener(RowBean jRow, String lasttarget)
            throws JSONException {
    	this.lastTarget = lasttarget;
        this.mHeaders = jRow.getHeaders();

        this.target = jRow.target;
        this.bottomLine = jRow.bottomLine;

        this.mimeType = jRow.mimeType;
        this.fileName = jRow.fileName;
        this.disableRow = jRow.disableRow;
        this.nextScreenTitle = jRow.nextScreenTitle;

        fillVariables(jRow);
    }

    /**
     * The if-else chain applies only the first matching type, so a row sets at most one of the
     * type-specific fields or flags. AccountProductRowBean and TextValueRowBean rows are cast to
     * ImportantRow, and their title replaces nextScreenTitle.
     */
    private void fillVariables(RowBean jRow) {
        if (jRow instanceof AccountProductRowBean
                || jRow instanceof TextValueRowBean) {
            this.accountProduct = (ImportantRow) jRow;
            this.nextScreenTitle = this.accountProduct.title;
        } else if (jRow instanceof MultipleInfoRowBean) {
            this.multipleInfoRowBean = (MultipleInfoRowBean) jRow;
        } else if (jRow instanceof AppTargetRowBean) {
            this.appId = ((AppTargetRowBean) jRow).getAppId();
        } else if (jRow instanceof OnlineBillingWarnRowBean) {
            this.onlineBillingWarn = true;
        } else if (jRow instanceof ProductOwnedRowBean) {
            this.prepaidLink = ((ProductOwnedRowBean) jRow).isPrepaid();
            this.prepaidMsisdn = ((ProductOwnedRowBean) jRow).getMsisdn();
        } else if (jRow instanceof BlockedServicesRowBean) {
            this.blockedServices = true;
            this.lastTarget = ((BlockedServicesRowBean) jRow).getLastTarget();
            this.trustedUnblockMsisdn = ((BlockedServicesRowBean) jRow)
                    .getMsisdn();
        } else if (jRow instanceof BlockedProductRowBean) {
            this.blockedProduct = true;
            this.lastTarget = ((BlockedProductRowBean) jRow).getLastTarget();
            this.trustedUnblockMsisdn = ((BlockedProductRowBean) jRow)
                    .getMsisdn();
            this.lastScreenTitle = ((BlockedProductRowBean) jRow)
                    .getmLastScreenTitle();
        } else if (jRow instanceof BarCodeRowBean) {
            this.barcodeRow = true;
            this.barcodePdfUrl = ((BarCodeRowBean) jRow).getPdfUrl();
        }
        // These two analytics fields are read for every row type, whichever branch matched above.
        this.eventClick = jRow.getEventClick();
        this.screenName = jRow.getScreenName();
    }

    /**
     * No-op. The long-press menu for account rows is installed by setClick instead.
     */
    @Override
    public void setLongClick(View view, Context context) {

    }

    /**
     * Chooses one listener setup per view. A non-empty target takes priority over every flag.
     * Otherwise the first of multiple-info, billing warning, blocked services, blocked product or
     * barcode applies. A view matching none gets no listener.
     */
    @Override
    public void setClick(View view, final Context context) {

        // Stored before any listener is attached, because the dialogs, onSuccess and
        // onGenericError all read this field, not a parameter.
        this.context = context;

        if (this.target != null && this.target.length() > 0) {
            // Only account rows that also have a target get the long-press menu.
            if (this.accountProduct != null
                    && this.accountProduct.isAccount) {
                view.setLongClickable(true);
                view.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View arg0) {

                        // A fresh dialog is built on every long press, from the
                        // comp_custom_dialog_row_action layout.
                        final Dialog dialog = new Dialog(MinhaOiOnClickRowListener.this.context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.comp_custom_dialog_row_action);

                        TextView text = (TextView) dialog
                                .findViewById(R.id.comp_row_dialog_title);

                        text.setText(MinhaOiOnClickRowListener.this.accountProduct.title);

                        LinearLayout action1 = (LinearLayout) dialog
                                .findViewById(R.id.comp_row_dialog_action1);
                        TextView textAction1 = (TextView) dialog
                                .findViewById(R.id.comp_row_dialog_text_action1);
                        textAction1.setText("Adicionar ao calendário");
                        action1.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                // Creates a calendar event for the row's due date through
                                // addToCalendar, then closes the menu.
                                MinhaOiOnClickRowListener.this.addToCalendar(context);
                                dialog.dismiss();
                            }

                        });
                        LinearLayout action2 = (LinearLayout) dialog
                                .findViewById(R.id.comp_row_dialog_action2);
                        TextView textAction2 = (TextView) dialog
                                .findViewById(R.id.comp_row_dialog_text_action2);
                        // The label shows the current importance state. That state is flipped
                        // later by changeAccountRow, and only after a successful server reply.
                        if (MinhaOiOnClickRowListener.this.accountProduct.isImportant) {
                            textAction2.setText("Desmarcar");
                        } else {
                            textAction2.setText("Marcar como importante");
                        }

                        action2.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                // When offline, showInvalidConnectionDialog shows its own dialog
                                // and returns false. Nothing else happens, and the menu stays
                                // open.
                                if (!showInvalidConnectionDialog(MinhaOiOnClickRowListener.this.context)) {
                                } else {
                                    // Remembers the row view so onSuccess can repaint the
                                    // indicator after the request completes.
                                    viewToChange = view;
                                    // Passes this object as the response listener and sends the
                                    // row's targetChangeStatus, so the reply lands in onSuccess or
                                    // onGenericError.
                                    new AppHttpFacade(
                                            MinhaOiOnClickRowListener.this,
                                            MinhaOiOnClickRowListener.this.context)
                                    .markAsImportant(MinhaOiOnClickRowListener.this.accountProduct.targetChangeStatus);
                                    dialog.dismiss();
                                }

                            }
                        });

                        dialog.show();

                        return true;
                    }
                });
            }
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // Click analytics are sent only when both the screen name and the event name
                    // are present.
                    if (!TextUtils.isEmpty(MinhaOiOnClickRowListener.this.screenName)
                            && !TextUtils.isEmpty(MinhaOiOnClickRowListener.this.eventClick)) {
                        AnalyticsWrapper.event(MinhaOiOnClickRowListener.this.context, MinhaOiOnClickRowListener.this.screenName,
                                MinhaOiOnClickRowListener.this.screenName, MinhaOiOnClickRowListener.this.eventClick,
                                MinhaOiOnClickRowListener.this.context.getString(R.string.analytics_event_label_click));
                    }

                    // When offline, a tap only shows the connection dialog; no route runs.
                    if (!showInvalidConnectionDialog(MinhaOiOnClickRowListener.this.context)) {
                    } else {

                        // Only onGenericClick, the last fallback, uses this.
                        PackageManager packageManager = context.getPackageManager();

                        // Must run before any prefix test. It refreshes targetTemp and also sets
                        // res, which onRechargeClick needs.
                        getTargeTemp(context);
                        if (targetTemp.startsWith("native://contaonline")) {
                            BillingOnlineListActivity
                                    .startInstance(MinhaOiOnClickRowListener.this.context);
                        } else if (targetTemp
                                .startsWith("native://automaticdebit")) {
                            startAutomaticDebitBeanActivity(context, targetTemp);
                        } else if (targetTemp.startsWith("native://recharge")) {
                            onRechargeClick(context);
                        } else if (targetTemp
                                .startsWith("native://changeduedate")) {
                            startChangeDueDateBeanActivity(context, targetTemp);
                        } else if (targetTemp
                                .startsWith("native://unlockTv")
                                || targetTemp.startsWith("native://improvementTvSignal")) {
                            startRequestTvServiceActivity(context, targetTemp);
                        } else if (targetTemp.startsWith("tel://")) {
                            PermissionValidator
                                    .with(context)
                                    .setTitle(
                                            R.string.permission_write_storage_to_call_phone_title)
                                    .setMessage(
                                            R.string.permission_write_storage_to_call_phone_message)
                                    .setDeniedMessage(
                                            R.string.permission_write_storage_to_call_phone_denied_message)
                                    .setPermission(
                                            Manifest.permission.CALL_PHONE)
                                    .setOnPermissionGrantedListener(
                                            new OnPermissionGrantedListener() {
                                                @Override
                                                public void onPermissionGranted() {
                                                    onTelephoneClick(context);
                                                }
                                            })
                                    .setOnPermissionRationaleShouldBeShownListener(
                                            new DefaultOnPermissionRationaleShouldBeShownListener())
                                    .validate();
                        } else if (mimeType != null && mimeType.equals("pdf")) {

                            PermissionValidator
                                    .with(context)
                                    .setTitle(
                                            R.string.permission_write_storage_to_save_pdf_title)
                                    .setMessage(
                                            R.string.permission_write_storage_to_save_pdf_message)
                                    .setDeniedMessage(
                                            R.string.permission_write_storage_to_save_pdf_denied_message)
                                    .setPermission(
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .setOnPermissionGrantedListener(
                                            new OnPermissionGrantedListener() {
                                                @Override
                                                public void onPermissionGranted() {
                                                    onPdfViewClick(context);
                                                }
                                            })
                                    .setOnPermissionRationaleShouldBeShownListener(
                                            new DefaultOnPermissionRationaleShouldBeShownListener())
                                    .validate();

                        } else if (targetTemp.startsWith("webview://")) {
                            onWebViewClick(context);
                        } else if (targetTemp.startsWith("appTargetLink://")) {
                            onClickAppTargetRow(context, targetTemp, appId);
                        } else if (targetTemp.startsWith("native://onlinebillingactivation")) {

                            // Parses the already-decoded target. getQueryParameter decodes each
                            // value once more.
                            Uri uri = Uri.parse(targetTemp);

                            final String title = uri.getQueryParameter("title");
                            String text = uri.getQueryParameter("text");

                            if (!TextUtils.isEmpty(text)) {
                                MOPDialogUtils.showDialog(MinhaOiOnClickRowListener.this.context, title, text);
                            } else {
                                final String productId = uri
                                        .getQueryParameter("productId");
                                final String productName = uri
                                        .getQueryParameter("productName");
                                final String productMsisdn = uri
                                        .getQueryParameter("productMsisdn");
                                final String contactPhone = uri
                                        .getQueryParameter("contactPhone");
                                final String status = uri
                                        .getQueryParameter("status");
                                final String email = uri
                                        .getQueryParameter("email");
                                final String auxMsg = uri
                                        .getQueryParameter("auxMsg");
                                final String crm = uri.getQueryParameter("productCrm");
                                final String productType = uri.getQueryParameter("productType");
                                final String mainTerminal = uri.getQueryParameter("mainTerminal");
                                final String termsUrl = uri.getQueryParameter("termsUrl");

                                // Optional fields are set only when their parameter is non-empty,
                                // so absent values keep whatever default the model has.
                                OnlineBillingProductsAggregation venda = new OnlineBillingProductsAggregation();

                                if (!TextUtils.isEmpty(auxMsg)) {
                                    venda.setActivateScreenText(auxMsg);
                                }

                                if (!TextUtils.isEmpty(termsUrl)) {
                                    venda.setTermsUrl(termsUrl);
                                }

                                // Copies id and text from each row-level reason into the billing
                                // model's own reason type, keeping the list order.
                                if (mCancellationReasons != null) {
                                    ArrayList<OnlineBillingCancellationReason> cancellationReasons = new ArrayList<>();
                                    OnlineBillingCancellationReason cancellationReason;

                                    for (TextTargetRowBean.OnlineBillingCancellationReason reason :
                                            mCancellationReasons) {
                                        cancellationReason = new OnlineBillingCancellationReason();
                                        cancellationReason.setReasonId(reason.getReasonId());
                                        cancellationReason.setText(reason.getText());
                                        cancellationReasons.add(cancellationReason);
                                    }
                                    venda.setCancellationReasons(cancellationReasons);


                                }

                                OnlineBillingProduct product = new OnlineBillingProduct();
                                if (!TextUtils.isEmpty(contactPhone)) {
                                    product.setContactPhone(contactPhone);
                                }

                                if (!TextUtils.isEmpty(email)) {
                                    product.setEmail(email);
                                }

                                // Matches the status exactly against the enum names and is case
                                // sensitive. For example, status=ACTIVE maps to ACTIVE, while
                                // status=active or a missing status leaves it null.
                                OnlineBillingProduct.OnlineBillingProductStatusEnum productStatusEnum = null;

                                if (OnlineBillingProduct.OnlineBillingProductStatusEnum.ACTIVE.name().equals(status)) {
                                    productStatusEnum = OnlineBillingProduct.OnlineBillingProductStatusEnum.ACTIVE;
                                } else if (OnlineBillingProduct.OnlineBillingProductStatusEnum.INACTIVE.name().equals(status)) {
                                    productStatusEnum = OnlineBillingProduct.OnlineBillingProductStatusEnum.INACTIVE;
                                } else if (OnlineBillingProduct.OnlineBillingProductStatusEnum.PENDING.name().equals(status)) {
                                    productStatusEnum = OnlineBillingProduct.OnlineBillingProductStatusEnum.PENDING;
                                }

                                product.setStatus(productStatusEnum);
                                // The productId parameter becomes the billing id; productCrm
                                // becomes crm.
                                product.setBillingId(productId);
                                product.setName(productName);
                                product.setMsisdn(productMsisdn);
                                product.setCrm(crm);
                                product.setProductType(productType);
                                product.setMainTerminal(mainTerminal);

                                // Opens the details screen with an empty row-parameter list.
                                BillingOnlineDetailsActivity
                                        .startInstance(
                                                context,
                                                venda,
                                                product,
                                                new ArrayList<br.com.bellalio.minhaoi.rows.model.RowParameter>());
                            }
                        } else if (targetTemp.startsWith("native://trustedunblockbillings")) {

                            Uri uri = Uri.parse(targetTemp);

                            final String msisdn = uri
                                    .getQueryParameter("msisdn");

                            final String lastScreen = uri
                                    .getQueryParameter("lastScreenTitle");

                            MOITrustedUnblockPosListActivity
                                    .startInstance(context, msisdn,
                                            MinhaOiOnClickRowListener.this.lastTarget, lastScreen);
                        } else if (prepaidLink && !TextUtils.isEmpty(prepaidMsisdn)) {
                            MOPHomeActivity.startInstanceFromMinhaOi(context, prepaidMsisdn, Hawk.get("MINHAOI_USER_TOKEN", ""));
                        } else {
                            // Last fallback: opens the generic internal screen with the raw
                            // target.
                            onGenericClick(context, packageManager);
                        }

                    }
                }
            });
        } else if (multipleInfoRowBean != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    multipleInfoRowBean.showSecondaryInfo();
                }
            });
        } else if (onlineBillingWarn) {
            Button activateBtn = (Button) view
                    .findViewById(R.id.billing_online_detail_activate_btn);
            activateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BillingOnlineListActivity.startInstance(MinhaOiOnClickRowListener.this.context);
                }
            });
        } else if (blockedServices) {
            Button activateBtn = (Button) view
                    .findViewById(R.id.blocked_services_row_unblock_btn);
            activateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MOITrustedUnblockPosListActivity.startInstance(context, trustedUnblockMsisdn,
                            lastTarget, "Produtos");
                }
            });
        } else if (blockedProduct) {
            LinearLayout activateBtn = (LinearLayout) view
                    .findViewById(R.id.blocked_product_row_warn_btn);
            activateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MOITrustedUnblockPosListActivity.startInstance(context, trustedUnblockMsisdn,
                            lastTarget, lastScreenTitle);
                }
            });
        } else if (barcodeRow) {
            Button payBtn = (Button) view;
            payBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This branch sends its analytics event on every tap, with no check for empty
                    // names.
                    AnalyticsWrapper.event(MinhaOiOnClickRowListener.this.context, screenName, screenName,
                            MinhaOiOnClickRowListener.this.context.getString(R.string.analytics_events_row_barcode_pay),
                            MinhaOiOnClickRowListener.this.context.getString(R.string.analytics_event_label_click));

                    PermissionValidator
                            .with(context)
                            .setTitle(
                                    R.string.permission_write_storage_to_save_pdf_title)
                            .setMessage(
                                    R.string.permission_write_storage_to_save_pdf_message)
                            .setDeniedMessage(
                                    R.string.permission_write_storage_to_save_pdf_denied_message)
                            .setPermission(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setOnPermissionGrantedListener(
                                    new OnPermissionGrantedListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            onBtnPayViewClicked(context);
                                        }
                                    }).setOnPermissionRationaleShouldBeShownListener(
                            new DefaultOnPermissionRationaleShouldBeShownListener()).validate();
                }
            });
        }
    }

    private void getTargeTemp(Context context) {
        res = context.getResources();
        try {
            targetTemp = URLDecoder.decode(target, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            LogUtil.debug(TAG, e.getMessage());
        }
    }

    /**
     * Returns true when HttpUtil reports a connection. Otherwise it shows a closable error dialog
     * and returns false, so callers proceed only on true.
     */
    private boolean showInvalidConnectionDialog(Context context) {
        boolean retorno = true;
        if (!HttpUtil.verifyConnection(context)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Erro de conexão.");
            builder.setMessage(R.string.conexao_indisponivel);
            builder.setPositiveButton("Fechar",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Dismisses through the field, which holds this dialog unless another
                            // was created since.
                            alerta.dismiss();
                        }
                    });
            alerta = builder.create();
            alerta.show();
            retorno = false;
        }
        return retorno;
    }

    /**
     * Sends a broadcast, not an activity start. The action comes from the intentFilterRecarga
     * resource, and each query parameter is copied under a new extra name only when present. For
     * example, value=20 becomes recharge_value and cardLabel becomes card_label.
     */
    private void onRechargeClick(Context context) {
        Intent mIntent = new Intent(
                res.getString(R.string.intentFilterRecarga));
        Uri uri = Uri.parse(targetTemp);

        final String value = uri.getQueryParameter("value");
        if (value != null) {
            mIntent.putExtra("recharge_value", value);
        }

        final String endCardNumber = uri.getQueryParameter("endCardNumber");
        if (endCardNumber != null) {
            mIntent.putExtra("end_card_value", endCardNumber);
        }

        final String msisdn = uri.getQueryParameter("msisdn");
        if (msisdn != null) {
            mIntent.putExtra("msisdn", msisdn);
        }

        final String cardLabel = uri.getQueryParameter("cardLabel");
        if (cardLabel != null) {
            mIntent.putExtra("card_label", cardLabel);
        }

        context.sendBroadcast(mIntent);
    }

    private void onTelephoneClick(Context context) {
        TelephonyManager tMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        String mPhoneNumber = tMgr.getLine1Number();
        if (mPhoneNumber == null) {
            Toast.makeText(context, R.string.msg_erro_call, Toast.LENGTH_SHORT)
                    .show();
        } else {
            String mTel = target.replace("tel://", "");
            Intent mCallIntent = new Intent(Intent.ACTION_CALL);
            mCallIntent.setData(Uri.parse("tel:" + mTel));
            try {
                context.startActivity(mCallIntent);
            } catch (SecurityException sEx) {
                Toast.makeText(context,
                        "É necessário conceder permissão para realização de chamadas",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the receiver, registers it for the download success and fail actions unless the flag
     * shows one is already registered, then starts the download. At most one receiver per listener
     * is registered at a time.
     */
    private void onPdfViewClick(final Context context) {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context innerContext, Intent intent) {
                String action = intent.getAction();
                String strPath;
                // On success the saved file is opened with ACTION_VIEW as application/pdf, if the
                // broadcast carries a filePath extra.
                if (DownloadCompat.INTENT_DOWNLOAD_SUCCESS.equals(action)) {
                    AnswersWrapper.logPdfEventSuccess();

                    // PDF é visualizado pelo celular

                    if (intent.hasExtra("filePath")) {
                        strPath = intent.getStringExtra("filePath");

                        Uri path = Uri.parse(strPath);
                        Intent mIntentPDF = new Intent(Intent.ACTION_VIEW);
                        mIntentPDF.setDataAndType(path, "application/pdf");
                        mIntentPDF.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mIntentPDF.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        try {
                            context.startActivity(mIntentPDF);
                        } catch (ActivityNotFoundException ex) {
                            minhaOiDialog = new MinhaOiDialog(context,
                                    R.string.atencao,
                                    R.string.msg_pdf_viewer_nao_encontrado);

                            View.OnClickListener listenerOk = new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Dispara um intent para o servico de busca
                                    Intent mIntentBusca = new Intent(
                                            Intent.ACTION_VIEW);
                                    mIntentBusca
                                            .setData(Uri
                                                    .parse("market://search?q=pdf reader&c=apps"));
                                    context.startActivity(mIntentBusca);
                                    minhaOiDialog.dismiss();
                                }
                            };

                            minhaOiDialog.setPositiveButton(R.string.sim,
                                    listenerOk);
                            View.OnClickListener listenerCancelar = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    minhaOiDialog.dismiss();
                                }
                            };
                            minhaOiDialog.setNegativeButton(R.string.nao,
                                    listenerCancelar);
                            minhaOiDialog.show();
                        }

                        // The saved toast appears whether or not a viewer was found.
                        Toast.makeText(context, R.string.msg_pdf_salvo,
                                Toast.LENGTH_SHORT).show();
                    }

                } else if (DownloadCompat.INTENT_DOWNLOAD_FAIL.equals(action)) {
                    // The response code defaults to 0 when the extra is missing. Only 404 selects
                    // the unavailable message; any other code gets the generic PDF error.
                    int responseCode = intent.getIntExtra("responseCode", 0);
                    AnswersWrapper.logPdfEventError(responseCode);
                    Log.d("Download", "Response Code: " + responseCode);
                    if (responseCode == 404) {
                        minhaOiDialog = new MinhaOiDialog(context,
                                R.string.erro, R.string.erro_pdf_indisponivel);
                    } else {
                        minhaOiDialog = new MinhaOiDialog(context,
                                R.string.erro, R.string.erro_pdf);
                    }

                    View.OnClickListener listenerOk = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            minhaOiDialog.dismiss();
                        }
                    };

                    minhaOiDialog.setPositiveButton(R.string.MinhaOi_buttonOk,
                            listenerOk);
                    minhaOiDialog.setCancelable(true);
                    // Prevents showing the same dialog twice.
                    if (!minhaOiDialog.isShowing()) {
                        minhaOiDialog.show();
                    }
                }
                // The receiver removes itself after the first success or fail broadcast. The catch
                // covers the case where it was already unregistered. Clearing the flag lets the
                // next tap register again.
                try {
                    context.unregisterReceiver(this);
                } catch (IllegalArgumentException e) {
                    Timber.e("Receiver not registered");
                }
                receiverAlreadyRegistered = false;
            }
        };

        if (!receiverAlreadyRegistered) {
            IntentFilter intentFilter = new IntentFilter(
                    DownloadCompat.INTENT_DOWNLOAD_SUCCESS);
            intentFilter.addAction(DownloadCompat.INTENT_DOWNLOAD_FAIL);
            context.registerReceiver(receiver, intentFilter);
            receiverAlreadyRegistered = true;
        }

        // Downloads the raw target with the row's file name and headers. The result comes back
        // only through the broadcasts registered above.
        DownloadCompat download = new DownloadCompat(context, target, fileName,
                mHeaders);
        download.execute();

        Toast.makeText(context, R.string.msg_download_iniciado_pre_sdk9,
                Toast.LENGTH_LONG).show();
    }

    /**
     * Same receiver and registration pattern as onPdfViewClick, but it downloads barcodePdfUrl. On
     * success it offers the PDF only to apps whose package appears in the configured bank app
     * list. No start toast is shown.
     */
    private void onBtnPayViewClicked(final Context context) {
        buyBtnreceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context innerContext, Intent intent) {
                String action = intent.getAction();
                String strPath;
                if (DownloadCompat.INTENT_DOWNLOAD_SUCCESS.equals(action)) {
                    AnswersWrapper.logPdfEventSuccess();

                    // PDF é visualizado pelo celular

                    if (intent.hasExtra("filePath")) {
                        strPath = intent.getStringExtra("filePath");

                        Uri path = Uri.parse(strPath);

                        Intent mIntentPDF = new Intent(Intent.ACTION_VIEW);
                        mIntentPDF.setDataAndType(path, "application/pdf");

                        // Collects one targeted intent per installed PDF handler, but only for
                        // handlers listed in the configuration.
                        List<Intent> targetedShareIntents = new ArrayList<Intent>();
                        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(mIntentPDF, 0);
                        for (ResolveInfo info : resInfo) {
                            String packageName = info.activityInfo.packageName;

                            Intent targetedShareIntent = new Intent(Intent.ACTION_VIEW);
                            targetedShareIntent.setDataAndType(path, "application/pdf");
                            targetedShareIntent.setPackage(packageName);

                            // The configuration model must be stored in Hawk under
                            // KEY_CONFIG_MODEL, or findValueByKey is called on null. It is read
                            // again for each handler.
                            ConfigurationModel config = Hawk.get(ConfigurationModel.KEY_CONFIG_MODEL);
                            String packages = config.findValueByKey(ConfigurationModel.CONFIG_BANK_APP_LIST);
                            if (!TextUtils.isEmpty(packages)) {
                                // Splits on commas with no trimming, so list entries must match
                                // package names exactly. For example, a.bank,b.bank matches
                                // b.bank, but a.bank, b.bank yields " b.bank", which does not
                                // match.
                                List packageList = new ArrayList<>(Arrays.asList(packages.split(",")));
                                if (packageList.contains(packageName)) {
                                    targetedShareIntents.add(targetedShareIntent);
                                }
                            }
                        }

                        try {
                            // An empty match list is turned into ActivityNotFoundException, so it
                            // shares the dialog that offers a market search for bank apps.
                            if (targetedShareIntents == null || targetedShareIntents.isEmpty()) {
                                throw new ActivityNotFoundException();
                            }

                            // The first matching intent becomes the chooser's base, and the rest
                            // are added as EXTRA_INITIAL_INTENTS. Two matches give one base plus
                            // one extra entry.
                            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Selecione o aplicativo");
                            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
                            context.startActivity(chooserIntent);

                        } catch (ActivityNotFoundException ignored) {
                            minhaOiDialog = new MinhaOiDialog(context, R.string.atencao, R.string.bank_app_not_found);

                            View.OnClickListener listenerOk = new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Dispara um intent para o servico de busca
                                    Intent mIntentBusca = new Intent(Intent.ACTION_VIEW);
                                    mIntentBusca.setData(Uri.parse("market://search?q=banco&c=apps"));
                                    context.startActivity(mIntentBusca);
                                    minhaOiDialog.dismiss();
                                }
                            };

                            minhaOiDialog.setPositiveButton(R.string.sim, listenerOk);

                            View.OnClickListener listenerCancelar = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    minhaOiDialog.dismiss();
                                }
                            };
                            minhaOiDialog.setNegativeButton(R.string.nao, listenerCancelar);
                            minhaOiDialog.show();
                        }
                    }

                } else if (DownloadCompat.INTENT_DOWNLOAD_FAIL.equals(action)) {
                    int responseCode = intent.getIntExtra("responseCode", 0);
                    AnswersWrapper.logPdfEventError(responseCode);
                    Log.d("Download", "Response Code: " + responseCode);

                    if (responseCode == 404) {
                        minhaOiDialog = new MinhaOiDialog(context, R.string.erro, R.string.erro_pdf_indisponivel);
                    } else {
                        minhaOiDialog = new MinhaOiDialog(context, R.string.erro, R.string.erro_pdf);
                    }

                    View.OnClickListener listenerOk = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            minhaOiDialog.dismiss();
                        }
                    };

                    minhaOiDialog.setPositiveButton(R.string.MinhaOi_buttonOk, listenerOk);
                    minhaOiDialog.setCancelable(true);
                    // The context must be an Activity for this cast. The error dialog is shown
                    // only while that activity is not finishing and the dialog is not already
                    // showing.
                    Activity activity = (Activity) context;
                    if (context != null && !activity.isFinishing()
                            && !minhaOiDialog.isShowing()) {
                        minhaOiDialog.show();
                    }
                }
                try {
                    context.unregisterReceiver(this);
                } catch (IllegalArgumentException e) {
                    Timber.e("Receiver not registered");
                }
                buyBtnReceiverAlreadyRegistered = false;
            }
        };

        if (!buyBtnReceiverAlreadyRegistered) {
            IntentFilter intentFilter = new IntentFilter(
                    DownloadCompat.INTENT_DOWNLOAD_SUCCESS);
            intentFilter.addAction(DownloadCompat.INTENT_DOWNLOAD_FAIL);
            context.registerReceiver(buyBtnreceiver, intentFilter);
            buyBtnReceiverAlreadyRegistered = true;
        }

        // Uses the row's barcode PDF URL, with the same file name and headers as the other
        // download.
        DownloadCompat download = new DownloadCompat(context, barcodePdfUrl, fileName,
                mHeaders);
        download.execute();

    }

    /**
     * Title precedence: a non-empty nextScreenTitle, else a non-null titleItem, else an empty
     * string. The raw target is passed as the screen's target.
     */
    private void onGenericClick(Context context, PackageManager packageManager) {
        String title = "";
        if (nextScreenTitle != null && nextScreenTitle.length() > 0) {
            title = nextScreenTitle;
        } else if (titleItem != null) {
            title = titleItem;
        }
        MOIInternalActivity.start(context, title, null, target);
    }

    public void onClickAppTargetRow(final Context ctx, String target, String appId) {
        String deeplink = target.replace("appTargetLink://", "");

        MOIAppTargetCallbackRequest request = new MOIAppTargetCallbackRequest(appId, deeplink);
        try {
            final Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
            ctx.startActivity(myIntent);
            request.setType(MOIAppTargetCallbackRequest.AppTargetCallbackType.INSTALLED);
        } catch (final Exception e) {
            if ("br.com.oi.tecnicovirtual".equals(appId)) {
                MOIOnlineSupportActivity.startInstance(ctx, appId, deeplink);
            } else {
                final Intent intent = new Intent(
                        Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("market://details?id=" + appId));
                ctx.startActivity(intent);
            }
            request.setType(MOIAppTargetCallbackRequest.AppTargetCallbackType.NOT_INSTALLED);
        }

        // The callback request is posted on every call, whatever the outcome. VoidCallback
        // receives the empty reply asynchronously.
        final MOILegacyRestFactory factory = new MOILegacyRestFactory(ctx);
        mAppTargetCallbackCall = factory.getServices().postAppTargetCallback(request);
        mAppTargetCallbackCall.enqueue(new VoidCallback());
    }


    private void onWebViewClick(Context context) {
        MOIToolbarWebviewActivity.startInstance(context, nextScreenTitle, target.substring(10));
    }

    /**
     * Parses the row's vencimento as dd/MM/yy with 10:00 and 16:00 appended to get the begin and
     * end times. It then opens an all-day event editor titled Vencimento plus the row title and
     * number, with textCalendar as description. A parse failure prints the stack trace and opens
     * nothing.
     */
    public void addToCalendar(Context context) {
        try {

            SimpleDateFormat formatter = new SimpleDateFormat(
                    "dd/MM/yy hh:mm");

            Date dt_start = formatter.parse(this.accountProduct.vencimento
                    + " 10:00");
            long millisStart = dt_start.getTime();

            Date dt_end = formatter.parse(this.accountProduct.vencimento
                    + " 16:00");
            long millisEnd = dt_end.getTime();

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(millisStart);

            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra("allDay", true);
            intent.putExtra("beginTime", cal.getTimeInMillis());

            cal.setTimeInMillis(millisEnd);
            intent.putExtra("endTime", cal.getTimeInMillis());
            intent.putExtra("title", "Vencimento " + this.accountProduct.title
                    + ": " + this.accountProduct.msisdn);
            intent.putExtra("description", this.accountProduct.textCalendar);

            context.startActivity(intent);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Convenience overload with no extra bundle.
     */
    public static void startAutomaticDebitBeanActivity(final Context context,
                                                       String target) {
        startAutomaticDebitBeanActivity(context, target, null);

    }

    /**
     * Reads billingId, productName and terminal from the target's query string into an
     * AutomaticDebitBean. The literal string "null" maps to null. The activity starts only if
     * something resolves the debit action.
     */
    public static void startAutomaticDebitBeanActivity(final Context context,
                                                       String target, Bundle bundle) {

        PackageManager packageManager = context.getPackageManager();
        Resources res = context.getResources();
        AutomaticDebitBean mBeanDebit = new AutomaticDebitBean();

        // Pipes become --- and spaces become %20 so URI.create accepts the string. billingId turns
        // --- back into a pipe, so billingId=12|34 comes back as 12|34. This escaped form is also
        // sent as the target extra.
        target = target.replace("|", "---").replace(" ", "%20");
        List<NameValuePair> listParameters = URLEncodedUtils.parse(
                URI.create(target), "UTF-8");

        // Only the first of the three names matched in each pair is applied. For a repeated name,
        // the last occurrence wins.
        for (int i = 0; i < listParameters.size(); i++) {
            if ("billingId".equals(listParameters.get(i).getName())) {
                mBeanDebit.billingId = listParameters.get(i).getValue()
                        .replace("---", "|");
                if (mBeanDebit.billingId != null
                        && mBeanDebit.billingId.equals("null")) {
                    mBeanDebit.billingId = null;
                }
                continue;
            }
            if ("productName".equals(listParameters.get(i).getName())) {
                mBeanDebit.productName = listParameters.get(i).getValue();
                if (mBeanDebit.productName != null
                        && mBeanDebit.productName.equals("null")) {
                    mBeanDebit.productName = null;
                }
                continue;
            }

            if ("terminal".equals(listParameters.get(i).getName())) {
                mBeanDebit.msisdn = listParameters.get(i).getValue();
                if (mBeanDebit.msisdn != null
                        && mBeanDebit.msisdn.equals("null")) {
                    mBeanDebit.msisdn = null;
                }
                continue;
            }
        }

        Intent mIntent = new Intent(res.getString(R.string.intentFilterDebito));
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }

        // When no activity matches the action, the method returns without starting anything.
        List<ResolveInfo> list = packageManager.queryIntentActivities(mIntent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            // The bean is attached only when billingId is present. The target extra is always
            // attached.
            if (mBeanDebit.billingId != null
                    && !mBeanDebit.billingId.equalsIgnoreCase("null"))
                mIntent.putExtra("mBean", mBeanDebit);
            mIntent.putExtra("target", target);
            context.startActivity(mIntent);
        }
    }

    /**
     * Forwards the productId query parameter to the due-date activity. Nothing happens if no
     * activity handles the action.
     */
    public static void startChangeDueDateBeanActivity(final Context context,
                                                      String target) {

        String uuid = Uri.parse(target).getQueryParameter("productId");
        Intent intent = new Intent(context.getString(R.string.intentFilterDueDate));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);

        if (list.size() > 0) {
            intent.putExtra("productId", uuid);
            context.startActivity(intent);
        }
    }

    /**
     * Forwards the guid parameter and the full target to the TV service activity, only if one
     * resolves.
     */
    public static void startRequestTvServiceActivity(final Context context,
                                                     String target) {

        String guid = Uri.parse(target).getQueryParameter("guid");
        Intent intent = new Intent(context.getString(R.string.intentFilterRequestTvService));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);

        if (list.size() > 0) {
            intent.putExtra("guid", guid);
            intent.putExtra("target", target);
            context.startActivity(intent);
        }
    }

    /**
     * Row view remembered by the importance action and repainted in onSuccess.
     */
    private View viewToChange;

    /**
     * No-op; this listener does not keep the async task.
     */
    @Override
    public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {

    }

    /**
     * Repaints the account indicator and flips accountProduct.isImportant. On read rows, an
     * important row's indicator is hidden; otherwise it is shown in bgSideImportantDefault. On
     * unread rows only the colour swaps, between bgSideReadDefault and bgSideImportantDefault, and
     * visibility is untouched. Color.parseColor throws IllegalArgumentException on a malformed
     * colour.
     */
    private void changeAccountRow(View view) {
        View tagHighlighted = view
                .findViewById(R.id.compAccountProduct_accountIndicator);
        if (accountProduct instanceof AccountProductRowBean) {
            tagHighlighted = view
                    .findViewById(R.id.compAccountProduct_accountIndicator);
        } else if (accountProduct instanceof TextValueRowBean) {
            tagHighlighted = view
                    .findViewById(R.id.compAccountProduct_accountIndicator);
        }
        if (accountProduct.isRead) {
            if (accountProduct.isImportant) {
                tagHighlighted.setVisibility(View.INVISIBLE);
                accountProduct.isImportant = false;
            } else {
                tagHighlighted
                        .setBackgroundColor(Color
                                .parseColor((accountProduct.bgSideImportantDefault)));
                tagHighlighted.setVisibility(View.VISIBLE);
                accountProduct.isImportant = true;
            }

        } else {

            if (accountProduct.isImportant) {
                tagHighlighted.setBackgroundColor(
                        Color.parseColor(accountProduct.bgSideReadDefault));
                accountProduct.isImportant = false;
            } else {
                tagHighlighted.setBackgroundColor(
                        Color.parseColor(accountProduct.bgSideImportantDefault));
                accountProduct.isImportant = true;
            }
        }

    }

    /**
     * Called with the server reply to the importance toggle. The body must be non-null for the log
     * call. The row in viewToChange is then repainted and its flag flipped.
     */
    @Override
    public void onSuccess(Object body) {
        LogUtil.debug("onSuccess", body.toString());
        if (accountProduct.isImportant) {
        }
        changeAccountRow(viewToChange);
    }

    /**
     * Shows a server error dialog using the erro_pdf message. Its close button sends
     * markAsImportant again with the same status target, so closing it retries the request.
     */
    @Override
    public void onGenericError(Object body) {
        LogUtil.debug("onGenericError", body.toString());
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Erro no Servidor");
        builder.setMessage(R.string.erro_pdf);
        builder.setPositiveButton("Fechar",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        new AppHttpFacade(MinhaOiOnClickRowListener.this, context)
                        .markAsImportant(MinhaOiOnClickRowListener.this.accountProduct.targetChangeStatus);
                    }
                });
        alerta = builder.create();
        alerta.show();
    }

    /**
     * Returns the reasons set by the owner, or null if none were set.
     */
    public ArrayList<TextTargetRowBean.OnlineBillingCancellationReason> getCancellationReasons() {
        return mCancellationReasons;
    }

    /**
     * Must be called before the tap for the reasons to reach the online-billing activation screen.
     */
    public void setCancellationReasons(ArrayList<TextTargetRowBean.OnlineBillingCancellationReason> cancellationReasons) {
        mCancellationReasons = cancellationReasons;
    }
}
