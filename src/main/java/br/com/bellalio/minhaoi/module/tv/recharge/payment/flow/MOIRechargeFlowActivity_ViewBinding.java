/*
 * Binds the recharge flow activity's view fields to views found by id in the given root view,
 * after the base activity binding has run. Seven lookups are optional and leave their field null
 * when the layout lacks that id. Two are required and fail construction when their id is absent.
 */
package br.com.bellalio.minhaoi.module.tv.recharge.payment.flow;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.recharge.CustomRechargeSnackbar;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class MOIRechargeFlowActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOIRechargeFlowActivity target;

  public MOIRechargeFlowActivity_ViewBinding(MOIRechargeFlowActivity target, View source) {
    // The base binding runs first, so the inherited fields are set before this class fills its
    // own.
    super(target, source);

    this.target = target;

    // These optional lookups return null when the inflated layout has no view with the id. Code in
    // the activity that reads these fields must allow for null.
    target.packagesRecyclerView = Utils.findOptionalViewAsType(source, R.id.movie_packages_recycler, "field 'packagesRecyclerView'", RecyclerView.class);
    target.rechargePeriodContainer = Utils.findOptionalViewAsType(source, R.id.recharge_period_container, "field 'rechargePeriodContainer'", CardView.class);
    target.rechargePeriodLabel = Utils.findOptionalViewAsType(source, R.id.recharge_period_label, "field 'rechargePeriodLabel'", TextView.class);
    target.spinner = Utils.findOptionalViewAsType(source, R.id.recharge_start_spinner, "field 'spinner'", Spinner.class);
    target.itemsRecyclerView = Utils.findOptionalViewAsType(source, R.id.recharge_start_fragment_recyclerview, "field 'itemsRecyclerView'", RecyclerView.class);
    target.underlinedTextButton = Utils.findOptionalViewAsType(source, R.id.underlined_text_channels_button, "field 'underlinedTextButton'", TextView.class);
    target.turbineLabel = Utils.findOptionalViewAsType(source, R.id.movie_packages_turbine_label, "field 'turbineLabel'", TextView.class);
    // Required lookups throw when the id is missing or the view has another type. The layout must
    // therefore contain both the snackbar and the main container.
    target.fakeSnackbar = Utils.findRequiredViewAsType(source, R.id.recharge_snackbar, "field 'fakeSnackbar'", CustomRechargeSnackbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.main_recharge_layout, "field 'container'", RelativeLayout.class);
  }
}
