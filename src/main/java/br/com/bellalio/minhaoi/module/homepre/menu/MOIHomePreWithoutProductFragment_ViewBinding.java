/*
 * Binds the four views of the without-product screen to the fragment's fields after the base class
 * has bound its own; unbind is inherited from the base binding.
 */
package br.com.bellalio.minhaoi.module.homepre.menu;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.internal.Utils;

public class MOIHomePreWithoutProductFragment_ViewBinding extends MOIHomePreBaseProductFragment_ViewBinding {
    public MOIHomePreWithoutProductFragment target;

    public MOIHomePreWithoutProductFragment_ViewBinding(MOIHomePreWithoutProductFragment target, View source) {
        // The base binding runs first and fills the fields that the parent fragment declares.
        super(target, source);

        this.target = target;

        // A required lookup fails at once if the layout lacks the id or holds a view of a
        // different type.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_without_product_title_textview, "field 'mTitleTextView'", TextView.class);
        target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_without_product_subtitle_textview, "field 'mSubtitleTextView'", TextView.class);
        target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_without_product_descriptionl_textview, "field 'mDescriptionTextView'", TextView.class);
        target.mAppsGridView = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_without_product_apps_gridview, "field 'mAppsGridView'", GridView.class);
    }

}
