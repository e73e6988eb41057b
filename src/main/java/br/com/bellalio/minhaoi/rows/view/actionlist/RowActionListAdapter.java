/*
 * Feeds a list of RowAction items into a RecyclerView. onCreateViewHolder inflates one item layout
 * per holder, and onBindViewHolder passes the item at a position to the holder's bind. On a click,
 * the holder looks the action up again by its current adapter position before calling the
 * registered listener. The adapter keeps the list reference it was given, so that list's size and
 * contents decide what is shown.
 */
package br.com.bellalio.minhaoi.rows.view.actionlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.extension.TextViewKt;
import br.com.bellalio.minhaoi.rows.model.RowAction;
import br.com.bellalio.minhaoi.rows.util.RowActionUtil;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;

public class RowActionListAdapter extends RecyclerView.Adapter<RowActionListAdapter.RowActionViewHolder> {
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private ArrayList<RowAction> mActions;

    public RowActionListAdapter(Context context, ArrayList<RowAction> mActions) {
        this.mContext = context;
        this.mActions = mActions;
    }

    @Override
    public int getItemCount() {
        // mActions must be non-null; an empty list shows no items.
        return mActions.size();
    }

    @Override
    public void onBindViewHolder(RowActionListAdapter.RowActionViewHolder holder, int position) {
        holder.bind(mActions.get(position), position);
    }

    @Override
    public RowActionListAdapter.RowActionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_action_list_recyclerview_row, viewGroup, false);
        return new RowActionViewHolder(itemView);
    }

    public class RowActionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_action_list_recyclerview_icon)
        ImageView icon;

        @BindView(R.id.row_action_list_recyclerview_text)
        TextView text;

        @BindView(R.id.row_action_list_recyclerview_divider)
        View divider;

        public RowActionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            InstrumentationCallbacks.setOnClickListenerCalled(itemView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        // The position is read at click time rather than captured in bind, so it
                        // stays right after items move. NO_POSITION means the holder is no longer
                        // tied to an item, and the click is then ignored.
                        final int index = getAdapterPosition();
                        if (index == RecyclerView.NO_POSITION) {
                            return;
                        }
                        mItemClickListener.onItemClick(view, mActions.get(index), index);
                    }
                }
            });
        }
        public void bind(RowAction item, int position) {
            RowActionUtil.handleImageView(mContext, icon, item.getType());

            // The highlight below runs only when both texts are non-empty and the status text is
            // contained in the text, for example text "Paid bill" with status "Paid".
            RowViewsUtil.fillTextView(text, item.getText());

            // Verifica se existe a string de status no texto
            if (item.getText() != null && !item.getText().isEmpty()
                    && item.getStatusText() != null && !item.getStatusText().isEmpty()
                    && item.getText().contains(item.getStatusText())) {
                // Se possui, utiliza o extension
                TextViewKt.createSpannableText(
                        text,
                        item.getText(),
                        item.getStatusText(),
                        R.color.mop_color_green_text);
            }

            // The last item hides its divider but keeps its space, and every other item shows it.
            // Because both branches set the visibility, a recycled holder never carries over the
            // previous item's divider state.
            if (position == mActions.size() - 1) {
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, RowAction action, int position);
    }

    // Set the rowaction click listener
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        // This replaces any earlier listener. Passing null makes item clicks do nothing, through
        // the null check in the holder, which reads the listener at click time.
        this.mItemClickListener = mItemClickListener;
    }
}
