/*
 * Fills MOIInternalRowsV2TabActivity's tabLayout and viewPager fields from the activity's view
 * after the base binding runs; findRequiredViewAsType throws if either view is missing or has a
 * different type.
 */
package br.com.bellalio.minhaoi.module.internal;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class MOIInternalRowsV2TabActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOIInternalRowsV2TabActivity target;

  public MOIInternalRowsV2TabActivity_ViewBinding(MOIInternalRowsV2TabActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }
}
