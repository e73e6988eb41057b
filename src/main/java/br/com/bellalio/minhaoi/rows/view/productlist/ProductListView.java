/*
 * Builds the on-screen form of a ProductListRow. The constructor stores the row, then inflates the
 * row_product_list layout, binds its views through ProductListViewHolder and fills the title. When
 * there are products, it attaches a vertical list of them to the RecyclerView. The row must be
 * assigned before onCreateView runs, which is why the constructor sets it first.
 */
package br.com.bellalio.minhaoi.rows.view.productlist;

import android.annotation.SuppressLint;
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

public class ProductListView extends CustomFrameLayout {

    private ProductListViewHolder holder;
    private Context mContext;
    private ProductListRow mProductListRow;

    @SuppressLint("ViewConstructor")
    public ProductListView(Context context, ProductListRow productListRow) {
        super(context);

        mProductListRow = productListRow;
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        mContext = context;
        View view = setContentView(mContext, R.layout.row_product_list);
        holder = new ProductListViewHolder(view);

        RowViewsUtil.fillTextView(holder.title, mProductListRow.getTitle());

        // The list is shown only for a non-null row with at least one product. For a null or empty
        // list the RecyclerView is set to GONE, so no adapter is attached and it takes no space.
        if (mProductListRow != null && mProductListRow.getProducts() != null
                && !mProductListRow.getProducts().isEmpty()) {
            holder.products.setLayoutManager(new LinearLayoutManager(mContext));
            // Nested scrolling is turned off so this inner list does not dispatch its scroll
            // gestures as nested scrolling to its parent.
            holder.products.setNestedScrollingEnabled(false);
            holder.products.setAdapter(new RowProductListAdapter(mContext, mProductListRow.getProducts()));

            holder.products.setVisibility(VISIBLE);
        } else {
            holder.products.setVisibility(GONE);
        }
    }

    public class ProductListViewHolder {

        @BindView(R.id.row_product_list_title)
        TextView title;

        @BindView(R.id.row_product_list_recyclerview)
        RecyclerView products;

        public ProductListViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
