/*
 * Wires the confirmation screen's views. The superclass constructor binds the base activity's
 * views first. Each view is then looked up in source by id and stored in the target's fields, and
 * the lookup fails if a view is missing or has the wrong type. The go-back button also gets a
 * debounced click listener that calls gobackBtnClicked.
 */
package br.com.bellalio.minhaoi.module.cingapura.data.distribution.confirmed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIDataDistributionConfirmedActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOIDataDistributionConfirmedActivity target;

  public View view7f0a0306;

  public MOIDataDistributionConfirmedActivity_ViewBinding(
      final MOIDataDistributionConfirmedActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTxtMsg = Utils.findRequiredViewAsType(source, R.id.moi_data_distribution_confirmed_activity_txt_msg, "field 'mTxtMsg'", TextView.class);
    target.mTxtProtocol = Utils.findRequiredViewAsType(source, R.id.moi_data_distribution_confirmed_activity_txt_protocol, "field 'mTxtProtocol'", TextView.class);
    target.mTxtTotalFranchise = Utils.findRequiredViewAsType(source, R.id.moi_data_distribution_confirmed_activity_txt_total_franchise, "field 'mTxtTotalFranchise'", TextView.class);
    target.mDataRecycler = Utils.findRequiredViewAsType(source, R.id.moi_data_distribution_confirmed_activity_data_recycler, "field 'mDataRecycler'", RecyclerView.class);
    // The button is looked up once because it serves both the field and the click method, so it is
    // found first and then cast for the field.
    view = Utils.findRequiredView(source, R.id.moi_data_distribution_confirmed_activity_btn_goback, "field 'mBtnGoback' and method 'gobackBtnClicked'");
    target.mBtnGoback = Utils.castView(view, R.id.moi_data_distribution_confirmed_activity_btn_goback, "field 'mBtnGoback'", Button.class);
    view7f0a0306 = view;
    // The listener is registered through the instrumentation callback, and the debouncing listener
    // ignores clicks that arrive in quick succession, so a double tap runs gobackBtnClicked once.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gobackBtnClicked();
      }
    });

  }
}
