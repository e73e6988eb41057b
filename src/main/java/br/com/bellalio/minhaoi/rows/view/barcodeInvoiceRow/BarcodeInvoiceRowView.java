/*
 * Shows a barcode invoice row with due date, amount, status, barcode and a debit alert, plus
 * buttons to share the invoice text or copy the barcode. The constructor stores the context and
 * row, then onCreateView inflates the layout, binds the holder, fills the text views and attaches
 * both click listeners. A button click first reports an analytics event for that button and then
 * runs its action, which reports a second event of its own, so each tap produces two events. The
 * stored context is used later to start the chooser, reach the clipboard and show a toast.
 */
package br.com.bellalio.minhaoi.rows.view.barcodeInvoiceRow;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.rows.model.RowParameter;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

/**
 * Lint is silenced because the only constructor takes a row, so this view cannot be inflated from
 * XML.
 */
@SuppressLint("ViewConstructor")
public class BarcodeInvoiceRowView extends CustomFrameLayout {

    private final Context mContext;
    private final BarcodeInvoiceRow row;

    private BarcodeInfoViewHolder viewHolder;

    public BarcodeInvoiceRowView(Context context, BarcodeInvoiceRow row) {
        super(context);
        this.mContext = context;
        this.row = row;
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        View view = setContentView(context, R.layout.row_barcode_info);
        viewHolder = new BarcodeInfoViewHolder(view);

        // Stores the row's screenName parameter in the inherited mAnalyticsName field, using
        // RowParameter's static lookup rather than the row's own findValueByKey.
        mAnalyticsName = RowParameter.findValueByKey("screenName", this.row.getParameters());

        RowViewsUtil.fillTextView(viewHolder.dueDateText, row.getDate());
        RowViewsUtil.fillTextView(viewHolder.valueText, row.getValue());
        // getStatus must not return null here, because toString is called on it directly.
        RowViewsUtil.fillTextView(viewHolder.statusText, row.getStatus().toString());
        RowViewsUtil.fillTextView(viewHolder.barcodeText, row.getCode());
        RowViewsUtil.fillTextView(viewHolder.debitAlert, row.getDebitAlert());

        setShareAction();
        setCopyAction();
    }

    private void setShareAction() {
        // The listener is registered through the AppDynamics instrumentation helper instead of a
        // direct setOnClickListener call.
        InstrumentationCallbacks.setOnClickListenerCalled(viewHolder.shareButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerAnalyticsEventClick(mContext.getString(R.string.moi_analytics_btn_share));
                shareAction();
            }
        });
    }

    private void setCopyAction() {
        InstrumentationCallbacks.setOnClickListenerCalled(viewHolder.copyButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerAnalyticsEventClick(mContext.getString(R.string.moi_analytics_btn_copy_barcode));
                copyAction();
            }
        });
    }

    private void shareAction() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, this.row.getBody());
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, this.row.getSubject());
        sendIntent.setType("text/plain");
        // This event fires after the share button's own click event, and its label is the
        // lower-cased share_invoice string.
        triggerAnalyticsEventClick(mContext.getString(R.string.share_invoice).toLowerCase());
        // Wrapping the send intent in a chooser shows an app picker titled with the enviar_via
        // resource instead of going straight to a default handler.
        mContext.startActivity(Intent.createChooser(sendIntent, mContext.getResources().getText(R.string.enviar_via)));
    }

    private void copyAction() {
        // Hyphens are removed before copying, so "1234-5678-9" is copied as "123456789" while the
        // displayed barcode keeps them; getCode must not return null.
        String barcodeWithoutSeparators = this.row.getCode().replace("-", "");

        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first argument is only the clip's label; the copied text is the barcode without
        // hyphens.
        ClipData clip = ClipData.newPlainText("Código de Barra", barcodeWithoutSeparators);
        clipboard.setPrimaryClip(clip);

        triggerAnalyticsEventClick(mContext.getString(R.string.copy_to_clipboard).toLowerCase());
        Toast.makeText(mContext, R.string.msg_copiado_area_transferencia, Toast.LENGTH_SHORT).show();
    }


    /**
     * Inner class whose seven fields ButterKnife fills when it is constructed; its ids and types
     * must match the binding class and the layout.
     */
    public class BarcodeInfoViewHolder {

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
        TextView debitAlert;

        public BarcodeInfoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
