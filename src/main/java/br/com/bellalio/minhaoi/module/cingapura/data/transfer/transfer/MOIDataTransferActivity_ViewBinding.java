/*
 * Binds the views of MOIDataTransferActivity's layout to the activity's fields and connects five
 * clickable views to its handler methods. The constructor runs once per binding. It lets the base
 * binding run first, then looks up each view by id in source and casts it to the field's type. For
 * the clickable views it installs a DebouncingOnClickListener that forwards to the matching
 * activity method, and it also keeps each of those views in one of its own fields.
 */
package br.com.bellalio.minhaoi.module.cingapura.data.transfer.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.github.curioustechizen.ago.RelativeTimeTextView;

public class MOIDataTransferActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled and whose click methods are called.
   */
  public MOIDataTransferActivity target;

  /**
   * Each of these five view fields holds one of the views that gets a click listener in the
   * constructor.
   */
  public View view7f0a034a;

  public View view7f0a034c;

  public View view7f0a0343;

  public View view7f0a0321;

  public View view7f0a0346;

  public MOIDataTransferActivity_ViewBinding(MOIDataTransferActivity target, View source) {
    // The base binding handles the views declared by the base activity before this class adds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, with the quoted description in its message, if the
    // id is not found in source or the view is not of the given class. A layout change that drops
    // or retypes one of these ids therefore fails here, at bind time.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_root, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mContainerView = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_container, "field 'mContainerView'", ScrollView.class);
    target.mExchangeSeekBar = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_seekbar, "field 'mExchangeSeekBar'", SeekBar.class);
    target.mName1TextView = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_name1_textview, "field 'mName1TextView'", TextView.class);
    target.mNumber1TextView = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_number1_textview, "field 'mNumber1TextView'", TextView.class);
    target.mValue1TextView = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_value1_textview, "field 'mValue1TextView'", TextView.class);
    target.mUnit1TextView = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_unit1_textview, "field 'mUnit1TextView'", TextView.class);
    target.mName2TextView = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_name2_textview, "field 'mName2TextView'", TextView.class);
    target.mNumber2TextView = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_number2_textview, "field 'mNumber2TextView'", TextView.class);
    target.mValue2TextView = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_value2_textview, "field 'mValue2TextView'", TextView.class);
    target.mUnit2TextView = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_unit2_textview, "field 'mUnit2TextView'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast for the field, so the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.moi_data_transfer_reset_btn, "field 'mResetBtn' and method 'resetBtnClicked'");
    target.mResetBtn = Utils.castView(view, R.id.moi_data_transfer_reset_btn, "field 'mResetBtn'", Button.class);
    view7f0a0343 = view;
    // DebouncingOnClickListener filters out rapid repeated taps before doClick runs. The listener
    // is registered through InstrumentationCallbacks rather than by a direct setter call.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.moi_data_transfer_confirm_btn, "field 'mConfirmBtn' and method 'transferBtnClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.moi_data_transfer_confirm_btn, "field 'mConfirmBtn'", Button.class);
    view7f0a0321 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transferBtnClicked();
      }
    });
    target.mLastUpdateTextView = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_last_update, "field 'mLastUpdateTextView'", RelativeTimeTextView.class);
    target.mRate1 = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_rate1_textview, "field 'mRate1'", TextView.class);
    target.mRate2 = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_rate2_textview, "field 'mRate2'", TextView.class);
    // The view with the terms-link id is bound to the mRefreshBtn field as a TextView, and its
    // clicks go to refreshBtnClicked.
    view = Utils.findRequiredView(source, R.id.moi_data_transfer_terms_link, "field 'mRefreshBtn' and method 'refreshBtnClicked'");
    target.mRefreshBtn = Utils.castView(view, R.id.moi_data_transfer_terms_link, "field 'mRefreshBtn'", TextView.class);
    view7f0a0346 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshBtnClicked();
      }
    });
    // The two value containers are click targets only and are not assigned to any field of target.
    view = Utils.findRequiredView(source, R.id.moi_data_transfer_value1_container, "method 'value1Clicked'");
    view7f0a034a = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.value1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.moi_data_transfer_value2_container, "method 'value2Clicked'");
    view7f0a034c = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.value2Clicked();
      }
    });
  }
}
