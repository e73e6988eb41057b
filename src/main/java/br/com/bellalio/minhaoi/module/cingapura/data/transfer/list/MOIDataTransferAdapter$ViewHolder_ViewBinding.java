/*
 * Fills the eight view fields of a MOIDataTransferAdapter.ViewHolder from its item view and clears
 * them again on unbind. The constructor looks up each id in source. A view that is missing, or not
 * of the requested type, raises an error naming the field. unbind is single-use: it nulls target
 * and every field, and a second call finds target null and throws.
 */
package br.com.bellalio.minhaoi.module.cingapura.data.transfer.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOIDataTransferAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; null once unbind has run.
     */
    public MOIDataTransferAdapter.ViewHolder target;

    public MOIDataTransferAdapter$ViewHolder_ViewBinding(MOIDataTransferAdapter.ViewHolder target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_list_item_root, "field 'rootView'",
                ConstraintLayout.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_list_item_radio, "field 'checkBox'",
                CheckBox.class);
        target.imageColor = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_list_item_color, "field 'imageColor'",
                ImageView.class);
        target.numberText = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_list_item_number, "field 'numberText'",
                TextView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_list_item_name, "field 'nameText'",
                TextView.class);
        target.infoViewBtn = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_list_item_info_icon, "field 'infoViewBtn'",
                ImageView.class);
        target.dataText = Utils.findRequiredViewAsType(source, R.id.moi_data_transfer_list_item_gb, "field 'dataText'", TextView.class);
        // The divider is used only for visibility, so it is fetched as a plain View without a
        // cast.
        target.divider = Utils.findRequiredView(source, R.id.moi_data_transfer_list_item_divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        // target is copied to a local before it is cleared, so the fields can still be nulled
        // through it.
        MOIDataTransferAdapter.ViewHolder target = this.target;
        // A repeated unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.checkBox = null;
        target.imageColor = null;
        target.numberText = null;
        target.nameText = null;
        target.infoViewBtn = null;
        target.dataText = null;
        target.divider = null;
    }
}
