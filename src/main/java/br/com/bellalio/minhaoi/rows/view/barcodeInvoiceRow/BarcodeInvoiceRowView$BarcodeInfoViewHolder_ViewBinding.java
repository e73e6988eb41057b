/*
 * Connects a BarcodeInfoViewHolder's seven fields to the views of an inflated barcode layout. The
 * constructor looks up each view by id under source and casts it to the field's type. unbind
 * reverses this by clearing every field and dropping the holder reference.
 */
package br.com.bellalio.minhaoi.rows.view.barcodeInvoiceRow;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BarcodeInvoiceRowView$BarcodeInfoViewHolder_ViewBinding implements Unbinder {
  private BarcodeInvoiceRowView.BarcodeInfoViewHolder target;

  public BarcodeInvoiceRowView$BarcodeInfoViewHolder_ViewBinding(
      BarcodeInvoiceRowView.BarcodeInfoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, so the
    // layout must contain all seven views; the quoted field name appears only in that error
    // message.
    target.dueDateText = Utils.findRequiredViewAsType(source, R.id.text_view_row_due_date, "field 'dueDateText'", TextView.class);
    target.valueText = Utils.findRequiredViewAsType(source, R.id.text_view_row_value, "field 'valueText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.text_view_row_status, "field 'statusText'", TextView.class);
    target.barcodeText = Utils.findRequiredViewAsType(source, R.id.barcode_text_view, "field 'barcodeText'", TextView.class);
    target.copyButton = Utils.findRequiredViewAsType(source, R.id.copyButton, "field 'copyButton'", Button.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", Button.class);
    target.debitAlert = Utils.findRequiredViewAsType(source, R.id.debit_alert, "field 'debitAlert'", TextView.class);
  }

  @Override
  public void unbind() {
    BarcodeInvoiceRowView.BarcodeInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above instead of
    // clearing the fields twice.
    this.target = null;

    target.dueDateText = null;
    target.valueText = null;
    target.statusText = null;
    target.barcodeText = null;
    target.copyButton = null;
    target.shareButton = null;
    target.debitAlert = null;
  }
}
