/*
 * Connects the offer row's ViewHolder to the views of an inflated row, and later lets go of them.
 * The constructor looks up each view by id under the given source view and stores it in the
 * matching holder field. unbind clears those same fields. The binding keeps a reference to the
 * holder until unbind is called, and unbind may be called only once.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.prepaid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOPChangeOfferPrepaidVoiceDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, which marks the bindings
   * as cleared.
   */
  private MOPChangeOfferPrepaidVoiceDataAdapter.ViewHolder target;

  /**
   * This must run on the UI thread. source is the row's root view, so every id looked up here has
   * to exist inside that layout.
   */
  @UiThread
  public MOPChangeOfferPrepaidVoiceDataAdapter$ViewHolder_ViewBinding(
      MOPChangeOfferPrepaidVoiceDataAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing id,
    // or a view of another type, fails at once with an exception whose message uses the quoted
    // field description, so a layout change breaks at holder creation rather than later in bind.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.mop_voice_data_offer_container, "field 'mContainer'", ConstraintLayout.class);
    target.offerName = Utils.findRequiredViewAsType(source, R.id.mop_voice_data_offer_row_offer_name, "field 'offerName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.mop_voice_data_offer_row_title, "field 'title'", TextView.class);
    target.container1 = Utils.findRequiredViewAsType(source, R.id.mop_voice_data_offer_item1, "field 'container1'", ConstraintLayout.class);
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.mop_voice_data_offer_row_icon1, "field 'icon1'", ImageView.class);
    target.value1 = Utils.findRequiredViewAsType(source, R.id.mop_voice_data_offer_row_value1, "field 'value1'", TextView.class);
    target.unit1 = Utils.findRequiredViewAsType(source, R.id.mop_voice_data_offer_row_unit1, "field 'unit1'", TextView.class);
    target.container2 = Utils.findRequiredViewAsType(source, R.id.mop_voice_data_offer_item2, "field 'container2'", ConstraintLayout.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.mop_voice_data_offer_row_icon2, "field 'icon2'", ImageView.class);
    target.value2 = Utils.findRequiredViewAsType(source, R.id.mop_voice_data_offer_row_value2, "field 'value2'", TextView.class);
    target.unit2 = Utils.findRequiredViewAsType(source, R.id.mop_voice_data_offer_row_unit2, "field 'unit2'", TextView.class);
    target.container3 = Utils.findRequiredViewAsType(source, R.id.mop_voice_data_offer_item3, "field 'container3'", ConstraintLayout.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.mop_voice_data_offer_row_icon3, "field 'icon3'", ImageView.class);
    target.value3 = Utils.findRequiredViewAsType(source, R.id.mop_voice_data_offer_row_value3, "field 'value3'", TextView.class);
    target.unit3 = Utils.findRequiredViewAsType(source, R.id.mop_voice_data_offer_row_unit3, "field 'unit3'", TextView.class);
    target.container4 = Utils.findRequiredViewAsType(source, R.id.mop_voice_data_offer_item4, "field 'container4'", ConstraintLayout.class);
    target.icon4 = Utils.findRequiredViewAsType(source, R.id.mop_voice_data_offer_row_icon4, "field 'icon4'", ImageView.class);
    target.value4 = Utils.findRequiredViewAsType(source, R.id.mop_voice_data_offer_row_value4, "field 'value4'", TextView.class);
    target.unit4 = Utils.findRequiredViewAsType(source, R.id.mop_voice_data_offer_row_unit4, "field 'unit4'", TextView.class);
    target.observation = Utils.findRequiredViewAsType(source, R.id.mop_voice_data_offer_row_obs, "field 'observation'", TextView.class);
    // The current-offer marker is looked up under its own id, not the mop_voice_data_offer prefix
    // that the other views share.
    target.currentOffer = Utils.findRequiredViewAsType(source, R.id.mop_data_offer_current, "field 'currentOffer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOPChangeOfferPrepaidVoiceDataAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row's views. This list must match
    // the constructor's, or a view stays referenced.
    target.mContainer = null;
    target.offerName = null;
    target.title = null;
    target.container1 = null;
    target.icon1 = null;
    target.value1 = null;
    target.unit1 = null;
    target.container2 = null;
    target.icon2 = null;
    target.value2 = null;
    target.unit2 = null;
    target.container3 = null;
    target.icon3 = null;
    target.value3 = null;
    target.unit3 = null;
    target.container4 = null;
    target.icon4 = null;
    target.value4 = null;
    target.unit4 = null;
    target.observation = null;
    target.currentOffer = null;
  }
}
