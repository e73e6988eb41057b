/*
 * Holds the data for one purchase-request row and turns it into a PurchaseRequestView through
 * getView. The view reads these fields once, while it is built. Date, value and status are shown
 * as text, requestStatusColor recolors the status text, and requestInfos fills a collapsible
 * detail list. seeInvoiceTarget only decides whether the invoice button is visible. Every setter
 * must therefore run before getView, because changing a field later does not update a view already
 * built.
 */
package br.com.bellalio.minhaoi.rows.view.purchaserequest;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.model.RowPurchaseRequestInfo;
import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

import java.util.ArrayList;

public class PurchaseRequestRow extends BaseRow {

    public static final String NAME = "purchaseRequestRow";

    private String requestDate;
    private String requestValue;
    private String requestStatus;
    /**
     * Must be a string Color.parseColor accepts, such as "#FF0000" or "red"; null or empty leaves
     * the layout's default text color.
     */
    private String requestStatusColor;
    private ArrayList<RowPurchaseRequestInfo> requestInfos;

    /**
     * The view reads only whether this is empty or not.
     */
    private String seeInvoiceTarget;

    public PurchaseRequestRow() {}

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getRequestValue() {
        return requestValue;
    }

    public void setRequestValue(String requestValue) {
        this.requestValue = requestValue;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public ArrayList<RowPurchaseRequestInfo> getRequestInfos() {
        return requestInfos;
    }

    public void setRequestInfos(ArrayList<RowPurchaseRequestInfo> requestInfos) {
        this.requestInfos = requestInfos;
    }

    public String getSeeInvoiceTarget() {
        return seeInvoiceTarget;
    }

    public void setSeeInvoiceTarget(String seeInvoiceTarget) {
        this.seeInvoiceTarget = seeInvoiceTarget;
    }

    public String getRequestStatusColor() {
        return requestStatusColor;
    }

    public void setRequestStatusColor(String requestStatusColor) {
        this.requestStatusColor = requestStatusColor;
    }

    @Override
    public View getView(Context context, Fragment fragment){
        return new PurchaseRequestView(context, this);
    }

}
