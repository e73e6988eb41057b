/*
 * Binds the TV service success screen. After the base binding, the four text views and the back
 * button are found by id in the source view, cast to their types and assigned to the activity's
 * fields. A tap on the back button is forwarded to gobackBtnClicked.
 */
package br.com.bellalio.minhaoi.module.tv.services.success;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOITvServiceSuccessActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOITvServiceSuccessActivity target;

  public View viewBtnGoback;

  public MOITvServiceSuccessActivity_ViewBinding(final MOITvServiceSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTxtMsg = Utils.findRequiredViewAsType(source, R.id.moi_tv_success_txt_msg, "field 'mTxtMsg'", TextView.class);
    target.mDateMsg = Utils.findRequiredViewAsType(source, R.id.moi_tv_success_date, "field 'mDateMsg'", TextView.class);
    target.mContract = Utils.findRequiredViewAsType(source, R.id.moi_tv_success_tv_contract, "field 'mContract'", TextView.class);
    target.mTxtProtocol = Utils.findRequiredViewAsType(source, R.id.moi_tv_success_txt_protocol, "field 'mTxtProtocol'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.moi_tv_success_btn_goback, "field 'mBtnGoback' and method 'gobackBtnClicked'");
    target.mBtnGoback = Utils.castView(view, R.id.moi_tv_success_btn_goback, "field 'mBtnGoback'", Button.class);
    viewBtnGoback = view;
    // The debouncing listener filters out rapid repeated taps before gobackBtnClicked, which ends
    // with onBackPressed, is called.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gobackBtnClicked();
      }
    });
  }
}
