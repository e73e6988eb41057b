/*
 * Fills the thirteen view fields of a visit row's ViewHolder from its item view by id, and is what
 * ButterKnife.bind in the ViewHolder constructor runs. Each typed lookup fails with the quoted
 * field name when the id is missing from moi_technical_visit_list_item or the view has another
 * type, so layout and field types must change together.
 */
package br.com.bellalio.minhaoi.module.technical.visit.list;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOITechnicalVisitListAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields are filled; unbind clears only this reference.
     */
    public MOITechnicalVisitListAdapter.ViewHolder target;

    /**
     * Lookups run once per holder, when RecyclerView creates it, not on every bind.
     */
    public MOITechnicalVisitListAdapter$ViewHolder_ViewBinding(MOITechnicalVisitListAdapter.ViewHolder target, View view) {
        this.target = target;

        target.mButtonsEditContainer = Utils.findRequiredViewAsType(view, R.id.moi_technical_visit_list_edit_container, "field 'mButtonsEditContainer'", LinearLayout.class);
        target.mScheduledFieldsContainer = Utils.findRequiredViewAsType(view, R.id.moi_technical_visit_scheduled_fields_container, "field 'mScheduledFieldsContainer'", LinearLayout.class);
        target.mHintLabel = Utils.findRequiredViewAsType(view, R.id.moi_technical_visit_list_label, "field 'mHintLabel'", TextView.class);
        target.productName = Utils.findRequiredViewAsType(view, R.id.moi_technical_visit_list_item_product_name, "field 'productName'", TextView.class);
        target.productNumber = Utils.findRequiredViewAsType(view, R.id.moi_technical_visit_list_item_product_number, "field 'productNumber'", TextView.class);
        target.address = Utils.findRequiredViewAsType(view, R.id.moi_technical_visit_list_item_address, "field 'address'", TextView.class);
        target.day = Utils.findRequiredViewAsType(view, R.id.moi_technical_visit_list_item_day, "field 'day'", TextView.class);
        target.period = Utils.findRequiredViewAsType(view, R.id.moi_technical_visit_list_item_period, "field 'period'", TextView.class);
        target.cancelCard = Utils.findRequiredViewAsType(view, R.id.moi_technical_visit_list_item_cancel_card, "field 'cancelCard'", CardView.class);
        target.cancelBtn = Utils.findRequiredViewAsType(view, R.id.moi_technical_visit_list_item_cancel, "field 'cancelBtn'", Button.class);
        target.rescheduleCard = Utils.findRequiredViewAsType(view, R.id.moi_technical_visit_list_item_reschedule_card, "field 'rescheduleCard'", CardView.class);
        target.rescheduleBtn = Utils.findRequiredViewAsType(view, R.id.moi_technical_visit_list_item_reschedule, "field 'rescheduleBtn'", Button.class);
        target.scheduleBtn = Utils.findRequiredViewAsType(view, R.id.moi_technical_visit_list_item_schedule, "field 'scheduleBtn'", Button.class);
    }

    @Override
    public void unbind() {
        // Only the reference to the holder is dropped; the view fields already assigned on it stay
        // set.
        this.target = null;
    }
}
