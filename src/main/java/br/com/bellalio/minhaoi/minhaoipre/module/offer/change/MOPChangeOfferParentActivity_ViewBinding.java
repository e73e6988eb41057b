/*
 * Binds the change-offer screen's pager and tabs into MOPChangeOfferParentActivity after the base
 * binding runs, and clears them in unbind(). When no view is given, lookups start at the window's
 * decor view.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change;

import android.support.annotation.UiThread;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity_ViewBinding;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds the pager and the tabs of the change-offer screen.
 */
public class MOPChangeOfferParentActivity_ViewBinding extends MOPBaseActivity_ViewBinding {

    private MOPChangeOfferParentActivity target;

    @UiThread
    public MOPChangeOfferParentActivity_ViewBinding(MOPChangeOfferParentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MOPChangeOfferParentActivity_ViewBinding(MOPChangeOfferParentActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a wrong view type throws here, at bind time, rather than surfacing later
        // as a null field.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MOPChangeOfferParentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated unbind() hits the null check
        // above and throws.
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;

        super.unbind();
    }
}
