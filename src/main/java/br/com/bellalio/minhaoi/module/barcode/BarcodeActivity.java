/*
 * Shows one billing's barcode with its due date, value and status, and lets the user copy the
 * barcode to the clipboard or share it through an app chooser. Callers launch it through one of
 * two startInstance overloads: one puts loose string extras, the other a serialized
 * BarcodeInvoiceRow plus a billings count. loadFields copies those extras into the public fields,
 * choosing the source by the quick-access flag. setupViews then fills the text views and attaches
 * the click listeners, which read the same fields later, so loading must come first. Each click
 * also fires tracking events whose names depend on that flag.
 */
package br.com.bellalio.minhaoi.module.barcode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.dialog.UserFeedbackDialog;
import br.com.bellalio.minhaoi.model.AppReviewType;
import br.com.bellalio.minhaoi.model.MOIPdfDownloadCallback;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;
import br.com.bellalio.minhaoi.rows.view.barcodeInvoiceRow.BarcodeInvoiceRow;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.CallbackUtil;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;
import java.util.List;

public class BarcodeActivity extends MOIBaseActivity {

    //INCICIO: findViewByIds

    @BindView(R.id.text_view_row_due_date)
    TextView dueDateText;

    @BindView(R.id.text_view_row_value)
    TextView valueText;

    @BindView(R.id.text_view_row_status)
    TextView statusText;

    @BindView(R.id.barcode_text_view)
    TextView barcodeText;

    @BindView(R.id.copyButton)
    Button copyButton;

    @BindView(R.id.shareButton)
    Button shareButton;

    @BindView(R.id.debit_alert)
    TextView debitAlertLabel;

    // FIM: findViewByIds

    private static final String MAIL_BODY_KEY = "MAIL_BODY_KEY";
    /**
     * Intent extra keys shared by both startInstance writers and the loadFields reader. If a key
     * is renamed on only one side, the reader gets an empty string or a default value.
     */
    private static final String MAIL_SUBJECT_KEY = "MAIL_SUBJECT_KEY";
    private static final String BARCODE_KEY = "BARCODE_KEY";
    private static final String DEBIT_ALERT_KEY = "DEBIT_ALERT_KEY";
    private static final String PRODUCT_NUMBER_KEY = "PRODUCT_NUMBER_KEY";
    private static final String PRODUCT_NAME_KEY = "PRODUCT_NAME_KEY";
    private static final String PRODUCT_VALUE_KEY = "PRODUCT_VALUE_KEY";
    private static final String PRODUCT_DUE_DATE_KEY = "PRODUCT_DUE_DATE_KEY";
    private static final String PRODUCT_STATUS_KEY = "PRODUCT_STATUS_KEY";
    private static final String BARCODE_CALLBACK_EXTRA = "BARCODE_CALLBACK_EXTRA";
    private static final String EXTRA_FROM_QUICK_ACCESS = "EXTRA_FROM_QUICK_ACCESS";
    private static final String EXTRA_BARCODE_INVOICE_ROW = "EXTRA_BARCODE_INVOICE_ROW";
    private static final String EXTRA_BILLINGS_SIZE = "EXTRA_BILLINGS_SIZE";

    /**
     * Set by loadFields. In quick-access mode only the due date, value, barcode, status and
     * billingsSize are assigned, so the other fields keep their initial values.
     */
    public String productNumber;
    public String productName;

    public String productBarcode;
    public String productValue;
    public String productDueDate;
    public String status;

    public String mailSubject;
    public String debitAlertText;

    public MOIPdfDownloadCallback barcodeCopyClickCallback;

    public int billingsSize;
    public BarcodeInvoiceRow barcodeInvoiceRow;
    /**
     * Read from the intent extra and defaulting to false. It chooses both the loadFields branch
     * and which set of tracking events the two buttons fire.
     */
    public Boolean isFromQuickAccess = false;

    /**
     * Puts every value as its own extra. If fromQuickAccess is true, loadFields ignores these
     * strings and reads the invoice-row extra, which this overload never sets. The callback is
     * read back with getSerializable, so it must travel as a Serializable.
     */
    public static void startInstance(Context context,
                                     String productDueDate, String productValue,
                                     String productName, String productNumber,
                                     String productBarcode, String mailSubject,
                                     String mailBody, String debitAlertText,
                                     String productStatus, MOIPdfDownloadCallback callback,
                                     Boolean fromQuickAccess) {
        Intent i = new Intent(context, BarcodeActivity.class);
        i.putExtra(PRODUCT_DUE_DATE_KEY, productDueDate);
        i.putExtra(PRODUCT_VALUE_KEY, productValue);
        i.putExtra(PRODUCT_NAME_KEY, productName);
        i.putExtra(PRODUCT_NUMBER_KEY, productNumber);
        i.putExtra(PRODUCT_STATUS_KEY, productStatus);
        i.putExtra(BARCODE_KEY, productBarcode);
        i.putExtra(MAIL_BODY_KEY, mailBody);
        i.putExtra(MAIL_SUBJECT_KEY, mailSubject);
        i.putExtra(DEBIT_ALERT_KEY, debitAlertText);
        i.putExtra(BARCODE_CALLBACK_EXTRA, callback);
        i.putExtra(EXTRA_FROM_QUICK_ACCESS, fromQuickAccess);
        context.startActivity(i);
    }

