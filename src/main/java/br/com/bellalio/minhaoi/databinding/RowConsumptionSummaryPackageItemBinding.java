/*
 * Wraps a layout whose root is a single Chip; inflate builds the view and hands it to bind, which
 * casts the root rather than searching its children.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.bellalio.minhaoi.R;

import com.google.android.material.chip.Chip;

public final class RowConsumptionSummaryPackageItemBinding {
    @NonNull
    public final Chip rootView;

    @NonNull
    public final Chip rowConsumptionSummaryPackageItemNumber;

    public RowConsumptionSummaryPackageItemBinding(@NonNull Chip rootView,
            @NonNull Chip rowConsumptionSummaryPackageItemNumber) {
        this.rootView = rootView;
        this.rowConsumptionSummaryPackageItemNumber = rowConsumptionSummaryPackageItemNumber;
    }

    @NonNull
    public Chip getRoot() {
        return rootView;
    }

    @NonNull
    public static RowConsumptionSummaryPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @SuppressWarnings({"checkstyle:all"})
    public static RowConsumptionSummaryPackageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the returned view is the layout root; when
        // attaching, the view is added by hand, and parent must then be non-null or addView
        // throws.
        View view = inflater.inflate(R.layout.row_consumption_summary_package_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @SuppressWarnings({"checkstyle:all"})
    public static RowConsumptionSummaryPackageItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root and this field are the same Chip; a root of any other type throws
        // ClassCastException.
        Chip rowConsumptionSummaryPackageItemNumber = (Chip) rootView;

        return new RowConsumptionSummaryPackageItemBinding((Chip) rootView,
                rowConsumptionSummaryPackageItemNumber);
    }
}
