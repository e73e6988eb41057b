/*
 * Connects MOIPackPurchaseConfirmActivity to its inflated layout after the base binding handles
 * the inherited views. The three text views are looked up by id and type-checked into the
 * activity's fields. The confirm button is wired to onContinueBtnClicked through a debouncing
 * listener registered via InstrumentationCallbacks. Utils.findRequiredView throws if an id is
 * absent from the layout.
 */
package br.com.bellalio.minhaoi.module.cingapura.pack.purchase.confirm;

import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIPackPurchaseConfirmActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
    public MOIPackPurchaseConfirmActivity target;

    /**
     * Keeps the confirm button that received the click listener.
     */
    public View view7f0a03f6;

    public MOIPackPurchaseConfirmActivity_ViewBinding(final MOIPackPurchaseConfirmActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mPackageTitle = Utils.findRequiredViewAsType(source, R.id.moi_purchase_package_confirm_title, "field 'mPackageTitle'", TextView.class);
        target.mPackageSubtitle = Utils.findRequiredViewAsType(source, R.id.moi_purchase_package_confirm_subtitle, "field 'mPackageSubtitle'", TextView.class);
        target.mBillingWarnText = Utils.findRequiredViewAsType(source, R.id.moi_purchase_package_confirm_billing_warn, "field 'mBillingWarnText'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.moi_purchase_package_confirm_btn, "method 'onContinueBtnClicked'");
        view7f0a03f6 = view;
        // The debouncing listener turns rapid repeat taps into one call, so a double tap does not
        // send two purchase requests.
        InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueBtnClicked();
            }
        });
    }
}
