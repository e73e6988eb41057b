/*
 * Finds the plan card's title, price texts, feature container and button by id in the source view.
 * It stores them in PlanViewHolderAux and nulls them again on unbind.
 */
package br.com.bellalio.minhaoi.component.nba.chat.plans;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlanViewHolderAux_ViewBinding implements Unbinder {
  public PlanViewHolderAux target;

  public PlanViewHolderAux_ViewBinding(PlanViewHolderAux target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has a different view class, so the card layout
    // must hold all five views.
    target.title = Utils.findRequiredViewAsType(source, R.id.plans_card_title, "field 'title'", TextView.class);
    target.featuresContainer = Utils.findRequiredViewAsType(source, R.id.plans_card_features_container, "field 'featuresContainer'", LinearLayout.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.plans_card_value, "field 'value'", TextView.class);
    target.valueCents = Utils.findRequiredViewAsType(source, R.id.plans_card_value_cents, "field 'valueCents'", TextView.class);
    target.likeBtn = Utils.findRequiredViewAsType(source, R.id.plans_card_like_btn, "field 'likeBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PlanViewHolderAux target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw.
    this.target = null;

    target.title = null;
    target.featuresContainer = null;
    target.value = null;
    target.valueCents = null;
    target.likeBtn = null;
  }
}
