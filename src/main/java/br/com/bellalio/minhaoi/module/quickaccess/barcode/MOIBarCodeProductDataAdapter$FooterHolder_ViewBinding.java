/*
 * Wires the footer holder's thirteen view fields to views in the footer row layout and clears them
 * again on unbind. The constructor fills each field on the target from the source view by resource
 * id, so the layout must contain every listed id. unbind releases the binder's reference to the
 * target, nulls those same fields, and may run only once.
 */
package br.com.bellalio.minhaoi.module.quickaccess.barcode;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOIBarCodeProductDataAdapter$FooterHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and unbind resets it to null, which is how a
   * second unbind is detected.
   */
  public MOIBarCodeProductDataAdapter.FooterHolder target;

  public MOIBarCodeProductDataAdapter$FooterHolder_ViewBinding(MOIBarCodeProductDataAdapter.FooterHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the source view tree for the id and casts the result to the given
    // class. If the view is missing or has another type, ButterKnife throws an exception naming
    // the quoted field, so the layout and the holder must stay in step.
    target.simpleMessageContainer = Utils.findRequiredViewAsType(source, R.id.moi_barcode_footer_simple_message_container, "field 'simpleMessageContainer'", ConstraintLayout.class);
    target.footerMessageContainer = Utils.findRequiredViewAsType(source, R.id.moi_barcode_footer_message_container, "field 'footerMessageContainer'", ConstraintLayout.class);
    target.automaticDebitContainer = Utils.findRequiredViewAsType(source, R.id.moi_barcode_footer_automatic_debit_container, "field 'automaticDebitContainer'", ConstraintLayout.class);
    target.linksContainer = Utils.findRequiredViewAsType(source, R.id.moi_barcode_footer_links_container, "field 'linksContainer'", ConstraintLayout.class);
    target.clickToCallContainer = Utils.findRequiredViewAsType(source, R.id.moi_barcode_footer_call_me_container, "field 'clickToCallContainer'", ConstraintLayout.class);
    target.simpleMessageText = Utils.findRequiredViewAsType(source, R.id.moi_barcode_footer_simple_message, "field 'simpleMessageText'", TextView.class);
    target.footerMessageText = Utils.findRequiredViewAsType(source, R.id.moi_barcode_footer_message, "field 'footerMessageText'", TextView.class);
    target.clickToCall = Utils.findRequiredViewAsType(source, R.id.moi_barcode_footer_call_me_button, "field 'clickToCall'", TextView.class);
    target.clickToCallInternetInfo = Utils.findRequiredViewAsType(source, R.id.moi_barcode_footer_call_internet_text, "field 'clickToCallInternetInfo'", TextView.class);
    target.newBillingTextLink = Utils.findRequiredViewAsType(source, R.id.moi_barcode_footer_links_billing, "field 'newBillingTextLink'", TextView.class);
    target.automaticDebitTextLink = Utils.findRequiredViewAsType(source, R.id.moi_barcode_footer_links_automatic_debit, "field 'automaticDebitTextLink'", TextView.class);
    target.digitalInvoiceTextLink = Utils.findRequiredViewAsType(source, R.id.moi_barcode_footer_links_digital_invoice, "field 'digitalInvoiceTextLink'", TextView.class);
    // The banner slot is looked up as a FrameLayout; the adapter later empties it and adds the
    // banner view into it.
    target.oiAdsBannerLayoutContainer = Utils.findRequiredViewAsType(source, R.id.moi_barcode_footer_banner_container, "field 'oiAdsBannerLayoutContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MOIBarCodeProductDataAdapter.FooterHolder target = this.target;
    // A second unbind finds target already null and throws, so each binder can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the holder referencing the inflated views; any field added
    // to the constructor needs a matching line here.
    target.simpleMessageContainer = null;
    target.footerMessageContainer = null;
    target.automaticDebitContainer = null;
    target.linksContainer = null;
    target.clickToCallContainer = null;
    target.simpleMessageText = null;
    target.footerMessageText = null;
    target.clickToCall = null;
    target.clickToCallInternetInfo = null;
    target.newBillingTextLink = null;
    target.automaticDebitTextLink = null;
    target.digitalInvoiceTextLink = null;
    target.oiAdsBannerLayoutContainer = null;
  }
}
