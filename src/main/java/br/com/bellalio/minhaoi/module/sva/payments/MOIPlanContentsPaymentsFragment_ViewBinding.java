/*
 * Binds the payments fragment's views by id after the base binding has run, and routes checked
 * changes on the two radio buttons to the fragment's handlers. Each required lookup fails with the
 * quoted field description when a view is missing or has the wrong type. unbind reverses this
 * work: it clears the fragment's view fields and removes both listeners, then calls the base
 * unbind.
 */
package br.com.bellalio.minhaoi.module.sva.payments;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class MOIPlanContentsPaymentsFragment_ViewBinding extends MOIBaseFragment_ViewBinding
{
    /**
     * Held only until unbind, which nulls it.
     */
    public MOIPlanContentsPaymentsFragment target;

    /**
     * Radio views are kept so that unbind can detach the listeners set on them.
     */
    public View view30DayRadio, view60DayRadio;

    public MOIPlanContentsPaymentsFragment_ViewBinding(final MOIPlanContentsPaymentsFragment target, View source)
    {
        super(target, source);

        this.target = target;

        target.mFilterContainer = Utils.findRequiredViewAsType(source, R.id.moi_history_filter_container, "field 'mFilterContainer'", CardView.class);
        target.mFilterSpinner = Utils.findRequiredViewAsType(source, R.id.moi_history_filter_spinner, "field 'mFilterSpinner'", Spinner.class);
        target.mListRootView = Utils.findRequiredViewAsType(source, R.id.moi_plan_contents_list_container, "field 'mListRootView'", LinearLayout.class);
        // Looked up as a plain View first, so that one reference serves both the field cast and
        // the listener.
        view30DayRadio = Utils.findRequiredView(source, R.id.moi_plan_contents_payment_30_day_radio, "field 'm30DayRadioBtn' and method 'on30DayFilterSelected'");
        target.m30DayRadioBtn = Utils.castView(view30DayRadio, R.id.moi_plan_contents_payment_30_day_radio, "field 'm30DayRadioBtn'", RadioButton.class);
        ((CompoundButton) view30DayRadio).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked)
            {
                // Fires for both check and uncheck; the fragment handler acts only when checked is
                // true.
                target.on30DayFilterSelected(button, checked);
            }
        });

        view60DayRadio = Utils.findRequiredView(source, R.id.moi_plan_contents_payment_60_day_radio, "field 'm60DayRadioBtn' and method 'on90DayFilterSelected'");
        target.m60DayRadioBtn = Utils.castView(view60DayRadio, R.id.moi_plan_contents_payment_60_day_radio, "field 'm60DayRadioBtn'", RadioButton.class);
        ((CompoundButton) view60DayRadio).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked)
            {
                target.on90DayFilterSelected(button, checked);
            }
        });

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.moi_plan_contents_payments_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyContainer = Utils.findRequiredViewAsType(source, R.id.moi_history_empty_container, "field 'mEmptyContainer'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        // The local copy keeps the fragment reachable for clearing its fields after this.target is
        // nulled.
        MOIPlanContentsPaymentsFragment target = this.target;
        this.target = null;

        target.mFilterContainer = null;
        target.mFilterSpinner = null;
        target.mListRootView = null;
        target.m30DayRadioBtn = null;
        target.m60DayRadioBtn = null;
        target.mRecyclerView = null;
        target.mEmptyContainer = null;

        ((CompoundButton) view30DayRadio).setOnCheckedChangeListener(null);
        view30DayRadio = null;
        ((CompoundButton) view60DayRadio).setOnCheckedChangeListener(null);
        view60DayRadio = null;

        // The base unbind runs last, after this class's own fields are cleared.
        super.unbind();
    }

}