    /**
     * Quick-access launch. The row is stored as a Serializable extra, and billingsSize is only
     * used to format tracking event names.
     */
    public static void startInstance(Context context,
                                     BarcodeInvoiceRow barcodeInvoiceRow,
                                     int billingsSize,
                                     Boolean fromQuickAccess) {
        Intent i = new Intent(context, BarcodeActivity.class);
        i.putExtra(EXTRA_BILLINGS_SIZE, billingsSize);
        i.putExtra(EXTRA_FROM_QUICK_ACCESS, fromQuickAccess);
        i.putExtra(EXTRA_BARCODE_INVOICE_ROW, barcodeInvoiceRow);

        context.startActivity(i);
    }

    /**
     * Order matters here. The layout must exist before binding, loadFields must run before
     * setupViews reads the fields, and the screen name is set last because it is built from
     * productName and status.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode);

        handleButterknife();

        setupToolbar(getString(R.string.barcode_title));

        loadFields(getIntent());
        setupViews();

        setAnalyticsScreenName(getScreenNameString());
    }

    /**
     * Uses the raw status code, not the display label. For example, name "X" with status "PAGO"
     * gives the resource prefix followed by "X_PAGO".
     */
    public final String getScreenNameString() {
        return getString(R.string.analytics_events_screen_barcode_acivity) + productName + "_" + status;
    }

    /**
     * Does nothing when the intent or its extras are null, leaving every field at its initial
     * value.
     */
    public final void loadFields(Intent intent) {
        if(intent != null && intent.getExtras() != null) {
            isFromQuickAccess = intent.getBooleanExtra(EXTRA_FROM_QUICK_ACCESS, false);

            // getSerializable returns null when the extra is absent. The row is only dereferenced
            // in the quick-access branch.
            barcodeInvoiceRow = (BarcodeInvoiceRow) intent.getExtras().getSerializable(EXTRA_BARCODE_INVOICE_ROW);

            if(isFromQuickAccess) {
                productDueDate = barcodeInvoiceRow.getDate();
                productValue = barcodeInvoiceRow.getValue();
                productBarcode = barcodeInvoiceRow.getCode();
                status = barcodeInvoiceRow.getStatus().toString();
                // The fallback is the field's current value, which is 0 unless it was set earlier.
                billingsSize = intent.getIntExtra(EXTRA_BILLINGS_SIZE, billingsSize);
            } else {
                // A missing key becomes "". However, the first startInstance puts every key, so a
                // key passed with a null value still comes back as null.
                productDueDate = getStringFromExtra(intent, PRODUCT_DUE_DATE_KEY);
                productValue = getStringFromExtra(intent, PRODUCT_VALUE_KEY);
                productNumber = getStringFromExtra(intent, PRODUCT_NUMBER_KEY);
                productName = getStringFromExtra(intent, PRODUCT_NAME_KEY);
                mailSubject = getStringFromExtra(intent, MAIL_SUBJECT_KEY);
                debitAlertText = getStringFromExtra(intent, DEBIT_ALERT_KEY);
                productBarcode = getStringFromExtra(intent, BARCODE_KEY);
                status = getStringFromExtra(intent, PRODUCT_STATUS_KEY);
                barcodeCopyClickCallback = (MOIPdfDownloadCallback) intent.getExtras().getSerializable(BARCODE_CALLBACK_EXTRA);
            }
        }
    }

    /**
     * The two lists are paired by index, so their orders must match; for example, the third view,
     * statusText, receives the translated status label.
     */
    public final void setupViews() {
        fillTextViews(Arrays.asList(dueDateText, valueText, statusText, barcodeText, debitAlertLabel),
                Arrays.asList(productDueDate, productValue, getBarcodeStatus(status), productBarcode, debitAlertText));

        copyButton.setOnClickListener(copyBarcode());
        shareButton.setOnClickListener(shareBarcodeWithMail());
    }

    /**
     * Maps backend status codes to display labels. For example, "PAGO" becomes "Paga", while an
     * unlisted code such as "OUTRO" falls through the default branch and is returned unchanged.
     */
    public final String getBarcodeStatus(String status) {
        switch (status) {
            case "EM_ABERTO":
                status = "A vencer";
                break;
            case "EM_ATRASO":
                status = "Vencida";
                break;
            case "PAGO":
                status = "Paga";
                break;
            case "CANCELADA":
                status = "Cancelada";
                break;
            case "INDISPONIVEL":
                status = "Indisponível";
                break;
            case "NAO_EMITIDA":
                status = "Não emitida";
                break;
            default:
                break;
        }

        return status;
    }

