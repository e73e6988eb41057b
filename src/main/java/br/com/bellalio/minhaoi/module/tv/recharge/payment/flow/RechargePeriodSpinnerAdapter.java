/*
 * Adapts a list of recharge periods to a spinner showing their names, and reports the chosen
 * period to a listener. newAdapter builds the name list in the same order as the periods, so a
 * spinner position is also the index of its period. The adapter also serves as the spinner's
 * item-selected callback. On each selection it looks up the period by position and passes it on.
 */
package br.com.bellalio.minhaoi.module.tv.recharge.payment.flow;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import br.com.bellalio.minhaoi.model.MOIRechargePeriod;

import java.util.ArrayList;
import java.util.List;

public class RechargePeriodSpinnerAdapter extends ArrayAdapter<String>
        implements AdapterView.OnItemSelectedListener{

    /**
     * This list is static and holds the list from the latest newAdapter call; each adapter built
     * by newAdapter reads its own list instead.
     */
    public static List<MOIRechargePeriod> MOIRechargePeriods = new ArrayList<>();
    /**
     * Periods for this instance, set only by newAdapter. It stays null when the constructor is
     * called directly, and onItemSelected then falls back to the static list.
     */
    private List<MOIRechargePeriod> periods;
    public StartpointSpinnerSelectorListener listener;

    /**
     * Building through this constructor alone leaves periods null, so selections resolve against
     * whatever list the last newAdapter call stored.
     */
    public RechargePeriodSpinnerAdapter(Context context, int resource, List<String> names, StartpointSpinnerSelectorListener listener) {
        super(context, resource, names);
        this.listener = listener;
    }

    public static RechargePeriodSpinnerAdapter newAdapter(Context context, int resource,List<MOIRechargePeriod> items, StartpointSpinnerSelectorListener listener) {

        List<String> names = new ArrayList<>();

        // Overwrites the static list shared by every instance. It holds the same reference as
        // items, not a copy.
        MOIRechargePeriods = items;

        // Names are collected in iteration order, which keeps spinner positions aligned with list
        // indices.
        for (MOIRechargePeriod item : items) {
            names.add(item.getName());
        }

        RechargePeriodSpinnerAdapter adapter = new RechargePeriodSpinnerAdapter(context, resource, names, listener);
        adapter.periods = items;
        return adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions beyond the period list.
        List<MOIRechargePeriod> list = periods != null ? periods : MOIRechargePeriods;
        // Example: with three periods, positions 0 to 2 report a period, while position 3 reports
        // nothing.
        if(list.size()>position) {
            MOIRechargePeriod period = list.get(position);

            if (listener != null) {
                // This adapter always passes true as the state.
                listener.spinnerItemClicked(period, true);
            }
        }
    }

    /**
     * Clearing the selection reports nothing to the listener.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public interface StartpointSpinnerSelectorListener {
        void spinnerItemClicked(MOIRechargePeriod rechargePeriod, boolean state);
    }

}
