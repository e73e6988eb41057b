/*
 * Wraps another SpinnerAdapter and puts a hint row in front of its items, so wrapped item i shows
 * at position i + 1. For the hint, getItem returns null, getItemId returns -1 and isEnabled is
 * false, which lets a selection listener tell it apart from a real choice. The closed spinner uses
 * views from the wrapped adapter. Dropdown rows are inflated from a fixed layout and filled with
 * each item's toString. Observers are registered on the wrapped adapter itself, so its change
 * notifications reach the spinner directly.
 */
package br.com.bellalio.minhaoi.module.homepre.auth;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

/**
 * This class decorating appropriated Adapter with one who shows additional "Nothing selected"
 * element.
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    /**
     * Count of rows added in front. Every position is reduced by it before it reaches the wrapped
     * adapter.
     */
    protected static final int EXTRA = 1;

    public SpinnerAdapter adapter;
    public Context mContext;
    public int mNothingSelectedLayout;
    public int mNothingSelectedDropdownLayout;
    public int mNothingSelectedHint;
    public LayoutInflater layoutInflater;

    /**
     * Passes -1 as the dropdown layout, which marks "none": dropdown position 0 then becomes an
     * empty View.
     */
    public NothingSelectedSpinnerAdapter(SpinnerAdapter adapter, int nothingSelectedHint, int nothingSelectedLayout, Context context) {
        this(adapter, nothingSelectedHint, nothingSelectedLayout, -1, context);
    }

    public NothingSelectedSpinnerAdapter(
            SpinnerAdapter adapter, int nothingSelectedHint,
            int nothingSelectedLayout, int nothingSelectedDropdownLayout, Context context) {
        this.adapter = adapter;
        mContext = context;
        mNothingSelectedLayout = nothingSelectedLayout;
        mNothingSelectedDropdownLayout = nothingSelectedDropdownLayout;
        mNothingSelectedHint = nothingSelectedHint;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Spinner does not support multiple view types, so position 0 is built here
        if (position == 0) {
            return getNothingSelectedView(parent);
        }

        // convertView is passed on as null, so the wrapped adapter inflates a fresh view each
        // time. The left padding of that view is then forced to 0.
        View itemView = adapter.getView(position - EXTRA, null, parent);
        itemView.setPadding(0, itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingBottom());
        return itemView;
    }

    public View getNothingSelectedView(ViewGroup parent) {
        TextView textView = (TextView) layoutInflater
                .inflate(mNothingSelectedLayout, parent, false);
        textView.setText(mNothingSelectedHint);
        textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // Without a dropdown layout, the hint row in the open list is a blank View rather than
            // hint text.
            return mNothingSelectedDropdownLayout == -1 ? new View(mContext) :
                    getNothingSelectedDropdownView(parent);
        }

        return getCustomView(position, null, parent);

    }

    /**
     * Inflates a new row on every call and takes its text from the wrapped item at position -
     * EXTRA. Position 1 maps to wrapped item 0, the only row that keeps its title visible. That
     * title gets a no-op click listener, and every other row hides its title.
     */
    public View getCustomView(final int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.moi_component_spinner_home_pre_drop_down, parent, false);

        TextView tv = (TextView) v.findViewById(R.id.moi_home_pre_spinner_text);
        tv.setText(adapter.getItem(position - EXTRA).toString());

        TextView tvTitle = (TextView) v.findViewById(R.id.moi_home_pre_spinner_title);
        if (position - EXTRA == 0) {
            InstrumentationCallbacks.setOnClickListenerCalled(tvTitle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        return v;
    }

    public View getNothingSelectedDropdownView(ViewGroup parent) {
        return layoutInflater.inflate(mNothingSelectedDropdownLayout, parent, false);
    }

    @Override
    public int getCount() {
        int count = adapter.getCount();
        // An empty wrapped adapter reports 0, not 1, so the hint never shows alone. Three wrapped
        // items give 4.
        return count == 0 ? 0 : count + EXTRA;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : adapter.getItem(position - EXTRA);
    }

    @Override
    public long getItemId(int position) {
        // Position 0 gives 0 - 1 = -1, the id that MOIHomePreAuthFixoFragment ignores. Position 2
        // gives the wrapped id of item 1.
        return position >= EXTRA ? adapter.getItemId(position - EXTRA) : position - EXTRA;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type is reported for both the hint and the real rows.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        // Follows the wrapped adapter, which matches getCount returning 0 when it is empty.
        return adapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because the hint row at position 0 is disabled while the rest are enabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }

}
