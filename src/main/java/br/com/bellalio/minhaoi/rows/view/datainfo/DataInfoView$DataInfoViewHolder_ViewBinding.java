/*
 * Looks up every view of the data info row by its resource id and stores it in the matching field
 * of a DataInfoView.DataInfoViewHolder, then releases those references on unbind. The constructor
 * fills all nineteen fields in one pass from the source view. unbind clears the same fields and
 * can succeed only once per instance, because it drops its own target reference before clearing
 * them.
 */
package br.com.bellalio.minhaoi.rows.view.datainfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DataInfoView$DataInfoViewHolder_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind and null afterwards, which is how unbind detects a
     * repeated call.
     */
    private DataInfoView.DataInfoViewHolder target;

    /**
     * Each lookup searches the hierarchy under source. If an id is missing or its view has another
     * class, the ButterKnife helper throws with the quoted field description in its message, so
     * the layout must contain all nineteen views.
     */
    public DataInfoView$DataInfoViewHolder_ViewBinding(DataInfoView.DataInfoViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.row_data_info_title, "field 'title'", TextView.class);
        target.lastUpdated = Utils.findRequiredViewAsType(source, R.id.row_data_info_last_updated, "field 'lastUpdated'", TextView.class);
        target.barContainer = Utils.findRequiredViewAsType(source, R.id.row_data_info_progress_container, "field 'barContainer'", LinearLayout.class);
        target.progressMin = Utils.findRequiredViewAsType(source, R.id.row_data_info_progress_min, "field 'progressMin'", TextView.class);
        target.infoButton = Utils.findRequiredViewAsType(source, R.id.row_data_info_progress_warning, "field 'infoButton'", ImageView.class);
        target.progressMax = Utils.findRequiredViewAsType(source, R.id.row_data_info_progress_max, "field 'progressMax'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.row_data_info_progress_progressbar, "field 'progressBar'", ProgressBar.class);
        target.usedContainer = Utils.findRequiredViewAsType(source, R.id.row_data_info_progress_used_container, "field 'usedContainer'", ConstraintLayout.class);
        target.used = Utils.findRequiredViewAsType(source, R.id.row_data_info_progress_used, "field 'used'", TextView.class);
        target.progressFooterText = Utils.findRequiredViewAsType(source, R.id.row_data_info_progress_footerText, "field 'progressFooterText'", TextView.class);
        target.nicknameLinkBtn = Utils.findRequiredViewAsType(source, R.id.row_data_info_nickname_btn, "field 'nicknameLinkBtn'", TextView.class);
        target.cardsContainer = Utils.findRequiredViewAsType(source, R.id.row_data_info_cards_container, "field 'cardsContainer'", LinearLayout.class);
        target.cardsTitle = Utils.findRequiredViewAsType(source, R.id.row_data_info_cards_title, "field 'cardsTitle'", TextView.class);
        target.cardsRecyclerview = Utils.findRequiredViewAsType(source, R.id.row_data_info_cards_recyclerview, "field 'cardsRecyclerview'", RecyclerView.class);
        target.recyclerViewPageIndicator = Utils.findRequiredViewAsType(source, R.id.row_data_info_cards_recyclerview_indicator, "field 'recyclerViewPageIndicator'", LinearLayout.class);
        target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.row_data_info_buttons_container, "field 'buttonsContainer'", ConstraintLayout.class);
        target.distributeButton = Utils.findRequiredViewAsType(source, R.id.row_data_info_buttons_distribute_btn, "field 'distributeButton'", RelativeLayout.class);
        target.exchangeButton = Utils.findRequiredViewAsType(source, R.id.row_data_info_buttons_exchange_btn, "field 'exchangeButton'", RelativeLayout.class);
        // The divider is bound as a plain View, so no type check or cast is applied to it.
        target.headerDivider = Utils.findRequiredView(source, R.id.row_data_info_cards_header_divider, "field 'headerDivider'");
    }

    @Override
    public void unbind() {
        // Copied into a local before the field is nulled, so the clearing below can still reach
        // the holder.
        DataInfoView.DataInfoViewHolder target = this.target;
        // A second unbind call finds the field already null and fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields means the holder no longer keeps the row's views reachable.
        target.title = null;
        target.lastUpdated = null;
        target.barContainer = null;
        target.progressMin = null;
        target.infoButton = null;
        target.progressMax = null;
        target.progressBar = null;
        target.usedContainer = null;
        target.used = null;
        target.progressFooterText = null;
        target.nicknameLinkBtn = null;
        target.cardsContainer = null;
        target.cardsTitle = null;
        target.cardsRecyclerview = null;
        target.recyclerViewPageIndicator = null;
        target.buttonsContainer = null;
        target.distributeButton = null;
        target.exchangeButton = null;
        target.headerDivider = null;
    }
}
