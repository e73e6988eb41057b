/*
 * Connects MOIBarCodeFragment's fields to the views of its layout and routes spinner selections to
 * spinnerItemSelected. The constructor lets the base binding run, then looks up each required view
 * by id and keeps the spinner so its listener can be detached later. unbind may run once: it
 * clears the fields and the listener, then delegates to the base class.
 */
package br.com.bellalio.minhaoi.module.quickaccess.barcode;

import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class MOIBarCodeFragment_ViewBinding extends MOIBaseFragment_ViewBinding {
    private MOIBarCodeFragment target;

    private View productSpinnerView;

    @UiThread
    public MOIBarCodeFragment_ViewBinding(final MOIBarCodeFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mProductSelectContainer = Utils.findRequiredViewAsType(source, R.id.moi_barcode_select_product_card, "field 'mProductSelectContainer'", CardView.class);
        View view;
        // The spinner is found once and serves both the field and the selection listener; castView
        // enforces that it is a Spinner.
        view = Utils.findRequiredView(source, R.id.moi_quick_access_barcode_choose_product_spinner, "field 'mProductSpinner' and method 'spinnerItemSelected'");
        target.mProductSpinner = Utils.castView(view, R.id.moi_quick_access_barcode_choose_product_spinner, "field 'mProductSpinner'", Spinner.class);
        productSpinnerView = view;
        ((AdapterView<?>)view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(
                    AdapterView<?> p0,
                    View p1,
                    int p2,
                    long p3
            ) {
                // Only the adapter view, cast to Spinner, and the position are forwarded; the row
                // view and id are dropped, and onNothingSelected does nothing.
                target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });
        target.mWarningContainer = Utils.findRequiredViewAsType(source, R.id.moi_barcode_warning_container, "field 'mWarningContainer'", ConstraintLayout.class);
        target.mWarningImage = Utils.findRequiredViewAsType(source, R.id.moi_quick_access_barcode_warning_img, "field 'mWarningImage'", ImageView.class);
        target.mWarningText = Utils.findRequiredViewAsType(source, R.id.moi_quick_access_barcode_warning_text, "field 'mWarningText'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.moi_quick_access_barcode_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MOIBarCodeFragment target = this.target;
        // Clearing target before the fields means a second unbind call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProductSelectContainer = null;
        target.mProductSpinner = null;
        target.mWarningContainer = null;
        target.mWarningImage = null;
        target.mWarningText = null;
        target.mRecyclerView = null;

        ((AdapterView<?>)productSpinnerView).setOnItemSelectedListener(null);
        productSpinnerView = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
