/*
 * Connects MOPBalanceFragment to its inflated layout. It fills the five view fields by resource id
 * and attaches a click listener for each of the four annotated click methods. Each clicked view is
 * kept, so unbind can later remove its listener and clear every reference.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.home.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.curioustechizen.ago.RelativeTimeTextView;

public class MOPBalanceFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call fails on this check.
     */
    private MOPBalanceFragment target;

    /**
     * Each of these holds a clicked view so unbind can remove its listener.
     */
    private View view2131362643;
    private View view2131362636;
    private View view2131362640;
    private View view2131362830;

    @UiThread
    public MOPBalanceFragment_ViewBinding(final MOPBalanceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // from the layout or has a different type. This keeps the fragment from holding null or
        // wrongly typed views.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mop_balance_swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mMainValueTextView = Utils.findRequiredViewAsType(source, R.id.mop_balance_main_value, "field 'mMainValueTextView'", TextView.class);
        target.mMainExpiration = Utils.findRequiredViewAsType(source, R.id.mop_balance_main_expiration, "field 'mMainExpiration'", TextView.class);
        target.mExchangeCardView = Utils.findRequiredViewAsType(source, R.id.cardview2, "field 'mExchangeCardView'", CardView.class);
        target.mLastUpdateTextView = Utils.findRequiredViewAsType(source, R.id.mop_credit_last_update, "field 'mLastUpdateTextView'", RelativeTimeTextView.class);
        // The method-name text is used only to describe the error when the view is missing.
        view = Utils.findRequiredView(source, R.id.mop_balance_recharge_btn, "method 'rechageBtnPressed'");
        view2131362643 = view;
        // A DebouncingOnClickListener ignores a click that comes right after another one, so one
        // quick double tap cannot start two recharge requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rechageBtnPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.mop_balance_exchange_btn, "method 'exchangeBtnClicked'");
        view2131362636 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exchangeBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.mop_balance_mcms_btn, "method 'servicesBtnClicked'");
        view2131362640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.servicesBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.mop_credit_your_offer_link, "method 'yourOfferLinkClicked'");
        view2131362830 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.yourOfferLinkClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MOPBalanceFragment target = this.target;
        // Unbinding twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a failure partway through still leaves this
        // binding marked as cleared.
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mMainValueTextView = null;
        target.mMainExpiration = null;
        target.mExchangeCardView = null;
        target.mLastUpdateTextView = null;

        // Removing listeners keeps the views from holding the old fragment through their anonymous
        // listeners.
        view2131362643.setOnClickListener(null);
        view2131362643 = null;
        view2131362636.setOnClickListener(null);
        view2131362636 = null;
        view2131362640.setOnClickListener(null);
        view2131362640 = null;
        view2131362830.setOnClickListener(null);
        view2131362830 = null;
    }
}
