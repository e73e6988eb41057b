/*
 * Binds an already inflated card view whose root is a CardView with five children, one of them an
 * ImageButton. It offers only bind, so the view must be inflated elsewhere first;
 * MoiOngoingProductsItemBinding calls it on its included card. bind looks each child up in order
 * and throws NullPointerException naming the first absent id, so a returned instance holds no null
 * view.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class MoiProductCardBinding {
    /**
     * Cast from the view given to bind; a view of another type fails with ClassCastException, but
     * only after all five children have been found.
     */
    public final CardView rootView;

    public final ImageButton itemBlockedChevron;
    public final TextView itemBlockedDescription;
    public final ConstraintLayout itemBlockedDetails;
    public final ImageView itemBlockedIcon;
    public final TextView itemBlockedTitle;

    /**
     * Stores references without checks; a caller bypassing bind must pass non-null views itself.
     */
    public MoiProductCardBinding(CardView rootView,
            ImageButton itemBlockedChevron,
            TextView itemBlockedDescription,
            ConstraintLayout itemBlockedDetails,
            ImageView itemBlockedIcon,
            TextView itemBlockedTitle) {
        this.rootView = rootView;
        this.itemBlockedChevron = itemBlockedChevron;
        this.itemBlockedDescription = itemBlockedDescription;
        this.itemBlockedDetails = itemBlockedDetails;
        this.itemBlockedIcon = itemBlockedIcon;
        this.itemBlockedTitle = itemBlockedTitle;
    }

    public static MoiProductCardBinding bind(View rootView) {
        // A missing child breaks out of the block with its id kept for the error message.
        int id;
        // Lookups go chevron, description, details, icon, title; the first absent one ends the
        // search, so later gaps stay unreported until that one is present.
        missingId: {
            id = R.id.item_blocked_chevron;
            ImageButton itemBlockedChevron = ViewBindings.findChildViewById(rootView, id);
            if (itemBlockedChevron == null) {
                break missingId;
            }

            id = R.id.item_blocked_description;
            TextView itemBlockedDescription = ViewBindings.findChildViewById(rootView, id);
            if (itemBlockedDescription == null) {
                break missingId;
            }

            id = R.id.item_blocked_details;
            ConstraintLayout itemBlockedDetails = ViewBindings.findChildViewById(rootView, id);
            if (itemBlockedDetails == null) {
                break missingId;
            }

            id = R.id.item_blocked_icon;
            ImageView itemBlockedIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemBlockedIcon == null) {
                break missingId;
            }

            id = R.id.item_blocked_title;
            TextView itemBlockedTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemBlockedTitle == null) {
                break missingId;
            }

            return new MoiProductCardBinding((CardView) rootView, itemBlockedChevron, itemBlockedDescription,
                    itemBlockedDetails, itemBlockedIcon, itemBlockedTitle);
        }
        // id here is the one whose search returned null, turned into its package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
