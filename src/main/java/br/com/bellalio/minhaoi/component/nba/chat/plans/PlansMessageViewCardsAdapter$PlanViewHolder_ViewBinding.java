/*
 * Finds the card views used by PlansMessageViewCardsAdapter.PlanViewHolder, stores them on the
 * holder, and nulls them on unbind. This includes the price container, which PlanViewHolderAux
 * does not bind.
 */
package br.com.bellalio.minhaoi.component.nba.chat.plans;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlansMessageViewCardsAdapter$PlanViewHolder_ViewBinding implements Unbinder {
  public PlansMessageViewCardsAdapter.PlanViewHolder target;

  public PlansMessageViewCardsAdapter$PlanViewHolder_ViewBinding(PlansMessageViewCardsAdapter.PlanViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.plans_card_title, "field 'title'", TextView.class);
    target.featuresContainer = Utils.findRequiredViewAsType(source, R.id.plans_card_features_container, "field 'featuresContainer'", LinearLayout.class);
    // valuesContainer wraps both price texts; the adapter hides it when both prices are empty, so
    // the card layout must provide this id.
    target.valuesContainer = Utils.findRequiredViewAsType(source, R.id.plans_card_value_container, "field 'valuesContainer'", LinearLayout.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.plans_card_value, "field 'value'", TextView.class);
    target.valueCents = Utils.findRequiredViewAsType(source, R.id.plans_card_value_cents, "field 'valueCents'", TextView.class);
    // Every typed lookup throws on a missing id or a wrong class, so binding fails when the holder
    // is created rather than at first use.
    target.likeBtn = Utils.findRequiredViewAsType(source, R.id.plans_card_like_btn, "field 'likeBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PlansMessageViewCardsAdapter.PlanViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After the first unbind target is null, so a second call throws.
    this.target = null;

    target.title = null;
    target.featuresContainer = null;
    target.valuesContainer = null;
    target.value = null;
    target.valueCents = null;
    target.likeBtn = null;
  }
}
