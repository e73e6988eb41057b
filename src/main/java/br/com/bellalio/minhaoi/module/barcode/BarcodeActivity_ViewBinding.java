/*
 * Connects BarcodeActivity's seven view fields to their widgets. The base class binds its own
 * views first; then each view is looked up by id in the source view and assigned to the activity
 * field of the same name.
 */
package br.com.bellalio.minhaoi.module.barcode;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class BarcodeActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public BarcodeActivity target;

  public BarcodeActivity_ViewBinding(BarcodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has the wrong type, and its error
    // message includes the quoted field name.
    target.dueDateText = Utils.findRequiredViewAsType(source, R.id.text_view_row_due_date, "field 'dueDateText'", TextView.class);
    target.valueText = Utils.findRequiredViewAsType(source, R.id.text_view_row_value, "field 'valueText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.text_view_row_status, "field 'statusText'", TextView.class);
    target.barcodeText = Utils.findRequiredViewAsType(source, R.id.barcode_text_view, "field 'barcodeText'", TextView.class);
    target.copyButton = Utils.findRequiredViewAsType(source, R.id.copyButton, "field 'copyButton'", Button.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", Button.class);
    target.debitAlertLabel = Utils.findRequiredViewAsType(source, R.id.debit_alert, "field 'debitAlertLabel'", TextView.class);
  }
}
