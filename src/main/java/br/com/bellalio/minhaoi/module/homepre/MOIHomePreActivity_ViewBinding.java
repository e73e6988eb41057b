/*
 * Binds MOIHomePreActivity's drawer layout and navigation view after the base class binds its own
 * views. Utils.findRequiredViewAsType fails with a message naming the field if either view is
 * missing from the layout or has another type.
 */
package br.com.bellalio.minhaoi.module.homepre;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

public class MOIHomePreActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOIHomePreActivity target;

  public MOIHomePreActivity_ViewBinding(MOIHomePreActivity target, View source) {
    super(target, source);

    this.target = target;

    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
  }
}
