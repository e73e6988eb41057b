/*
 * Binds the twelve views of the invoice list card into an InvoiceListRowVH and releases them on
 * unbind. The holder's constructor starts these lookups, after which bind fills title, subtitle,
 * alert, tag, total, the invoice items and the months warning through these fields. Lookups run in
 * declaration order and the first missing or mistyped view throws, so the card layout must carry
 * every id below.
 */
package br.com.bellalio.minhaoi.rows.view.invoicesList;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

// Generated code from Butter Knife. Do not modify!
public class InvoiceListView$InvoiceListRowVH_ViewBinding implements Unbinder {
  private InvoiceListView.InvoiceListRowVH target;

  public InvoiceListView$InvoiceListRowVH_ViewBinding(InvoiceListView.InvoiceListRowVH target, View source) {
    this.target = target;

    // The root must be an AndroidX CardView or a subclass of it, or this typed lookup fails.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.invoice_list_root_card, "field 'rootView'", CardView.class);
    target.alertView = Utils.findRequiredViewAsType(source, R.id.invoice_list_alert_view, "field 'alertView'", LinearLayout.class);
    target.totalValueView = Utils.findRequiredViewAsType(source, R.id.invoice_list_total_value_view, "field 'totalValueView'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.invoice_list_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.invoice_list_subtitle, "field 'subtitle'", TextView.class);
    target.alertMessage = Utils.findRequiredViewAsType(source, R.id.invoice_list_alert_message, "field 'alertMessage'", TextView.class);
    target.tagMessage = Utils.findRequiredViewAsType(source, R.id.invoice_list_tag, "field 'tagMessage'", TextView.class);
    target.totalValueLabel = Utils.findRequiredViewAsType(source, R.id.invoice_list_total_value_label, "field 'totalValueLabel'", TextView.class);
    target.totalValue = Utils.findRequiredViewAsType(source, R.id.invoice_list_total_value, "field 'totalValue'", TextView.class);
    target.monthsWarning = Utils.findRequiredViewAsType(source, R.id.invoice_list_warning_14_months, "field 'monthsWarning'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.row_invoice_list_icon, "field 'icon'", ImageView.class);
    // The invoice items container is typed as a LinearLayout, into which createChildren adds one
    // child view per invoice.
    target.invoicesRecyclerList = Utils.findRequiredViewAsType(source, R.id.invoices_recycler_list, "field 'invoicesRecyclerList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InvoiceListView.InvoiceListRowVH target = this.target;
    // Throws if unbind already ran, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the card's views so they can be
    // collected with the layout.
    target.rootView = null;
    target.alertView = null;
    target.totalValueView = null;
    target.title = null;
    target.subtitle = null;
    target.alertMessage = null;
    target.tagMessage = null;
    target.totalValueLabel = null;
    target.totalValue = null;
    target.monthsWarning = null;
    target.icon = null;
    target.invoicesRecyclerList = null;
  }
}
