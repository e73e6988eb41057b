/*
 * Maps string keys that name row types to BaseRow subclass types. Each call to get builds a new
 * HashMap, so a caller can add or remove entries without affecting later calls. Lookups use the
 * exact, case-sensitive key, and an unknown key yields null from Map.get.
 */
package br.com.bellalio.minhaoi.rows;

import br.com.bellalio.minhaoi.rows.model.OiAdsBannerRow;
import br.com.bellalio.minhaoi.rows.model.ProductRecommendationRow;
import br.com.bellalio.minhaoi.rows.model.SeparatorRow;
import br.com.bellalio.minhaoi.rows.view.ActionListWithArrow.ActionListWithIconRow;
import br.com.bellalio.minhaoi.rows.view.action.ActionRow;
import br.com.bellalio.minhaoi.rows.view.actionButton.ActionButtonRow;
import br.com.bellalio.minhaoi.rows.view.actionlist.ActionListRow;
import br.com.bellalio.minhaoi.rows.view.backgroundinfo.BackgroundInfoRow;
import br.com.bellalio.minhaoi.rows.view.barcodeInvoiceRow.BarcodeInvoiceRow;
import br.com.bellalio.minhaoi.rows.view.base.BaseRow;
import br.com.bellalio.minhaoi.rows.view.billingSummary.BillingSummaryRow;
import br.com.bellalio.minhaoi.rows.view.billinglist.BillingListRow;
import br.com.bellalio.minhaoi.rows.view.cardMessage.CardMessageRow;
import br.com.bellalio.minhaoi.rows.view.consumptionSummary.ConsumptionSummaryRow;
import br.com.bellalio.minhaoi.rows.view.curtain.CurtainRow;
import br.com.bellalio.minhaoi.rows.view.datainfo.DataInfoRow;
import br.com.bellalio.minhaoi.rows.view.disclaimer.DisclaimerRow;
import br.com.bellalio.minhaoi.rows.view.dueInvoiceTotalRow.DueInvoiceTotalRow;
import br.com.bellalio.minhaoi.rows.view.error.ErrorRow;
import br.com.bellalio.minhaoi.rows.view.invoiceDetail.InvoiceDetailRow;
import br.com.bellalio.minhaoi.rows.view.invoicesList.InvoiceListRow;
import br.com.bellalio.minhaoi.rows.view.linklist.LinkListRow;
import br.com.bellalio.minhaoi.rows.view.margin.MarginRow;
import br.com.bellalio.minhaoi.rows.view.message.MessageRow;
import br.com.bellalio.minhaoi.rows.view.pixPayment.PixPaymentRow;
import br.com.bellalio.minhaoi.rows.view.plan.TVPlanRow;
import br.com.bellalio.minhaoi.rows.view.product.ProductRow;
import br.com.bellalio.minhaoi.rows.view.productSummary.ProductSummaryRow;
import br.com.bellalio.minhaoi.rows.view.productlist.ProductListRow;
import br.com.bellalio.minhaoi.rows.view.purchaserequest.PurchaseRequestRow;
import br.com.bellalio.minhaoi.rows.view.rechargeProduct.RechargeProductRow;
import br.com.bellalio.minhaoi.rows.view.rechargeSummary.RechargeSummaryRow;
import br.com.bellalio.minhaoi.rows.view.retryerror.RetryErrorRow;
import br.com.bellalio.minhaoi.rows.view.sharedProductsWarning.SharedProductsWarningRow;
import br.com.bellalio.minhaoi.rows.view.text.TextRow;
import br.com.bellalio.minhaoi.rows.view.title.TitleRow;
import br.com.bellalio.minhaoi.rows.view.usedfranchise.UsedFranchiseRow;
import br.com.bellalio.minhaoi.rows.view.webViewRow.WebViewRow;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state; its only member is the static factory below.
 */
public class RowsList {
    /**
     * Returns 37 entries, one per put below; all keys are distinct, so no put overwrites another.
     */
    public static Map<String, Class<? extends BaseRow>> get() {
        // A HashMap keeps no insertion order, so any code that walks these entries must not rely
        // on the order of the puts.
        Map<String, Class<? extends BaseRow>> rowsList = new HashMap<String, Class<? extends BaseRow>>();
        rowsList.put("usedFranchiseRow", UsedFranchiseRow.class);
        rowsList.put("productListRow", ProductListRow.class);
        rowsList.put("actionListRow", ActionListRow.class);
        rowsList.put("billingListRow", BillingListRow.class);
        rowsList.put("dataInfoRow", DataInfoRow.class);
        rowsList.put("disclaimerRow", DisclaimerRow.class);
        rowsList.put("productRow", ProductRow.class);
        rowsList.put("titleRow", TitleRow.class);
        rowsList.put("linkListRow", LinkListRow.class);
        rowsList.put("backgroundInfoRow", BackgroundInfoRow.class);
        rowsList.put("barcodeInvoiceRow", BarcodeInvoiceRow.class);
        // The class is imported from the ActionListWithArrow package, while the key reads
        // actionListWithIconRow; lookups depend only on the key string as written.
        rowsList.put("actionListWithIconRow", ActionListWithIconRow.class);
        rowsList.put("actionRow", ActionRow.class);
        // The key planRow maps to TVPlanRow, so the key does not follow the class name here.
        rowsList.put("planRow", TVPlanRow.class);
        rowsList.put("rechargeSummaryRow", RechargeSummaryRow.class);
        rowsList.put("actionButtonRow", ActionButtonRow.class);
        rowsList.put("messageRow", MessageRow.class);
        rowsList.put("dueInvoiceTotalRow", DueInvoiceTotalRow.class);
        rowsList.put("invoiceListRow", InvoiceListRow.class);
        rowsList.put("invoiceDetailRow", InvoiceDetailRow.class);
        rowsList.put("errorRow", ErrorRow.class);
        rowsList.put("curtainRow", CurtainRow.class);
        rowsList.put("textRow", TextRow.class);
        rowsList.put("marginRow", MarginRow.class);
        rowsList.put("rechargeProductRow", RechargeProductRow.class);
        // SeparatorRow, ProductRecommendationRow and OiAdsBannerRow come from the rows.model
        // package, not rows.view, yet each must still extend BaseRow to fit the map's value type.
        rowsList.put("separatorRow", SeparatorRow.class);
        rowsList.put("purchaseRequestRow", PurchaseRequestRow.class);
        rowsList.put("productRecommendationRow", ProductRecommendationRow.class);
        rowsList.put("oiAdsBannerRow", OiAdsBannerRow.class);
        rowsList.put("webViewRow", WebViewRow.class);
        rowsList.put("billingSummaryRow", BillingSummaryRow.class);
        rowsList.put("consumptionSummaryRow", ConsumptionSummaryRow.class);
        rowsList.put("productSummaryRow", ProductSummaryRow.class);
        rowsList.put("sharedProductsWarningRow", SharedProductsWarningRow.class);
        rowsList.put("cardMessageRow", CardMessageRow.class);
        rowsList.put("pixPaymentRow", PixPaymentRow.class);
        // Unlike every other key, this one ends in Type, so a lookup with retryErrorRow returns
        // null.
        rowsList.put("retryErrorRowType", RetryErrorRow.class);
        // Adding a row type takes both an import and a put here; a put that reuses an existing key
        // would silently replace that entry.
        return rowsList;
    }
}
