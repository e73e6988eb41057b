/*
 * Binds the TV service request screen's views onto its activity. The base binding runs first. Then
 * each required view is found by id in the source view, cast to its expected type and stored in
 * the matching activity field. The confirm button is also wired so that a tap reaches the
 * activity's confirm handler.
 */
package br.com.bellalio.minhaoi.module.tv.services;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIRequestTvServiceActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOIRequestTvServiceActivity target;

  public View viewBtnConfirm;

  public MOIRequestTvServiceActivity_ViewBinding(final MOIRequestTvServiceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.moi_tv_service_root_container, "field 'mLayoutRoot'", LinearLayout.class);
    target.mInfoContainer = Utils.findRequiredViewAsType(source, R.id.moi_tv_service_warning_container, "field 'mInfoContainer'", LinearLayout.class);
    target.mInfoText = Utils.findRequiredViewAsType(source, R.id.moi_tv_service_warning_text, "field 'mInfoText'", TextView.class);
    target.mPlanName = Utils.findRequiredViewAsType(source, R.id.moi_tv_service_plan_name, "field 'mPlanName'", TextView.class);
    target.mContractNumber = Utils.findRequiredViewAsType(source, R.id.moi_tv_service_contract_number, "field 'mContractNumber'", TextView.class);
    target.mServiceDescription = Utils.findRequiredViewAsType(source, R.id.moi_tv_service_service_description, "field 'mServiceDescription'", TextView.class);
    // The button is looked up once as a plain View so one reference serves both the typed field
    // and the click listener. The description string names both uses if the id cannot be found.
    View view = Utils.findRequiredView(source, R.id.moi_tv_service_btn_confirm, "field 'mBtnConfirm' and method 'confirmBtnClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.moi_tv_service_btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewBtnConfirm = view;
    // The debouncing listener filters out rapid repeated taps before confirmBtnClicked is called
    // on the activity.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmBtnClicked();
      }
    });
  }
}
