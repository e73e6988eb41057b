/*
 * Gives typed access to a title row whose LinearLayout root holds one required TextView, either by
 * inflating the row_title layout or by binding an existing view.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class RowTitleBinding {
    public final LinearLayout rootView;
    public final TextView rowTitleTitle;

    public RowTitleBinding(LinearLayout rootView2, TextView rowTitleTitle2) {
        this.rootView = rootView2;
        this.rowTitleTitle = rowTitleTitle2;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static RowTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards still lets the parent supply
        // layout params; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.row_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowTitleBinding bind(View rootView2) {
        TextView rowTitleTitle2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.row_title_title);
        if (rowTitleTitle2 != null) {
            return new RowTitleBinding((LinearLayout) rootView2, rowTitleTitle2);
        }
        // Reached only when the title view is absent; the message names its resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.row_title_title)));
    }
}
