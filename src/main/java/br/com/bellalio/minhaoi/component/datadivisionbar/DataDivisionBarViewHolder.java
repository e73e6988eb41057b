/*
 * Holds the container that DataDivisionBar fills with segments; ButterKnife binds it from the
 * inflated view.
 */
package br.com.bellalio.minhaoi.component.datadivisionbar;

import android.view.View;
import android.widget.LinearLayout;

import br.com.bellalio.minhaoi.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class DataDivisionBarViewHolder {

    @BindView(R.id.moi_widget_data_division_bar_container)
    LinearLayout mRootContainer;

    public DataDivisionBarViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
