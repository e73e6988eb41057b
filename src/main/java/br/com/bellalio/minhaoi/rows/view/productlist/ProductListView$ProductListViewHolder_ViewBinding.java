/*
 * Binds and releases the two child views of a ProductListViewHolder. The constructor looks up the
 * title TextView and the RecyclerView inside the given root view and stores them in the holder's
 * fields, and unbind clears them again. ButterKnife.bind on the holder creates this binder.
 */
package br.com.bellalio.minhaoi.rows.view.productlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductListView$ProductListViewHolder_ViewBinding implements Unbinder {
  private ProductListView.ProductListViewHolder target;

  public ProductListView$ProductListViewHolder_ViewBinding(ProductListView.ProductListViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.row_product_list_title, "field 'title'", TextView.class);
    target.products = Utils.findRequiredViewAsType(source, R.id.row_product_list_recyclerview, "field 'products'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductListView.ProductListViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.products = null;
  }
}
