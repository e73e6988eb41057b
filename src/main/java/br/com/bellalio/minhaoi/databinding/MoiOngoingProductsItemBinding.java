/*
 * Binds the moi_ongoing_products_item layout: a root LinearLayout, ten ordinary child views and
 * one nested card whose own children are bound through MoiProductCardBinding. inflate creates the
 * tree and passes it to bind. bind resolves each id in turn, builds the nested binding as soon as
 * its container view is found, and constructs the object only when all lookups succeed. Any absent
 * view ends at one exit that reports the last id tried through a NullPointerException, so no field
 * of a returned binding is null.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class MoiOngoingProductsItemBinding {
    public final LinearLayout rootView;

    public final View divider;
    /**
     * Holds a binding for the included card, not the card view itself; the card view is reachable
     * through this binding's rootView field.
     */
    public final MoiProductCardBinding itemOngoingCard;
    public final TextView itemOngoingDescriptionProtocol;
    public final TextView itemOngoingDescriptionRequest;
    public final CardView itemOngoingDetailsContainer;
    public final ImageView itemOngoingIcon;
    public final LinearLayout itemOngoingProtocolContainer;
    public final LinearLayout itemOngoingRequestContainer;
    public final TextView itemOngoingTitleDescription;
    public final TextView itemOngoingTitleProtocol;
    public final TextView itemOngoingTitleRequest;

    /**
     * Stores references without checks; bind is the path that guarantees every one is present.
     */
    public MoiOngoingProductsItemBinding(LinearLayout rootView,
            View divider,
            MoiProductCardBinding itemOngoingCard,
            TextView itemOngoingDescriptionProtocol,
            TextView itemOngoingDescriptionRequest,
            CardView itemOngoingDetailsContainer,
            ImageView itemOngoingIcon,
            LinearLayout itemOngoingProtocolContainer,
            LinearLayout itemOngoingRequestContainer,
            TextView itemOngoingTitleDescription,
            TextView itemOngoingTitleProtocol,
            TextView itemOngoingTitleRequest) {
        this.rootView = rootView;
        this.divider = divider;
        this.itemOngoingCard = itemOngoingCard;
        this.itemOngoingDescriptionProtocol = itemOngoingDescriptionProtocol;
        this.itemOngoingDescriptionRequest = itemOngoingDescriptionRequest;
        this.itemOngoingDetailsContainer = itemOngoingDetailsContainer;
        this.itemOngoingIcon = itemOngoingIcon;
        this.itemOngoingProtocolContainer = itemOngoingProtocolContainer;
        this.itemOngoingRequestContainer = itemOngoingRequestContainer;
        this.itemOngoingTitleDescription = itemOngoingTitleDescription;
        this.itemOngoingTitleProtocol = itemOngoingTitleProtocol;
        this.itemOngoingTitleRequest = itemOngoingTitleRequest;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists here, so callers must choose parent and attachToParent
     * explicitly.
     */
    public static MoiOngoingProductsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is deferred so layout parameters come from parent while addView runs only when
        // asked; a true flag with a null parent throws from addView.
        View root = inflater.inflate(R.layout.moi_ongoing_products_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MoiOngoingProductsItemBinding bind(View rootView) {
        // A missing child breaks out of the block with its id kept for the error message.
        int id;
        // Each lookup overwrites id before searching, so after a break id names exactly the view
        // that was missing.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.item_ongoing_card;
            // Looked up as a plain View because only its children matter here; the nested bind
            // casts it to CardView.
            View itemOngoingCard = ViewBindings.findChildViewById(rootView, id);
            if (itemOngoingCard == null) {
                break missingId;
            }
            // Runs before the remaining lookups. A card missing one of its own children therefore
            // throws the nested binding's error naming a card child id, even if later views in
            // this layout are also absent. A card view that is not a CardView fails with
            // ClassCastException.
            MoiProductCardBinding binditemOngoingCard = MoiProductCardBinding.bind(itemOngoingCard);

            id = R.id.item_ongoing_description_protocol;
            TextView itemOngoingDescriptionProtocol = ViewBindings.findChildViewById(rootView, id);
            if (itemOngoingDescriptionProtocol == null) {
                break missingId;
            }

            id = R.id.item_ongoing_description_request;
            TextView itemOngoingDescriptionRequest = ViewBindings.findChildViewById(rootView, id);
            if (itemOngoingDescriptionRequest == null) {
                break missingId;
            }

            id = R.id.item_ongoing_details_container;
            CardView itemOngoingDetailsContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemOngoingDetailsContainer == null) {
                break missingId;
            }

            id = R.id.item_ongoing_icon;
            ImageView itemOngoingIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemOngoingIcon == null) {
                break missingId;
            }

            id = R.id.item_ongoing_protocol_container;
            LinearLayout itemOngoingProtocolContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemOngoingProtocolContainer == null) {
                break missingId;
            }

            id = R.id.item_ongoing_request_container;
            LinearLayout itemOngoingRequestContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemOngoingRequestContainer == null) {
                break missingId;
            }

            id = R.id.item_ongoing_title_description;
            TextView itemOngoingTitleDescription = ViewBindings.findChildViewById(rootView, id);
            if (itemOngoingTitleDescription == null) {
                break missingId;
            }

            id = R.id.item_ongoing_title_protocol;
            TextView itemOngoingTitleProtocol = ViewBindings.findChildViewById(rootView, id);
            if (itemOngoingTitleProtocol == null) {
                break missingId;
            }

            id = R.id.item_ongoing_title_request;
            TextView itemOngoingTitleRequest = ViewBindings.findChildViewById(rootView, id);
            if (itemOngoingTitleRequest == null) {
                break missingId;
            }

            // The root cast requires the layout's top-level view to be a LinearLayout; the nested
            // binding is passed in place of the raw card view.
            return new MoiOngoingProductsItemBinding((LinearLayout) rootView, divider, binditemOngoingCard,
                    itemOngoingDescriptionProtocol, itemOngoingDescriptionRequest, itemOngoingDetailsContainer,
                    itemOngoingIcon, itemOngoingProtocolContainer, itemOngoingRequestContainer,
                    itemOngoingTitleDescription, itemOngoingTitleProtocol, itemOngoingTitleRequest);
        }
        // Converts the failed numeric id to its resource name, e.g. one ending in
        // id/item_ongoing_icon, so the message names the view instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
