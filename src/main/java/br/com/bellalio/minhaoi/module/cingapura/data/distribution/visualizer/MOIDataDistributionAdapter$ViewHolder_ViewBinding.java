/*
 * Fills the three typed views and the divider of a MOIDataDistributionAdapter.ViewHolder from its
 * item view, and sets them back to null on unbind(). The typed lookups are optional, so an id
 * absent from the layout leaves its field null rather than failing.
 */
package br.com.bellalio.minhaoi.module.cingapura.data.distribution.visualizer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOIDataDistributionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MOIDataDistributionAdapter.ViewHolder target;

  public MOIDataDistributionAdapter$ViewHolder_ViewBinding(
      MOIDataDistributionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImgViewColor = Utils.findOptionalViewAsType(source, R.id.moi_data_distribution_list_item_color, "field 'mImgViewColor'", ImageView.class);
    target.mTxtPhone = Utils.findOptionalViewAsType(source, R.id.moi_data_distribution_list_item_phone, "field 'mTxtPhone'", TextView.class);
    target.mTxtGb = Utils.findOptionalViewAsType(source, R.id.moi_data_distribution_list_item_gb, "field 'mTxtGb'", TextView.class);
    // Plain findViewById, which also gives null when the id is absent.
    target.mDivider = source.findViewById(R.id.moi_data_distribution_list_item_divider);
  }

  @Override
  public void unbind() {
    MOIDataDistributionAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag, so a second unbind() finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgViewColor = null;
    target.mTxtPhone = null;
    target.mTxtGb = null;
    target.mDivider = null;
  }
}
