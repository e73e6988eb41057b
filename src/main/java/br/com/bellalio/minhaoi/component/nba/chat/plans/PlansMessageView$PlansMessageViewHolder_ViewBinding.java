/*
 * Finds the carousel RecyclerView and the dot indicator container by id in the message layout,
 * stores them in PlansMessageViewHolder, and nulls them on unbind.
 */
package br.com.bellalio.minhaoi.component.nba.chat.plans;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlansMessageView$PlansMessageViewHolder_ViewBinding implements Unbinder {
  public PlansMessageView.PlansMessageViewHolder target;

  public PlansMessageView$PlansMessageViewHolder_ViewBinding(PlansMessageView.PlansMessageViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are typed and throw if the id is missing or of another class, so the message
    // layout needs both.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.plans_message_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewPageIndicator = Utils.findRequiredViewAsType(source, R.id.plans_message_recyclerview_indicator, "field 'recyclerViewPageIndicator'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlansMessageView.PlansMessageViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerViewPageIndicator = null;
  }
}
