/*
 * Connects the fragment's annotated fields to the views of its inflated layout, after the base
 * class has bound its own fields. unbind clears those fields again, so the fragment holds no views
 * once its view is gone.
 */
package br.com.bellalio.minhaoi.module.homepre.menu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.bellalio.minhaoi.R;

import butterknife.internal.Utils;

public class MOIHomePreWithProductFragment_ViewBinding extends MOIHomePreBaseProductFragment_ViewBinding {
    /**
     * Kept until unbind so the same fragment's fields can be cleared.
     */
    public MOIHomePreWithProductFragment target;

    public MOIHomePreWithProductFragment_ViewBinding(MOIHomePreWithProductFragment target, View source) {
        // The base binding runs first and fills the fields that the parent fragment declares.
        super(target, source);

        this.target = target;

        // A required lookup fails at once if the layout lacks the id or holds a view of a
        // different type.
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_base_product_view_flipper, "field 'viewFlipper'", ViewFlipper.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_with_product_title_textview, "field 'mUserName'", TextView.class);
        target.mMessage = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_with_product_subtitle_textview, "field 'mMessage'", TextView.class);
        target.mAutoPositivationLoadingMessage = Utils.findRequiredViewAsType(source, R.id.text_view_identify, "field 'mAutoPositivationLoadingMessage'", TextView.class);
        target.mWifiMessageIcon = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_with_product_wifi_icon, "field 'mWifiMessageIcon'", ImageView.class);
        target.mWifiMessageTitle = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_with_product_wifi_title, "field 'mWifiMessageTitle'", TextView.class);
        target.mWifiMessageText = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_with_product_turn_off_text, "field 'mWifiMessageText'", TextView.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_with_product_button, "field 'mButton'", Button.class);
        target.mChooseAuth = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_with_product_choose_auth_spinner, "field 'mChooseAuth'", Spinner.class);
        target.wifiLayout = Utils.findRequiredViewAsType(source, R.id.wifi_container, "field 'wifiLayout'", ConstraintLayout.class);
        // divider is a plain View, so it needs no typed lookup.
        target.divider = Utils.findRequiredView(source, R.id.divider_with_product, "field 'divider'");
    }

    @Override
    public void unbind() {
        MOIHomePreWithProductFragment target = this.target;
        this.target = null;

        target.viewFlipper = null;
        target.mUserName = null;
        target.mMessage = null;
        target.mAutoPositivationLoadingMessage = null;
        target.mWifiMessageIcon = null;
        target.mWifiMessageTitle = null;
        target.mWifiMessageText = null;
        target.mButton = null;
        target.mChooseAuth = null;
        target.wifiLayout = null;
        target.divider = null;

        // The base fields are cleared last, in reverse order of binding.
        super.unbind();
    }

}
