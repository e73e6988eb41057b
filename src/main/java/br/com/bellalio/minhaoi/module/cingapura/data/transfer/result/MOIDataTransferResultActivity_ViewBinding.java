/*
 * Binds the activity's views and the back button's click after the base binding's constructor has
 * run. Each field comes from a required lookup by id, and the quoted field name is the text used
 * when a view is missing or of the wrong type. One lookup serves both the button field and its
 * click handler, and that view is kept for the binding's lifetime.
 */
package br.com.bellalio.minhaoi.module.cingapura.data.transfer.result;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIDataTransferResultActivity_ViewBinding extends MOIBaseActivity_ViewBinding {

    /**
     * Activity whose fields this binding assigns and whose click method it calls.
     */
    public MOIDataTransferResultActivity target;

    /**
     * Button view held by this binding after the click handler is attached to it.
     */
    public View backToBeginBtnView;

    public MOIDataTransferResultActivity_ViewBinding(MOIDataTransferResultActivity target, View view) {
        super(target, view);
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(view, R.id.moi_pack_purchase_result_icon, "field 'mIcon'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(view, R.id.moi_pack_purchase_result_title, "field 'mTitle'", TextView.class);
        target.mText = Utils.findRequiredViewAsType(view, R.id.moi_pack_purchase_text, "field 'mText'", TextView.class);
        target.mProtocol = Utils.findRequiredViewAsType(view, R.id.moi_pack_purchase_result_protocol_text, "field 'mProtocol'", TextView.class);
        target.mFranchisesContainer = Utils.findRequiredViewAsType(view, R.id.moi_data_transfer_franchies_container, "field 'mFranchisesContainer'", LinearLayout.class);
        target.mFranchise1Color = Utils.findRequiredViewAsType(view, R.id.moi_data_transfer_list_item_color, "field 'mFranchise1Color'", ImageView.class);
        target.mFranhise1Number = Utils.findRequiredViewAsType(view, R.id.moi_data_transfer_list_item_number, "field 'mFranhise1Number'", TextView.class);
        target.mFranhise1Name = Utils.findRequiredViewAsType(view, R.id.moi_data_transfer_list_item_name, "field 'mFranhise1Name'", TextView.class);
        target.mFranchise1Amount = Utils.findRequiredViewAsType(view, R.id.moi_data_transfer_list_item_gb, "field 'mFranchise1Amount'", TextView.class);
        target.mFranchise2Color = Utils.findRequiredViewAsType(view, R.id.moi_data_transfer_list_item2_color, "field 'mFranchise2Color'", ImageView.class);
        target.mFranhise2Number = Utils.findRequiredViewAsType(view, R.id.moi_data_transfer_list_item2_number, "field 'mFranhise2Number'", TextView.class);
        target.mFranhise2Name = Utils.findRequiredViewAsType(view, R.id.moi_data_transfer_list_item2_name, "field 'mFranhise2Name'", TextView.class);
        target.mFranchise2Amount = Utils.findRequiredViewAsType(view, R.id.moi_data_transfer_list_item2_gb, "field 'mFranchise2Amount'", TextView.class);

        // The description names both the field and the method, since this single view feeds both.
        View viewSuggestNumberBlock = Utils.findRequiredView(view, R.id.moi_pack_purchase_result_back_btn, "field 'mBackToBeginBtn' and method 'onBackToStartBtnClicked'");
        target.mBackToBeginBtn = Utils.castView(viewSuggestNumberBlock, R.id.moi_pack_purchase_result_back_btn, "field 'mBackToBeginBtn'", Button.class);
        backToBeginBtnView = viewSuggestNumberBlock;
        // The debouncing listener is handed to InstrumentationCallbacks with the button and
        // suppresses rapid repeat clicks; each accepted click goes on to onBackToStartBtnClicked.
        InstrumentationCallbacks.setOnClickListenerCalled(viewSuggestNumberBlock, new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackToStartBtnClicked(view);
            }
        });

    }
}
