/*
 * Connects CustomRechargeSnackbar's thirteen view fields to the views found in a source view by
 * id, each checked to be present and of the expected type, and clears them again on unbind. It is
 * created when the snackbar's init calls ButterKnife.bind.
 */
package br.com.bellalio.minhaoi.component.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomRechargeSnackbar_ViewBinding implements Unbinder {
  public CustomRechargeSnackbar target;

  /**
   * Each lookup throws if its id is missing or the view has another type, naming the field in the
   * message; all thirteen assignments happen here, so the snackbar's fields are usable as soon as
   * this constructor returns.
   */
  public CustomRechargeSnackbar_ViewBinding(CustomRechargeSnackbar target,
      View source) {
    this.target = target;

    target.fakeSnackbar = Utils.findRequiredViewAsType(source, R.id.fake_recarga_snackbar, "field 'fakeSnackbar'", RelativeLayout.class);
    target.recargaTotalLabel = Utils.findRequiredViewAsType(source, R.id.recarga_total_label, "field 'recargaTotalLabel'", TextView.class);
    target.recargaTotalPrice = Utils.findRequiredViewAsType(source, R.id.recarga_total_price, "field 'recargaTotalPrice'", TextView.class);
    target.recargaDetalhesTextButton = Utils.findRequiredViewAsType(source, R.id.recarga_detalhes_text_view, "field 'recargaDetalhesTextButton'", TextView.class);
    target.continuar = Utils.findRequiredViewAsType(source, R.id.recarga_continuar_button, "field 'continuar'", Button.class);
    target.fakeDetails = Utils.findRequiredViewAsType(source, R.id.fake_snackbar_details_view, "field 'fakeDetails'", RelativeLayout.class);
    target.fakePlanLabel = Utils.findRequiredViewAsType(source, R.id.fake_snackbar_details_plan_label, "field 'fakePlanLabel'", TextView.class);
    target.fakePlanValue = Utils.findRequiredViewAsType(source, R.id.fake_snackbar_details_plan_value, "field 'fakePlanValue'", TextView.class);
    target.fakePkgLabel = Utils.findRequiredViewAsType(source, R.id.fake_snackbar_details_extra_pkg_label, "field 'fakePkgLabel'", TextView.class);
    target.fakePkgValue = Utils.findRequiredViewAsType(source, R.id.fake_snackbar_details_extra_pkg_value, "field 'fakePkgValue'", TextView.class);
    target.fakeExtraLabel = Utils.findRequiredViewAsType(source, R.id.fake_snackbar_details_extra_label, "field 'fakeExtraLabel'", TextView.class);
    target.fakeExtraValue = Utils.findRequiredViewAsType(source, R.id.fake_snackbar_details_extra_value, "field 'fakeExtraValue'", TextView.class);
    target.billetDiscountRatioLabel = Utils.findRequiredViewAsType(source, R.id.recarga_billet_discount_textview, "field 'billetDiscountRatioLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomRechargeSnackbar target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, so the snackbar no longer holds its child views;
    // using any of them after unbind fails with a null reference.
    target.fakeSnackbar = null;
    target.recargaTotalLabel = null;
    target.recargaTotalPrice = null;
    target.recargaDetalhesTextButton = null;
    target.continuar = null;
    target.fakeDetails = null;
    target.fakePlanLabel = null;
    target.fakePlanValue = null;
    target.fakePkgLabel = null;
    target.fakePkgValue = null;
    target.fakeExtraLabel = null;
    target.fakeExtraValue = null;
    target.billetDiscountRatioLabel = null;
  }
}
