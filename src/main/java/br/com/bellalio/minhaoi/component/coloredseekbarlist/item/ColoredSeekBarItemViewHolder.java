/*
 * Holds the title text, progress text and seek bar of one list row, filled by ButterKnife from
 * that row's inflated view.
 */
package br.com.bellalio.minhaoi.component.coloredseekbarlist.item;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class ColoredSeekBarItemViewHolder {

    @BindView(R.id.moi_widget_colored_seek_bar_item_title)
    public TextView mTitleTextView;
    @BindView(R.id.moi_widget_colored_seek_bar_item_progress)
    public TextView mProgressTextView;
    /**
     * Its integer progress counts tenths of the item's float value.
     */
    @BindView(R.id.moi_widget_colored_seek_bar_item_seekbar)
    public SeekBar mSeekBar;

    public ColoredSeekBarItemViewHolder(final View view) {
        ButterKnife.bind(this, view);
    }

}
