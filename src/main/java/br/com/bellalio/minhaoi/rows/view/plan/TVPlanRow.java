/*
 * Holds a title and a list of additional packages for one row, and turns them into a TVPlanRowView
 * on request, passing itself so the view can read both values while it builds.
 */
package br.com.bellalio.minhaoi.rows.view.plan;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.model.RowAdditionalPackage;
import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

import java.util.ArrayList;

public class TVPlanRow extends BaseRow {

    public static final String NAME = "planRow";

    private String title;
    private ArrayList<RowAdditionalPackage> products;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<RowAdditionalPackage> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<RowAdditionalPackage> products) {
        this.products = products;
    }

    /**
     * Each call builds a new view, and the fragment argument is not used here.
     */
    @Override
    public View getView(Context context, Fragment fragment) {
        return new TVPlanRowView(context, this);
    }
}
