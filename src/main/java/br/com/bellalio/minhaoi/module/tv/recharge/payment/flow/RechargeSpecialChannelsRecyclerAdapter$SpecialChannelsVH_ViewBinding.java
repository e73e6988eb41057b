/*
 * Binds the five view fields of a special channel row holder to views found by id in the row's
 * root view, and clears them on unbind. All lookups are required, so a row layout missing any id
 * throws at construction. unbind may be called once; the second call throws.
 */
package br.com.bellalio.minhaoi.module.tv.recharge.payment.flow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RechargeSpecialChannelsRecyclerAdapter$SpecialChannelsVH_ViewBinding implements Unbinder {
  public RechargeSpecialChannelsRecyclerAdapter.SpecialChannelsVH target;

  public RechargeSpecialChannelsRecyclerAdapter$SpecialChannelsVH_ViewBinding(RechargeSpecialChannelsRecyclerAdapter.SpecialChannelsVH target,
      View source) {
    // The holder is kept so that unbind clears the same object.
    this.target = target;

    // Each typed lookup casts the found view to the field's type, and a mismatch throws here.
    target.parent = Utils.findRequiredViewAsType(source, R.id.item_special_channel_container, "field 'parent'", RelativeLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_movie_special_channel_add, "field 'checkBox'", AppCompatCheckBox.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.item_special_channel_image, "field 'image'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_special_channel_price, "field 'price'", TextView.class);
    // The separator is looked up without a type cast, so any view type with this id is accepted.
    target.separator = Utils.findRequiredView(source, R.id.special_channel_separator, "field 'separator'");
  }

  @Override
  public void unbind() {
    // The target field is cleared before the views, so a repeated unbind finds null and throws
    // "Bindings already cleared.".
    RechargeSpecialChannelsRecyclerAdapter.SpecialChannelsVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's view references. The holder must not be used through these fields
    // afterwards.
    target.parent = null;
    target.checkBox = null;
    target.image = null;
    target.price = null;
    target.separator = null;
  }
}
