/*
 * Feeds a list of RowProduct items to a RecyclerView. The RecyclerView asks getItemCount for the
 * size and calls onCreateViewHolder to inflate a row_product_list_recyclerview_row item for each
 * holder. It then calls onBindViewHolder, which fills a holder's name and terminal texts from the
 * product at that position. The adapter keeps its own copy of the list, so later changes to the
 * caller's list do not alter what it shows.
 */
package br.com.bellalio.minhaoi.rows.view.productlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.rows.model.RowProduct;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class RowProductListAdapter extends RecyclerView.Adapter<RowProductListAdapter.RowProductViewHolder> {

    private Context mContext;
    private ArrayList<RowProduct> mProducts;

    public RowProductListAdapter(Context context, ArrayList<RowProduct> products) {
        this.mContext = context;
        // Copying fixes the items at construction; a null list throws NullPointerException from
        // the ArrayList copy constructor.
        this.mProducts = new ArrayList<>(products);
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RowProductViewHolder holder, final int position) {
        holder.bind(mProducts.get(position), position);
    }

    @NonNull
    @Override
    public RowProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the view itself while the
        // item still gets the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_list_recyclerview_row, parent, false);
        return new RowProductViewHolder(view);
    }

    public class RowProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row_product_list_recyclerview_name)
        TextView name;
        @BindView(R.id.row_product_list_recyclerview_terminal)
        TextView terminal;

        public RowProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(RowProduct rowProduct, int position) {
            RowViewsUtil.fillTextView(name, rowProduct.getName());
            RowViewsUtil.fillTextView(terminal, rowProduct.getTerminal());
        }
    }
}
