/*
 * Connects MOIChangeDueDateActivity to its layout by storing the containers, texts, spinner and
 * save button into its fields. It forwards the spinner's item selections to spinnerItemSelected as
 * a position, and save clicks to saveBtnClicked. Every lookup is required, so a layout lacking any
 * of these ids makes binding throw.
 */
package br.com.bellalio.minhaoi.module.duedate.change;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIChangeDueDateActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOIChangeDueDateActivity target;

  public View view7f0a015a;

  public View view7f0a0159;

  public MOIChangeDueDateActivity_ViewBinding(final MOIChangeDueDateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.due_date_change_root_container, "field 'mRootContainer'", LinearLayout.class);
    target.mWarningContainer = Utils.findRequiredViewAsType(source, R.id.due_date_change_warning_container, "field 'mWarningContainer'", LinearLayout.class);
    target.mWarningText = Utils.findRequiredViewAsType(source, R.id.due_date_change_warning_text, "field 'mWarningText'", TextView.class);
    target.mMainDueDateChangeContainer = Utils.findRequiredViewAsType(source, R.id.due_date_change_main_container, "field 'mMainDueDateChangeContainer'", LinearLayout.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.due_date_change_product_name, "field 'mProductName'", TextView.class);
    target.mProductMsisdn = Utils.findRequiredViewAsType(source, R.id.due_date_change_product_msisdn, "field 'mProductMsisdn'", TextView.class);
    target.mCurrentDate = Utils.findRequiredViewAsType(source, R.id.due_date_change_current_date, "field 'mCurrentDate'", TextView.class);
    target.mCurrentCloseDate = Utils.findRequiredViewAsType(source, R.id.due_date_change_current_close_date, "field 'mCurrentCloseDate'", TextView.class);
    // The spinner is fetched as a View so the same reference can be cast to Spinner for the field,
    // kept in view7f0a015a, and given the listener.
    view = Utils.findRequiredView(source, R.id.due_date_spinner, "field 'mDueDateSpinner' and method 'spinnerItemSelected'");
    target.mDueDateSpinner = Utils.castView(view, R.id.due_date_spinner, "field 'mDueDateSpinner'", Spinner.class);
    view7f0a015a = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.spinnerItemSelected(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.mNewCloseDate = Utils.findRequiredViewAsType(source, R.id.due_date_change_new_close_date, "field 'mNewCloseDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.due_date_save_btn, "field 'mSaveBtn' and method 'saveBtnClicked'");
    target.mSaveBtn = Utils.castView(view, R.id.due_date_save_btn, "field 'mSaveBtn'", Button.class);
    view7f0a0159 = view;
    // Save clicks go through the debouncing listener so rapid taps save once, and saveBtnClicked
    // takes no view argument.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saveBtnClicked();
      }
    });
  }
}
