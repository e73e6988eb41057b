/*
 * Binds the activity's views after the base binding has run. Every lookup is required, so a layout
 * missing any of these ids fails at bind time instead of later. The two buttons also get click
 * listeners that call seeBtnClicked and distributeBtnClicked on the activity.
 */
package br.com.bellalio.minhaoi.module.cingapura.data.distribution.visualizer;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIDataDistributionVisualizerActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOIDataDistributionVisualizerActivity target;

  public View view7f0a0315;

  public View view7f0a035b;

  public MOIDataDistributionVisualizerActivity_ViewBinding(
      final MOIDataDistributionVisualizerActivity target, View source) {
    // The base binding fills the inherited fields before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.moi_dt_dist_layout_root, "field 'mLayoutRoot'", LinearLayout.class);
    target.mLayoutNextDistribution = Utils.findRequiredViewAsType(source, R.id.moi_dt_dist_layout_next_distribution, "field 'mLayoutNextDistribution'", CardView.class);
    target.mTxtNextDistribution = Utils.findRequiredViewAsType(source, R.id.moi_dt_dist_txt_next_distribution, "field 'mTxtNextDistribution'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.moi_data_distribution_visualizer_btn_see, "field 'mBtnSee' and method 'seeBtnClicked'");
    target.mBtnSee = Utils.castView(view, R.id.moi_data_distribution_visualizer_btn_see, "field 'mBtnSee'", Button.class);
    view7f0a0315 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so near-simultaneous taps trigger one call.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeBtnClicked();
      }
    });
    // mDataDivisionBar has no lookup here; the activity finds it itself.
    target.mTxtTotalFranchise = Utils.findRequiredViewAsType(source, R.id.moi_dt_dist_txt_total_franchise, "field 'mTxtTotalFranchise'", TextView.class);
    target.mDataRecycler = Utils.findRequiredViewAsType(source, R.id.moi_dt_dist_data_recycler, "field 'mDataRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.moi_dt_dist_btn_distribute, "field 'mBtnDistribute' and method 'distributeBtnClicked'");
    target.mBtnDistribute = Utils.castView(view, R.id.moi_dt_dist_btn_distribute, "field 'mBtnDistribute'", Button.class);
    view7f0a035b = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.distributeBtnClicked();
      }
    });
    target.mTxtAvailability = Utils.findRequiredViewAsType(source, R.id.moi_dt_dist_txt_availability, "field 'mTxtAvailability'", TextView.class);
  }
}
