/*
 * Binds the history fragment's RecyclerView field from the inflated view and clears it again on
 * unbind.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RechargeHistoryListFragment_ViewBinding implements Unbinder {
    private RechargeHistoryListFragment target;

    @UiThread
    public RechargeHistoryListFragment_ViewBinding(RechargeHistoryListFragment target,
            View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // RecyclerView.
        target.mRechargeHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRechargeHistoryRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper public void unbind() {
        RechargeHistoryListFragment target = this.target;
        // Clearing target first makes unbind a one-shot call, so a second call throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRechargeHistoryRecyclerView = null;
    }
}
