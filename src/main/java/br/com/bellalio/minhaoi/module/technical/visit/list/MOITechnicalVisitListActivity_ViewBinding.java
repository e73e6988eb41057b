/*
 * Binds the list screen's views to the activity's fields and routes the refresh button to
 * refreshBtnClicked, after the base class's binding runs. Each lookup is by id, with the quoted
 * text naming the field or method in the error raised when a view is missing or has another type.
 */
package br.com.bellalio.minhaoi.module.technical.visit.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOITechnicalVisitListActivity_ViewBinding extends MOIBaseActivity_ViewBinding {

    public MOITechnicalVisitListActivity target;
    public View refreshBtn;

    public MOITechnicalVisitListActivity_ViewBinding(MOITechnicalVisitListActivity target, View view) {
        super(target, view);
        this.target = target;

        target.mRootContainer = Utils.findRequiredViewAsType(view, R.id.moi_technical_visit_root, "field 'mRootContainer'", RelativeLayout.class);
        target.mListContainer = Utils.findRequiredViewAsType(view, R.id.moi_technical_visit_list_container, "field 'mListContainer'", LinearLayout.class);
        target.mRefreshContainer = Utils.findRequiredViewAsType(view, R.id.moi_technical_visit_refresh_container, "field 'mRefreshContainer'", LinearLayout.class);
        target.mEmptyListContainer = Utils.findRequiredViewAsType(view, R.id.moi_technical_visit_empty_list_container, "field 'mEmptyListContainer'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.moi_technical_visit_recyclerview, "field 'mRecyclerView'", RecyclerView.class);

        refreshBtn = Utils.findRequiredView(view, R.id.moi_technical_visit_refresh_btn, "method 'refreshBtnClicked'");
        // DebouncingOnClickListener ignores a tap that follows another before the main thread has
        // run the re-enable it posts, so a quick double tap triggers one refresh.
        InstrumentationCallbacks.setOnClickListenerCalled(refreshBtn,
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.refreshBtnClicked();
                    }
                });
    }
}
