/*
 * Fills MOIInternalRowsV2TabFragment's tabLayout and viewPager fields from the fragment's root
 * view after the base binding runs; findRequiredViewAsType throws if either view is missing or has
 * a different type.
 */
package br.com.bellalio.minhaoi.module.internal;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment_ViewBinding;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class MOIInternalRowsV2TabFragment_ViewBinding extends MOIBaseFragment_ViewBinding {
  public MOIInternalRowsV2TabFragment target;

  public MOIInternalRowsV2TabFragment_ViewBinding(MOIInternalRowsV2TabFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }
}
