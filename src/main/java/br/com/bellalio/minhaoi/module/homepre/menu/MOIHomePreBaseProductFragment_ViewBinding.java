/*
 * Butter Knife binder for MOIHomePreBaseProductFragment: after the base binding runs, it assigns
 * the main container view to the fragment.
 */
package br.com.bellalio.minhaoi.module.homepre.menu;

import android.view.View;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class MOIHomePreBaseProductFragment_ViewBinding extends MOIBaseFragment_ViewBinding {
    public MOIHomePreBaseProductFragment target;

    public MOIHomePreBaseProductFragment_ViewBinding(MOIHomePreBaseProductFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws, naming the quoted field, if the inflated layout lacks this id.
        target.mMainContainerView = Utils.findRequiredView(source, R.id.moi_home_pre_base_product_main_container, "field 'mMainContainerView'");
    }
}
