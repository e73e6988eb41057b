/*
 * Binds and releases the container field of DataDivisionBarViewHolder. The constructor looks the
 * view up by id and assigns it. unbind clears that field and the stored target.
 */
package br.com.bellalio.minhaoi.component.datadivisionbar;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DataDivisionBarViewHolder_ViewBinding implements Unbinder {
    public DataDivisionBarViewHolder target;

    @UiThread
    public DataDivisionBarViewHolder_ViewBinding(DataDivisionBarViewHolder target, View source) {
        this.target = target;

        // Throws if the id is missing from the source view or the view is not a LinearLayout.
        target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.moi_widget_data_division_bar_container, "field 'mRootContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DataDivisionBarViewHolder target = this.target;
        // A second unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootContainer = null;
    }
}
