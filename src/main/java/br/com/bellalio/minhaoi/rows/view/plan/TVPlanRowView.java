/*
 * Builds the on-screen form of a TVPlanRow. It inflates a layout, binds the title and list views
 * through a small holder, and writes the row title. When the row has packages, it also attaches a
 * vertical list driven by TVPlanRowListAdapter.
 */
package br.com.bellalio.minhaoi.rows.view.plan;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TVPlanRowView extends CustomFrameLayout {

    private TVPlanRow mAdditionaPackageRow;
    private UsedFranchiseRowViewHolder holder;
    private Context mContext;

    public TVPlanRowView(Context context, TVPlanRow tvPlanRow) {
        super(context);
        // The row must be stored before onCreateView, which reads its title and products.
        mAdditionaPackageRow = tvPlanRow;
        this.onCreateView(context);
    }

    public void onCreateView(Context context) {
        mContext = context;
        View view = this.setContentView(context, R.layout.row_additional_packages);
        holder = new UsedFranchiseRowViewHolder(view);
        RowViewsUtil.fillTextView(holder.title, mAdditionaPackageRow.getTitle());

        // With no products, the list is left unconfigured and its visibility is not changed here,
        // so it keeps whatever the layout declares.
        if(mAdditionaPackageRow != null && mAdditionaPackageRow.getProducts() != null && !mAdditionaPackageRow.getProducts().isEmpty()) {
            holder.franchises.setLayoutManager(new LinearLayoutManager(mContext));
            // Nested scrolling is turned off so the list does not scroll by itself inside an
            // enclosing scrolling parent.
            holder.franchises.setNestedScrollingEnabled(false);
            holder.franchises.setAdapter(new TVPlanRowListAdapter(mContext, mAdditionaPackageRow.getProducts()));
            holder.franchises.setVisibility(VISIBLE);
        }
    }

    public class UsedFranchiseRowViewHolder {

        @BindView(R.id.row_additional_package_title)
        TextView title;

        @BindView(R.id.row_additional_package_recyclerview)
        RecyclerView franchises;

        public UsedFranchiseRowViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
