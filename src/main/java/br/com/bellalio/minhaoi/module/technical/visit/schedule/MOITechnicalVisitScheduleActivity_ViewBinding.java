/*
 * Binds the schedule screen's views onto its activity after the base binding has run. Each view is
 * looked up by id in the given source view and cast to the type of its field. Two views also get
 * click handlers: the schedule button passes the tapped view to onBtnPressed, and the empty-list
 * button calls onEmptyListBackBtnPressed. Both clickable views are kept in fields on this binding.
 */
package br.com.bellalio.minhaoi.module.technical.visit.schedule;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOITechnicalVisitScheduleActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOITechnicalVisitScheduleActivity target;

  public View mBtnView;

  public View mEmptyListBackBtnView;

  public MOITechnicalVisitScheduleActivity_ViewBinding(final MOITechnicalVisitScheduleActivity target,
      View source) {
    // Runs the base binding on the same target before any lookup specific to the schedule screen.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws an exception naming the quoted field when the id is absent from
    // source, so a layout missing any of these views cannot be bound.
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.moi_technical_visit_root, "field 'mRootContainer'", RelativeLayout.class);
    target.mSpinnersCardView = Utils.findRequiredViewAsType(source, R.id.moi_technical_visit_list_item_card, "field 'mSpinnersCardView'", CardView.class);
    target.mButtonContainer = Utils.findRequiredViewAsType(source, R.id.moi_technical_visit_period_button_container, "field 'mButtonContainer'", CardView.class);
    target.mEmptyListContainer = Utils.findRequiredViewAsType(source, R.id.moi_technical_visitempty_list_container, "field 'mEmptyListContainer'", LinearLayout.class);
    target.mDaySpinner = Utils.findRequiredViewAsType(source, R.id.moi_technical_visit_day_spinner, "field 'mDaySpinner'", Spinner.class);
    target.mHourSpinnerContainer = Utils.findRequiredViewAsType(source, R.id.moi_technical_visit_period_spinner_container, "field 'mHourSpinnerContainer'", LinearLayout.class);
    target.mHourSpinner = Utils.findRequiredViewAsType(source, R.id.moi_technical_visit_period_spinner, "field 'mHourSpinner'", Spinner.class);
    // One lookup serves both as the mBtn field and as the click target, so the view is found once
    // and then cast to Button.
    view = Utils.findRequiredView(source, R.id.moi_technical_visit_schedule_btn, "field 'mBtn' and method 'onBtnPressed'");
    target.mBtn = Utils.castView(view, R.id.moi_technical_visit_schedule_btn, "field 'mBtn'", Button.class);
    mBtnView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled, so a double tap does not run onBtnPressed twice.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPressed(p0);
      }
    });
    // Only a click handler is wired here, and the activity gets no field for this button.
    view = Utils.findRequiredView(source, R.id.moi_technical_visit_list_empty_btn, "method 'onEmptyListBackBtnPressed'");
    mEmptyListBackBtnView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmptyListBackBtnPressed();
      }
    });
  }
}
