/*
 * Adapts a list of RowBilling entries to a RecyclerView, inflating one
 * row_billing_list_recyclerview_row per entry to show date, status and value. The constructor
 * copies the given list. That copy serves the item count, binding and click lookups alike. Each
 * holder installs one click listener when it is created. The listener resolves the current adapter
 * position and hands the matching billing to the listener set through setOnItemClickListener, if
 * there is one.
 */
package br.com.bellalio.minhaoi.rows.view.billinglist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.rows.model.RowBilling;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;

public class RowBillingListAdapter extends RecyclerView.Adapter<RowBillingListAdapter.RowBillingViewHolder> {

    private Context mContext;
    private ArrayList<RowBilling> mBillings;
    private OnItemClickListener mItemClickListener;

    public RowBillingListAdapter(Context context, ArrayList<RowBilling> billings) {
        this.mContext = context;
        // Copying keeps later changes to the caller's list from reaching the adapter. A null list
        // throws here.
        mBillings = new ArrayList<>(billings);
    }

    @Override
    public int getItemCount() {
        return mBillings.size();
    }

    @Override
    public void onBindViewHolder(RowBillingViewHolder holder, int position) {
        // position indexes the copy and is also passed on, so bind can tell whether this is the
        // last row.
        holder.bind(mBillings.get(position), position);
    }

    @Override
    public RowBillingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_billing_list_recyclerview_row, parent, false);
        return new RowBillingViewHolder(view);
    }

    /**
     * The click handler reads mItemClickListener only at click time. A listener set after holders
     * exist still gets clicks, and a null listener turns clicks into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public class RowBillingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row_billing_list_recyclerview_date)
        TextView date;
        @BindView(R.id.row_billing_list_recyclerview_status)
        TextView status;
        @BindView(R.id.row_billing_list_recyclerview_value)
        TextView value;
        @BindView(R.id.row_billing_list_recyclerview_divider)
        View divider;

        public RowBillingViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // The listener is registered once per holder rather than in bind. A recycled holder
            // keeps a single listener and resolves its billing afresh on each click.
            InstrumentationCallbacks.setOnClickListenerCalled(itemView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        // getAdapterPosition gives the holder's current position, which can differ
                        // from the one bind saw. It is NO_POSITION while the item is being removed
                        // or a data change awaits layout, and the click is dropped then.
                        int clicked = getAdapterPosition();
                        if (clicked == RecyclerView.NO_POSITION) {
                            return;
                        }
                        mItemClickListener.onItemClick(view, mBillings.get(clicked), clicked);
                    }
                }
            });
        }

        public void bind(RowBilling billing, int position) {
            RowViewsUtil.fillTextView(date, billing.getDate());
            RowViewsUtil.fillTextView(status, billing.getStatus());
            RowViewsUtil.fillTextView(value, billing.getValue());

            // Only the final entry hides its divider. For example, with three billings, positions
            // 0 and 1 show it and position 2 hides it. INVISIBLE keeps the row's height, and the
            // else branch restores dividers on recycled holders.
            if (position == mBillings.size() - 1) {
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives the tapped item view, the billing from the adapter's copy and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RowBilling billing, int position);
    }
}
