/*
 * Binds the five view fields of a recharge item row holder to views found by id in the row's root
 * view. It also releases them again through unbind. Every lookup is required, so building a holder
 * from a layout that lacks any of these ids throws. unbind works once per binding.
 */
package br.com.bellalio.minhaoi.module.tv.recharge.payment.flow;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RechargeItemRecyclerViewAdapter$SPointRecyclerVH_ViewBinding implements Unbinder {
  public RechargeItemRecyclerViewAdapter.SPointRecyclerVH target;

  /**
   * Each field gets the view with the matching id, cast to the field's type. A wrong view type
   * fails here rather than at first use.
   */
  public RechargeItemRecyclerViewAdapter$SPointRecyclerVH_ViewBinding(RechargeItemRecyclerViewAdapter.SPointRecyclerVH target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.recharge_item_container, "field 'container'", RelativeLayout.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.recharge_item_radio_button, "field 'button'", AppCompatRadioButton.class);
    target.hdChannelsAvailable = Utils.findRequiredViewAsType(source, R.id.recharge_item_channels_count_label, "field 'hdChannelsAvailable'", TextView.class);
    target.formattedPrice = Utils.findRequiredViewAsType(source, R.id.recharge_item_formatted_price, "field 'formattedPrice'", TextView.class);
    target.billetPrice = Utils.findRequiredViewAsType(source, R.id.recharge_item_formatted_billet_price, "field 'billetPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first. A second unbind then sees
    // null and throws instead of touching the holder again.
    RechargeItemRecyclerViewAdapter.SPointRecyclerVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row views. Any later use of these fields in the holder
    // reads null.
    target.container = null;
    target.button = null;
    target.hdChannelsAvailable = null;
    target.formattedPrice = null;
    target.billetPrice = null;
  }
}
