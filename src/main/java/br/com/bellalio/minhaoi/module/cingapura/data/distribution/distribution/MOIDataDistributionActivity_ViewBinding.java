/*
 * Binds the activity's view fields to views looked up by id in the given source view and routes
 * apply button clicks to onApplyBtnClicked. Every lookup is required, so a missing or wrongly
 * typed view fails at binding time with a message naming the field.
 */
package br.com.bellalio.minhaoi.module.cingapura.data.distribution.distribution;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIDataDistributionActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOIDataDistributionActivity target;

  /**
   * Holds the apply button view that received the click listener.
   */
  public View view7f0a0316;

  public MOIDataDistributionActivity_ViewBinding(final MOIDataDistributionActivity target,
      View source) {
    // The base binding runs first, so inherited fields are set before this class's own.
    super(target, source);

    this.target = target;

    View view;
    target.mLayoutAlert = Utils.findRequiredViewAsType(source, R.id.moi_data_distribution_activity_distribute_alert_layout, "field 'mLayoutAlert'", LinearLayout.class);
    target.mLayoutDistributeGb = Utils.findRequiredViewAsType(source, R.id.moi_data_distribution_activity_distribute_gb_layout, "field 'mLayoutDistributeGb'", CardView.class);
    target.mTextTotalFranchise = Utils.findRequiredViewAsType(source, R.id.moi_data_distribution_activity_txt_total_franchise, "field 'mTextTotalFranchise'", TextView.class);
    target.mDataLeftContainer = Utils.findRequiredViewAsType(source, R.id.moi_data_distribution_data_left_container, "field 'mDataLeftContainer'", LinearLayout.class);
    target.mTextGb = Utils.findRequiredViewAsType(source, R.id.moi_data_ditribution_activity_txt_gb, "field 'mTextGb'", TextView.class);
    target.mTextGbUnit = Utils.findRequiredViewAsType(source, R.id.moi_data_ditribution_activity_txt_gb_unit, "field 'mTextGbUnit'", TextView.class);
    target.mTextToDistribute = Utils.findRequiredViewAsType(source, R.id.moi_data_ditribution_activity_txt_to_distribute, "field 'mTextToDistribute'", TextView.class);
    target.mImgCheck = Utils.findRequiredViewAsType(source, R.id.moi_data_distribution_activity_img_check, "field 'mImgCheck'", ImageView.class);
    // The button is found as a plain View first because the same view serves both the field and
    // the click binding; it is then cast to Button.
    view = Utils.findRequiredView(source, R.id.moi_data_ditribution_activity_btn_apply, "field 'mBtnApply' and method 'onApplyBtnClicked'");
    target.mBtnApply = Utils.castView(view, R.id.moi_data_ditribution_activity_btn_apply, "field 'mBtnApply'", Button.class);
    view7f0a0316 = view;
    // The debouncing listener drops rapid repeated taps. The listener is registered through the
    // instrumentation wrapper rather than set directly.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyBtnClicked();
      }
    });
  }
}
