/*
 * Fills the ViewHolder's five view fields from the item view when it is constructed, and unbind
 * sets them back to null. Four fields are looked up with a type check; the divider is taken as a
 * plain View.
 */
package br.com.bellalio.minhaoi.module.sva.contents;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOIPlanContentsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MOIPlanContentsAdapter.ViewHolder target;

    public MOIPlanContentsAdapter$ViewHolder_ViewBinding(MOIPlanContentsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.moi_activity_plan_contents_item_root, "field 'root'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.moi_activity_plan_contents_item_title, "field 'title'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.moi_activity_plan_contents_item_text, "field 'text'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.moi_activity_plan_contents_item_icon, "field 'icon'", ImageView.class);
        target.divider = Utils.findRequiredView(source, R.id.moi_activity_plan_contents_item_divider, "field 'divider'");
    }

    /**
     * unbind can run only once per binding: it drops the target reference first, so a second call
     * finds null and throws instead of clearing fields again.
     */
    @Override
    public void unbind() {
        MOIPlanContentsAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.root = null;
        target.title = null;
        target.text = null;
        target.icon = null;
        target.divider = null;
    }
}
