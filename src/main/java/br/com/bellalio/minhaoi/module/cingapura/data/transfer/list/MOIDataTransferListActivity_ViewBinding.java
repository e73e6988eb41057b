/*
 * Assigns MOIDataTransferListActivity's view fields from the given layout root and attaches its
 * two click handlers, after the base binding runs. Each lookup goes through a required-view helper
 * that takes a description of the field, so a missing id or wrong type fails at bind time and
 * names that field. The two clickable views are stored and given DebouncingOnClickListener
 * instances, passed through InstrumentationCallbacks.setOnClickListenerCalled, which forward to
 * refreshScreenBtnClicked and distributeBtnClicked.
 */
package br.com.bellalio.minhaoi.module.cingapura.data.transfer.list;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.github.curioustechizen.ago.RelativeTimeTextView;

public class MOIDataTransferListActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
    public MOIDataTransferListActivity target;
    public View view7f0a0341;
    public View view7f0a0321;

    public MOIDataTransferListActivity_ViewBinding(final MOIDataTransferListActivity target, View source) {
        super(target, source);
        this.target = target;
        // Reused for each clickable lookup: the view is found untyped once, then cast to the field
        // type, stored, and given its listener.
        View view;
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_root, "field 'mRootLayout'", CoordinatorLayout.class);
        target.mlastTransfer = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_last_transfer, "field 'mlastTransfer'", TextView.class);
        target.mTransferTitle = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_title, "field 'mTransferTitle'", TextView.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mRefreshTime = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_refresh_time, "field 'mRefreshTime'", RelativeTimeTextView.class);
        view = Utils.findRequiredView(source, R.id.moi_data_transfer_refresh_button, "field 'mRefreshButton' and method 'refreshScreenBtnClicked'");
        target.mRefreshButton = Utils.castView(view, R.id.moi_data_transfer_refresh_button, "field 'mRefreshButton'", TextView.class);
        view7f0a0341 = view;
        // Forwards each accepted click on the refresh button to the activity.
        InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshScreenBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.moi_data_transfer_confirm_btn, "field 'mConfirmButton' and method 'distributeBtnClicked'");
        target.mConfirmButton = Utils.castView(view, R.id.moi_data_transfer_confirm_btn, "field 'mConfirmButton'", Button.class);
        view7f0a0321 = view;
        // Forwards each accepted click on the confirm button to the activity's validation and
        // navigation.
        InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.distributeBtnClicked();
            }
        });
    }
}
