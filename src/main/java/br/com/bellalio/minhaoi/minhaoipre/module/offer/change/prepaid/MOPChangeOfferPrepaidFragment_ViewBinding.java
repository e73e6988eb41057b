/*
 * Connects MOPChangeOfferPrepaidFragment to its inflated layout. The constructor finds the
 * spinner, both recycler views and the other-offers container by id, casts each one to its
 * declared type and stores it in the fragment's fields. It also routes the spinner's item-selected
 * events to onSpinnerItemSelected with the position. unbind reverses this by nulling those fields
 * and removing the listener, and it may run only once.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.prepaid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOPChangeOfferPrepaidFragment_ViewBinding implements Unbinder {
  private MOPChangeOfferPrepaidFragment target;

  /**
   * Keeps the spinner so that unbind can detach the listener attached below.
   */
  private View view2131362877;

  @UiThread
  public MOPChangeOfferPrepaidFragment_ViewBinding(final MOPChangeOfferPrepaidFragment target,
      View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout this throws, and the description names both the field
    // and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.mop_offer_change_voice_choose_value_spinner, "field 'mSelectVoiceDataSpinner' and method 'onSpinnerItemSelected'");
    target.mSelectVoiceDataSpinner = Utils.castView(view, R.id.mop_offer_change_voice_choose_value_spinner, "field 'mSelectVoiceDataSpinner'", Spinner.class);
    view2131362877 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the adapter view, cast to Spinner, and the position are passed on; the row view and
        // the row id are dropped.
        target.onSpinnerItemSelected(Utils.<Spinner>castParam(p0, "onItemSelected", 0, "onSpinnerItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.mVoiceDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.mop_offer_change_voice_data_recyclerview, "field 'mVoiceDataRecyclerView'", RecyclerView.class);
    target.mOtherOfferRecyclerView = Utils.findRequiredViewAsType(source, R.id.mop_offer_change_other_title_recyclerview, "field 'mOtherOfferRecyclerView'", RecyclerView.class);
    target.mOtherOffersContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field 'mOtherOffersContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOPChangeOfferPrepaidFragment target = this.target;
    // target is nulled on the first unbind, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectVoiceDataSpinner = null;
    target.mVoiceDataRecyclerView = null;
    target.mOtherOfferRecyclerView = null;
    target.mOtherOffersContainer = null;

    ((AdapterView<?>) view2131362877).setOnItemSelectedListener(null);
    view2131362877 = null;

  }
}
