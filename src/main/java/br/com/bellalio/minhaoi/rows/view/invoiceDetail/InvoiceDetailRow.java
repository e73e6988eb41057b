/*
 * Holds the display values for one invoice detail entry: date, amount, status text, debit alert,
 * extra info and an invoice status. getView hands this object to a new InvoiceDetailView, which
 * reads the getters once while it is built. So every setter must be called before getView, and
 * later changes do not reach a view that already exists. The color string fields and the group
 * type are stored here only for callers.
 */
package br.com.bellalio.minhaoi.rows.view.invoiceDetail;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.model.RowInvoiceItem;
import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

public class InvoiceDetailRow extends BaseRow {

    public static final String NAME = "invoiceDetailRow";

    private BillingListGroupType type;
    private String date;
    private String invoiceValue;
    private String debitAlert;
    private String debitAlertColor;
    private String statusText;
    private String statusTextColor;
    private String extraInfo;
    /**
     * InvoiceDetailView compares this with EM_ABERTO, EM_ATRASO and PAGO to pick text colors and
     * whether the paid icon shows. A null status matches none of them, so the layout's default
     * colors stay and the icon is hidden.
     */
    private RowInvoiceItem.InvoiceStatus status;

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getStatusTextColor() {
        return statusTextColor;
    }

    public void setStatusTextColor(String statusTextColor) {
        this.statusTextColor = statusTextColor;
    }

    public String getDebitAlertColor() {
        return debitAlertColor;
    }

    public void setDebitAlertColor(String debitAlertColor) {
        this.debitAlertColor = debitAlertColor;
    }

    public String getDebitAlert() {
        return debitAlert;
    }

    public void setDebitAlert(String debitAlert) {
        this.debitAlert = debitAlert;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInvoiceValue() {
        return invoiceValue;
    }

    public void setInvoiceValue(String invoiceValue) {
        this.invoiceValue = invoiceValue;
    }

    public BillingListGroupType getType() {
        return type;
    }

    public void setType(BillingListGroupType type) {
        this.type = type;
    }

    public RowInvoiceItem.InvoiceStatus getStatus() {
        return status;
    }

    public void setStatus(RowInvoiceItem.InvoiceStatus status) {
        this.status = status;
    }

    /**
     * Returns a new view on every call, built from this row's current values. holderFragment is
     * not used.
     */
    @Override
    public View getView(Context context, Fragment holderFragment) {
        return new InvoiceDetailView(context, this);
    }

    public enum BillingListGroupType {
        CONTAS_VENCIDAS,
        CONTAS_A_VENCER,
        CONTAS_NAO_EMITIDAS
    }
}
