/*
 * Binds the scheduled-distribution activity's total text view and recycler to their layout ids
 * after the base class binds its own views. findRequiredViewAsType looks up each id in source and
 * casts it, and a missing view or wrong type raises an error that names the field. The division
 * bar is not bound here; the activity finds it itself.
 */
package br.com.bellalio.minhaoi.module.cingapura.data.distribution.visualizer.scheduled;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class MOIDataDistributionScheduledActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
    /**
     * Activity whose fields were filled.
     */
    public MOIDataDistributionScheduledActivity target;

    public MOIDataDistributionScheduledActivity_ViewBinding(MOIDataDistributionScheduledActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTxtTotalFranchise = Utils.findRequiredViewAsType(source, R.id.moi_data_distribution_scheduled_activity_txt_total_franchise,
                "field 'mTxtTotalFranchise'", TextView.class);
        target.mDataRecycler = Utils.findRequiredViewAsType(source, R.id.moi_data_distribution_scheduled_activity_data_recycler,
                "field 'mDataRecycler'", RecyclerView.class);
    }
}
