/*
 * Builds a framed row from the UsedFranchiseRow given at construction. The row shows a title, a
 * last-updated text, and then either a list of franchise blocks or an error message. The
 * constructor stores the row and then calls onCreateView, which inflates the layout, binds the
 * holder and fills the views in one pass; nothing refreshes them afterwards. The nested list goes
 * to UsedFranchiseListAdapter together with the row's unlimited flag, which decides how each
 * franchise entry is drawn.
 */
package br.com.bellalio.minhaoi.rows.view.usedfranchise;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

public class RowUsedFranchiseView extends CustomFrameLayout {
    private Context mContext;
    private UsedFranchiseRowViewHolder holder;
    private UsedFranchiseRow mUsedFranchiseRow;

    public RowUsedFranchiseView(Context context, UsedFranchiseRow usedFranchiseRow) {
        super(context);
        // This must be assigned before onCreateView, which reads it right away.
        mUsedFranchiseRow = usedFranchiseRow;
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        mContext = context;
        View rowView = setContentView(mContext, R.layout.row_used_franchise);

        holder = new UsedFranchiseRowViewHolder(rowView);
        RowViewsUtil.fillTextView(holder.title, mUsedFranchiseRow.getTitle());
        RowViewsUtil.fillTextView(holder.lastUpdated, mUsedFranchiseRow.getLastUpdated());

        // The list takes priority over the error message: with a non-empty block list the error
        // view keeps its layout state even if an error text exists.
        if (mUsedFranchiseRow != null && mUsedFranchiseRow.getFranchiseBlocks() != null && !mUsedFranchiseRow.getFranchiseBlocks().isEmpty()) {
            holder.franchises.setLayoutManager(new LinearLayoutManager(mContext));
            // Turning nested scrolling off keeps the inner list from taking part in nested
            // scrolling with its parents.
            holder.franchises.setNestedScrollingEnabled(false);
            UsedFranchiseListAdapter usedFranchiseRecyclerviewAdapter = new UsedFranchiseListAdapter(mContext, mUsedFranchiseRow.getFranchiseBlocks(), mUsedFranchiseRow.isUnlimited());
            holder.franchises.setAdapter(usedFranchiseRecyclerviewAdapter);

            holder.franchises.setVisibility(VISIBLE);
        } else {
            // Without blocks, a non-empty error text replaces the list. With neither, both views
            // are hidden and only the title and last-updated text remain.
            if (mUsedFranchiseRow != null && !TextUtils.isEmpty(mUsedFranchiseRow.getErrorMessage())) {
                holder.errorMessage.setText(mUsedFranchiseRow.getErrorMessage());
                holder.franchises.setVisibility(GONE);
                holder.errorMessage.setVisibility(VISIBLE);
            } else {
                holder.franchises.setVisibility(GONE);
                holder.errorMessage.setVisibility(GONE);
            }
        }
    }

    /**
     * A plain holder, not a RecyclerView one; ButterKnife.bind fills its four fields from the
     * inflated row.
     */
    public class UsedFranchiseRowViewHolder {
        @BindView(R.id.row_used_franchise_title)
        TextView title;
        @BindView(R.id.row_used_franchise_last_updated)
        TextView lastUpdated;
        @BindView(R.id.row_used_franchise_recyclerview)
        RecyclerView franchises;
        @BindView(R.id.row_used_franchise_error)
        TextView errorMessage;

        public UsedFranchiseRowViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
