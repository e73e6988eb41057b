/*
 * Fills the fragment's view fields by finding each id in the inflated view and casting it to the
 * field's type, after the base binding has filled the inherited fields.
 * Utils.findRequiredViewAsType fails during binding when an id is missing or has another type, so
 * the layout and the fragment's @BindView ids must stay in step.
 */
package br.com.bellalio.minhaoi.module.sva.contents;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class MOIPlanContentsFragment_ViewBinding extends MOIBaseFragment_ViewBinding {

    /**
     * The fragment that this binding filled.
     */
    public MOIPlanContentsFragment target;

    public MOIPlanContentsFragment_ViewBinding(MOIPlanContentsFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mFilterContainer = Utils.findRequiredViewAsType(source, R.id.moi_history_filter_container, "field 'mFilterContainer'", CardView.class);
        target.mFilterSpinner = Utils.findRequiredViewAsType(source, R.id.moi_history_filter_spinner, "field 'mFilterSpinner'", Spinner.class);
        target.mPlanContentsScrollView = Utils.findRequiredViewAsType(source, R.id.moi_history_scrollview, "field 'mPlanContentsScrollView'", NestedScrollView.class);
        target.mPlanContentsContainer = Utils.findRequiredViewAsType(source, R.id.moi_history_container, "field 'mPlanContentsContainer'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.moi_history_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mSvaContentsContainer = Utils.findRequiredViewAsType(source, R.id.moi_sva_container, "field 'mSvaContentsContainer'", LinearLayout.class);
        target.mSvaContentsTitle = Utils.findRequiredViewAsType(source, R.id.moi_sva_recyclerview_title, "field 'mSvaContentsTitle'", TextView.class);
        target.mSvaRecyclerView = Utils.findRequiredViewAsType(source, R.id.moi_sva_recyclerview, "field 'mSvaRecyclerView'", RecyclerView.class);
        target.mEmptyContainer = Utils.findRequiredViewAsType(source, R.id.moi_history_empty_container, "field 'mEmptyContainer'", LinearLayout.class);
    }
}
