/*
 * Looks up each view of a data-info card row by its id and stores it in the matching field of the
 * card's view holder, then clears those fields again on unbind. The constructor fills all eleven
 * fields of the holder in one pass. After unbind, the holder's view fields are null and this
 * binding no longer refers to the holder.
 */
package br.com.bellalio.minhaoi.rows.view.datainfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RowDataInfoCardsAdapter$RowUserViewHolder_ViewBinding implements Unbinder {
  private RowDataInfoCardsAdapter.RowUserViewHolder target;

  /**
   * Each lookup searches source by id and fails with an error naming the quoted field if the view
   * is absent or not of the given class, so a layout without one of these ids cannot produce a
   * half-bound holder.
   */
  public RowDataInfoCardsAdapter$RowUserViewHolder_ViewBinding(
      RowDataInfoCardsAdapter.RowUserViewHolder target, View source) {
    this.target = target;

    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.row_data_info_card_container, "field 'rootContainer'", LinearLayout.class);
    target.unlimitedContainer = Utils.findRequiredViewAsType(source, R.id.row_data_info_cards_row_unlimited_container, "field 'unlimitedContainer'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.row_data_info_cards_row_progress, "field 'progress'", ProgressBar.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.row_data_info_cards_row_value, "field 'value'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.row_data_info_cards_row_unit, "field 'unit'", TextView.class);
    target.msisdn = Utils.findRequiredViewAsType(source, R.id.row_data_info_cards_row_msisdn, "field 'msisdn'", TextView.class);
    target.infoButton = Utils.findRequiredViewAsType(source, R.id.row_data_info_cards_row_info_btn, "field 'infoButton'", ImageView.class);
    target.hintContainer = Utils.findRequiredViewAsType(source, R.id.row_data_info_cards_warning_container, "field 'hintContainer'", LinearLayout.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.row_data_info_cards_warning_text, "field 'hintText'", TextView.class);
    target.hintButton = Utils.findRequiredViewAsType(source, R.id.row_data_info_cards_warning_link, "field 'hintButton'", TextView.class);
    target.unlimitedImage = Utils.findRequiredViewAsType(source, R.id.row_data_info_cards_row_unlimited_img, "field 'unlimitedImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    RowDataInfoCardsAdapter.RowUserViewHolder target = this.target;
    // Unbinding is allowed only once: the first call nulls target, so a second call reaches this
    // check and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootContainer = null;
    target.unlimitedContainer = null;
    target.progress = null;
    target.value = null;
    target.unit = null;
    target.msisdn = null;
    target.infoButton = null;
    target.hintContainer = null;
    target.hintText = null;
    target.hintButton = null;
    target.unlimitedImage = null;
  }
}
