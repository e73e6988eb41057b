/*
 * Binds the home screen's drawer, navigation view, tabs, pager and toolbar into fields of
 * MOPHomeActivity, then clears them on unbind. The one-argument constructor searches from the
 * window's decor view. super runs first, so the base screen's views are bound before these.
 * unbind() may run only once: it drops the target, nulls each field, then calls the base class's
 * unbind.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.home;

import android.support.annotation.UiThread;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity_ViewBinding;

import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the drawer, its navigation view, the tabs, the pager and the toolbar.
 */
public class MOPHomeActivity_ViewBinding extends MOPBaseActivity_ViewBinding {

    private MOPHomeActivity target;

    @UiThread
    public MOPHomeActivity_ViewBinding(MOPHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MOPHomeActivity_ViewBinding(MOPHomeActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The quoted text
        // names the field in that error, so a layout change fails at bind time instead of leaving
        // a null field.
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        MOPHomeActivity target = this.target;
        // A second unbind() finds target already null and throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.drawer = null;
        target.navigationView = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.toolbar = null;

        super.unbind();
    }
}
