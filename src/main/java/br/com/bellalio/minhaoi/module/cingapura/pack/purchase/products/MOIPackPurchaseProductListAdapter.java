/*
 * Lists purchasable products, one row each with name, used amount, average, average period and an
 * optional warning. The constructor copies the given list. onCreateViewHolder inflates a row, and
 * each ViewHolder gets a single click handler when it is created. That handler looks up the
 * product at the holder's current adapter position and forwards it to the optional
 * OnItemClickListener. bind() only fills the row's texts and warning.
 */
package br.com.bellalio.minhaoi.module.cingapura.pack.purchase.products;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIPurchaseProduct;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class MOIPackPurchaseProductListAdapter extends RecyclerView.Adapter<MOIPackPurchaseProductListAdapter.ViewHolder> {

    public ArrayList<MOIPurchaseProduct> mProducts;
    public Context mContext;
    /**
     * May stay null; clicks are then ignored.
     */
    public MOIPackPurchaseProductListAdapter.OnItemClickListener mItemClickListener;

    public MOIPackPurchaseProductListAdapter(Context context, ArrayList<MOIPurchaseProduct> products) {

        this.mContext = context;
        // Only the list is copied, so the caller can change its own list without shifting this
        // adapter's positions.
        this.mProducts = new ArrayList<>(products);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, MOIPurchaseProduct item, int position);
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    @Override
    public void onBindViewHolder(MOIPackPurchaseProductListAdapter.ViewHolder holder, int position) {
        MOIPurchaseProduct item = mProducts.get(position);

        holder.bind(item, position);
    }

    @Override
    public MOIPackPurchaseProductListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moi_activity_purchase_products_list_item, parent, false);
        return new MOIPackPurchaseProductListAdapter.ViewHolder(view);
    }

    public void setOnItemClickListener(final MOIPackPurchaseProductListAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.moi_purchase_products_name_container)
        RelativeLayout nameContainer;

        @BindView(R.id.moi_purchase_products_item_name)
        TextView name;

        @BindView(R.id.moi_purchase_products_item_available_used)
        TextView availableUsed;

        @BindView(R.id.moi_purchase_products_item_avarage_used)
        TextView avarageUsed;

        @BindView(R.id.moi_purchase_products_item_avarage_max)
        TextView avarageMax;

        @BindView(R.id.moi_purchase_products_item_warning_container)
        LinearLayout warningContainer;

        @BindView(R.id.moi_purchase_products_item_warning_text)
        TextView warningText;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // The handler is set once per holder rather than on every bind, and reads the position
            // at click time so it follows the row it currently shows.
            InstrumentationCallbacks.setOnClickListenerCalled(itemView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mItemClickListener != null) {

                        int position = getAdapterPosition();
                        // NO_POSITION (-1) is returned when the holder's position isn't known, for
                        // example after its item was removed. Returning here avoids calling
                        // mProducts.get(-1), which would throw.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The product comes from the adapter's own copy, matching what
                        // onBindViewHolder displayed at that position.
                        mItemClickListener.onItemClick(view, mProducts.get(position), position);
                    }
                }
            });
        }

        public void bind(final MOIPurchaseProduct product, final int position) {

            name.setText(product.getName());
            availableUsed.setText(product.getUsed());
            avarageUsed.setText(product.getAverage());
            avarageMax.setText(product.getAveragePeriod());

            // A null or empty warning hides the whole warning container. Both branches set
            // visibility because a recycled row keeps the previous product's state.
            if (TextUtils.isEmpty(product.getWarningText())) {

                warningContainer.setVisibility(View.GONE);
            } else {

                warningContainer.setVisibility(View.VISIBLE);
                warningText.setText(product.getWarningText());
            }
        }
    }
}
