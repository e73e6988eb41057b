/*
 * Binds the four views of one SVA list row to the adapter's ViewHolder and clears them again. The
 * constructor finds each id and casts it, and fails if one is missing. unbind sets the fields to
 * null and drops the target.
 */
package br.com.bellalio.minhaoi.module.sva.contents;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOIPlanContentsSvaAdapter$ViewHolder_ViewBinding implements Unbinder {

    public MOIPlanContentsSvaAdapter.ViewHolder target;

    public MOIPlanContentsSvaAdapter$ViewHolder_ViewBinding(MOIPlanContentsSvaAdapter.ViewHolder target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.moi_sva_content_item_root, "field 'root'", CardView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.moi_sva_content_item_title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.moi_sva_content_item_subtitle, "field 'subtitle'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.moi_sva_content_item_text, "field 'description'", TextView.class);
    }

    @Override
    public void unbind() {
        MOIPlanContentsSvaAdapter.ViewHolder target = this.target;
        // A second unbind finds target null and throws, so the bindings are cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.root = null;
        target.title = null;
        target.subtitle = null;
        target.description = null;
    }
}
