/*
 * Binds an inflated warning row to typed fields by looking up its button text, main container and
 * message text inside a FrameLayout root. bind checks them in that order and returns a binding
 * only when all three exist; otherwise it throws, naming the first missing view.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class RowSharedProductsWarningBinding {
    public final FrameLayout rootView;
    public final TextView rowSharedProductsWarningButton;
    public final LinearLayout rowSharedProductsWarningMain;
    public final TextView rowSharedProductsWarningText;

    /**
     * Stores the views as given, without lookups or null checks; bind is what guarantees they
     * exist.
     */
    public RowSharedProductsWarningBinding(FrameLayout rootView2, TextView rowSharedProductsWarningButton2, LinearLayout rowSharedProductsWarningMain2, TextView rowSharedProductsWarningText2) {
        this.rootView = rootView2;
        this.rowSharedProductsWarningButton = rowSharedProductsWarningButton2;
        this.rowSharedProductsWarningMain = rowSharedProductsWarningMain2;
        this.rowSharedProductsWarningText = rowSharedProductsWarningText2;
    }

    public static RowSharedProductsWarningBinding bind(View rootView2) {
        // Tracks the id of the view being looked up, for the error message
        int id = R.id.row_shared_products_warning_button;
        TextView rowSharedProductsWarningButton2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.row_shared_products_warning_button);
        if (rowSharedProductsWarningButton2 != null) {
            // Moving id forward before each lookup lets the exception name exactly the view that
            // was missing, e.g. the main container when only the button was found.
            id = R.id.row_shared_products_warning_main;
            LinearLayout rowSharedProductsWarningMain2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.row_shared_products_warning_main);
            if (rowSharedProductsWarningMain2 != null) {
                id = R.id.row_shared_products_warning_text;
                TextView rowSharedProductsWarningText2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.row_shared_products_warning_text);
                if (rowSharedProductsWarningText2 != null) {
                    // The root is cast without a check, so a root that is not a FrameLayout fails
                    // here with ClassCastException.
                    return new RowSharedProductsWarningBinding((FrameLayout) rootView2, rowSharedProductsWarningButton2, rowSharedProductsWarningMain2, rowSharedProductsWarningText2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
