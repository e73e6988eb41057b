/*
 * Holds the LinearLayout that the list container fills with one row per item, looked up by
 * ButterKnife from the inflated root view.
 */
package br.com.bellalio.minhaoi.component.coloredseekbarlist.container;

import android.view.View;
import android.widget.LinearLayout;

import br.com.bellalio.minhaoi.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class ColoredSeekBarViewHolder {

    @BindView(R.id.moi_widget_colored_seek_bar_container)
    LinearLayout mRootContainer;

    public ColoredSeekBarViewHolder(final View view) {
        ButterKnife.bind(this, view);
    }

}