    /**
     * Builds a plain-text ACTION_SEND with the barcode as the body and mailSubject as the subject,
     * then wraps it in a chooser so the user picks the app. The barcode is shared exactly as
     * stored, dashes included, unlike the copy action.
     */
    public final View.OnClickListener shareBarcodeWithMail() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, productBarcode);
                intent.putExtra(Intent.EXTRA_SUBJECT, mailSubject);
                intent.setType("text/plain");

                if(isFromQuickAccess) {
                    // In quick-access mode, billingsSize is formatted into the event name, so each
                    // billing count produces a distinct event.
                    AnalyticsWrapper.event(mContext, mContext.getString(R.string.analytics_moi_quick_access_barcode_result, billingsSize),
                            mContext.getString(R.string.analytics_moi_quick_access_barcode_result, billingsSize),
                            mContext.getString(R.string.analytics_events_quick_access_barcode_result_share_btn),
                            mContext.getString(R.string.analytics_event_label_click));

                    triggerAnalyticsEventToFirebase(mContext.getString(R.string.firebase_quick_access_barcode_share),
                            mContext.getString(R.string.analytics_moi_quick_access_barcode_result, billingsSize));

                    triggerAppsflyerEvent(mContext.getString(R.string.firebase_quick_access_barcode_share));
                } else {
                    // The click label is the button's visible text in lower case, so changing that
                    // label also changes what is tracked.
                    triggerAnalyticsEventClick(shareButton.getText().toString().toLowerCase());

                    triggerAnalyticsEventToFirebase(getString(R.string.firebase_moi_barcode_share),
                            getScreenNameString());

                    triggerAppsflyerEvent(getString(R.string.firebase_moi_barcode_share));
                }

                mContext.startActivity(Intent.createChooser(intent, mContext.getResources().getText(R.string.enviar_via)));
            }
        };
    }

    /**
     * Runs the optional download callback first, then copies the barcode with every dash removed.
     * For example, "1234-5678" is copied as "12345678", while the screen keeps the dashes.
     */
    public final View.OnClickListener copyBarcode() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (barcodeCopyClickCallback != null) {
                    CallbackUtil.pdfDownloadCallback(mContext, barcodeCopyClickCallback);
                }

                String barcode = productBarcode.replace("-", "");

                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Código de Barra", barcode);

                clipboard.setPrimaryClip(clip);

                if(isFromQuickAccess) {
                    AnalyticsWrapper.event(mContext, mContext.getString(R.string.analytics_moi_quick_access_barcode_result, billingsSize),
                        mContext.getString(R.string.analytics_moi_quick_access_barcode_result, billingsSize),
                        mContext.getString(R.string.analytics_events_quick_access_barcode_result_copy_btn),
                        mContext.getString(R.string.analytics_event_label_click));

                    triggerAnalyticsEventToFirebase(mContext.getString(R.string.firebase_quick_access_barcode_copy),
                            mContext.getString(R.string.analytics_moi_quick_access_barcode_result, billingsSize));

                    triggerAppsflyerEvent(mContext.getString(R.string.firebase_quick_access_barcode_copy));
                } else {
                    triggerAnalyticsEventClick(getString(R.string.copy_to_clipboard).toLowerCase());

                    triggerAnalyticsEventToFirebase(getString(R.string.firebase_moi_barcode_copy),
                            getScreenNameString());

                    triggerAppsflyerEvent(getString(R.string.firebase_moi_barcode_copy));
                }

                // The confirmation snackbar doubles as the trigger for the feedback prompt. Its
                // dismissal can arrive after the user has left the screen, so the prompt is only
                // offered while the activity is neither finishing nor destroyed.
                Snackbar snackbar = Snackbar.make(view, R.string.msg_copiado_area_transferencia, Snackbar.LENGTH_LONG);
                snackbar.addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        if (!isFinishing() && !isDestroyed()) {
                            UserFeedbackDialog.showDialogIfCan(BarcodeActivity.this, AppReviewType.MOI_BILLING_BARCODE_COPY, null, getAnalyticsScreenName());
                        }
                    }

                    @Override
                    public void onShown(Snackbar snackbar) {

                    }
                });
                snackbar.show();
            }
        };
    }

    /**
     * When the list sizes differ, no view is filled at all. Otherwise each view receives the
     * string at the same index.
     */
    public final void fillTextViews(List<TextView> texts, List<String> textsInfo) {
        if(texts.size() == textsInfo.size()) {
            for(int i = 0; i < texts.size(); i++) {
                RowViewsUtil.fillTextView(texts.get(i), textsInfo.get(i));
            }
        }
    }

    /**
     * hasExtra distinguishes an absent key, which yields "", from a key stored with a null value,
     * which yields null.
     */
    public final String getStringFromExtra(Intent intent, String key) {
        return intent.hasExtra(key) ? intent.getStringExtra(key) : "";
    }
}
