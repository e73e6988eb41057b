/*
 * Holds the data for one product-list row, a title and a list of RowProduct items, and turns it
 * into a view on demand. getView builds a new ProductListView that reads these fields once while
 * it is being constructed, so the setters must be called before getView.
 */
package br.com.bellalio.minhaoi.rows.view.productlist;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.model.RowProduct;
import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

import java.util.ArrayList;

public class ProductListRow extends BaseRow {

    public static final String NAME = "productListRow";

    private String title;
    private ArrayList<RowProduct> products;

    public ProductListRow() {}

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<RowProduct> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<RowProduct> products) {
        this.products = products;
    }

    @Override
    public View getView(Context context, Fragment fragment){
        return new ProductListView(context, this);
    }

}
