/*
 * Looks up the activity's views in the inflated layout, assigns them to its fields, and routes
 * taps on the add button to onClickAddButton. Utils.findRequiredView throws when an id is missing,
 * so the layout must contain all five views.
 */
package br.com.bellalio.minhaoi.module.tv.recharge.payment.creditcard.list;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.recharge.CustomRechargeSnackbar;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOICreditCardListActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOICreditCardListActivity target;

  /**
   * Holds the add button whose tap listener is attached in the constructor.
   */
  public View view7f0a02f9;

  public MOICreditCardListActivity_ViewBinding(final MOICreditCardListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.cardsListView = Utils.findRequiredViewAsType(source, R.id.moi_credit_card_list_recycler_view, "field 'cardsListView'", RecyclerView.class);
    View view;
    target.addCardButton = Utils.castView(view = Utils.findRequiredView(source, R.id.moi_credit_card_list_add_another_card, "field 'addCardButton' and method 'onClickAddButton'"), R.id.moi_credit_card_list_add_another_card, "field 'addCardButton'", Button.class);
    this.view7f0a02f9 = view;
    // DebouncingOnClickListener ignores repeated taps until the current one is handled, so a
    // double tap does not open the add-card screen twice.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClickAddButton(clickedView);
      }
    });
    target.maxCardsAlertTextView = Utils.findRequiredViewAsType(source, R.id.moi_credit_card_list_max_cards_alert, "field 'maxCardsAlertTextView'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.moi_credit_card_list_container, "field 'containerView'", RelativeLayout.class);
    target.rechargeSnackbar = Utils.findRequiredViewAsType(source, R.id.moi_credit_card_list_snackbar, "field 'rechargeSnackbar'", CustomRechargeSnackbar.class);
  }
}
