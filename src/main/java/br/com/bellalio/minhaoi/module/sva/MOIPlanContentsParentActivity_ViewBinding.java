/*
 * Connects the activity's tabLayout and viewPager fields to the views with those ids in the given
 * source view, after the base binding has run.
 */
package br.com.bellalio.minhaoi.module.sva;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class MOIPlanContentsParentActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
    public MOIPlanContentsParentActivity target;

    public MOIPlanContentsParentActivity_ViewBinding(MOIPlanContentsParentActivity target, View source) {
        super(target, source);

        this.target = target;
        
        // findRequiredViewAsType fails if the id is missing or the view has a different class, and
        // the quoted field name appears in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }
}
