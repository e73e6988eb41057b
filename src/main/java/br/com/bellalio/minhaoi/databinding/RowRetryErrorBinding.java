/*
 * Binds a retry-error card whose root is a CardView. inflate builds the tree from the
 * row_retry_error layout and hands it to bind, which resolves five required children and wraps
 * them with the root. A missing child raises a NullPointerException naming its id.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class RowRetryErrorBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final Button btnRetryCall;

    /**
     * Not looked up: bind takes the root itself, so this field and rootView refer to the same
     * CardView object.
     */
    @NonNull
    public final CardView cardViewRetryCall;

    @NonNull
    public final ImageView imageViewIconType;

    @NonNull
    public final ConstraintLayout rowContainer;

    @NonNull
    public final TextView textViewBottomText;

    @NonNull
    public final TextView textViewCardTitle;

    @NonNull
    public final View viewDivider;

    public RowRetryErrorBinding(@NonNull CardView rootView, @NonNull Button btnRetryCall,
            @NonNull CardView cardViewRetryCall, @NonNull ImageView imageViewIconType,
            @NonNull ConstraintLayout rowContainer, @NonNull TextView textViewBottomText,
            @NonNull TextView textViewCardTitle, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.btnRetryCall = btnRetryCall;
        this.cardViewRetryCall = cardViewRetryCall;
        this.imageViewIconType = imageViewIconType;
        this.rowContainer = rowContainer;
        this.textViewBottomText = textViewBottomText;
        this.textViewCardTitle = textViewCardTitle;
        this.viewDivider = viewDivider;
    }

    /**
     * parent may be null only when attachToParent is false, because attachToParent true calls
     * parent.addView.
     */
    @NonNull
    public static RowRetryErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the inflated root rather than the parent. Parent is still
        // passed so the root gets layout params from it, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.row_retry_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a failing lookup throws while the view is already
        // attached to parent.
        return bind(root);
    }

    @NonNull
    public static RowRetryErrorBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.btnRetryCall;
            Button btnRetryCall = ViewBindings.findChildViewById(rootView, id);
            if (btnRetryCall == null) {
                break missingId;
            }

            // Taken by cast, not lookup, because findChildViewById searches only below rootView. A
            // root that is not a CardView throws ClassCastException here, before the remaining
            // lookups run.
            CardView cardViewRetryCall = (CardView) rootView;

            id = R.id.imageViewIconType;
            ImageView imageViewIconType = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIconType == null) {
                break missingId;
            }

            id = R.id.rowContainer;
            ConstraintLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
            if (rowContainer == null) {
                break missingId;
            }

            id = R.id.textViewBottomText;
            TextView textViewBottomText = ViewBindings.findChildViewById(rootView, id);
            if (textViewBottomText == null) {
                break missingId;
            }

            id = R.id.textViewCardTitle;
            TextView textViewCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewCardTitle == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            return new RowRetryErrorBinding((CardView) rootView, btnRetryCall, cardViewRetryCall,
                    imageViewIconType, rowContainer, textViewBottomText, textViewCardTitle,
                    viewDivider);
        }
        // id holds the last id tried when the block was left, and is turned into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
