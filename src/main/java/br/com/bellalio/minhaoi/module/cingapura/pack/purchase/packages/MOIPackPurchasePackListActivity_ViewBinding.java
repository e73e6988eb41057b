/*
 * Binds MOIPackPurchasePackListActivity's views after the base binding has run. Six views are
 * looked up by id and type-checked into the activity's fields. The buy button is found once and
 * used twice: it is stored as mBuyBtn and wired to onContinueBtnClicked. A missing id makes Utils
 * throw as soon as the binding is built.
 */
package br.com.bellalio.minhaoi.module.cingapura.pack.purchase.packages;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIPackPurchasePackListActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
    public MOIPackPurchasePackListActivity target;

    /**
     * Keeps the buy button that received the click listener.
     */
    public View view7f0a03f9;

    public MOIPackPurchasePackListActivity_ViewBinding(final MOIPackPurchasePackListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mWarnContainer = Utils.findRequiredViewAsType(source, R.id.moi_purchase_packages_warn_container, "field 'mWarnContainer'", LinearLayout.class);
        target.mWarnText = Utils.findRequiredViewAsType(source, R.id.moi_purchase_packages_warn_text, "field 'mWarnText'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.moi_purchase_packages_title, "field 'mTitle'", TextView.class);
        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.moi_purchase_packages_subtitle, "field 'mSubtitle'", TextView.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.moi_purchase_packages_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.moi_purchase_packages_container, "field 'mRootContainer'", RelativeLayout.class);
        View view;
        // One lookup serves both the field and the click binding; castView then checks that the
        // view really is a Button before assigning mBuyBtn.
        view = Utils.findRequiredView(source, R.id.moi_purchase_packages_btn, "field 'mBuyBtn' and method 'onContinueBtnClicked'");
        target.mBuyBtn = Utils.castView(view, R.id.moi_purchase_packages_btn, "field 'mBuyBtn'", Button.class);
        view7f0a03f9 = view;
        // Repeat taps are debounced into one call, and the listener is registered through
        // InstrumentationCallbacks rather than set directly. The tap still reaches
        // onContinueBtnClicked, which ignores it while no package is selected.
        InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueBtnClicked();
            }
        });
    }
}
