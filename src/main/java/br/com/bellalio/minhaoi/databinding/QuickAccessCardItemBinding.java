/*
 * Binds the quick_access_card_item layout: a CardView root, an icon, a text view and a
 * SquareFrameLayout. inflate creates the view and passes it to bind. bind casts the root and then
 * looks up the three children, throwing a NullPointerException that names the first absent id.
 * rootView and quickAccessCard refer to the same CardView.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.SquareFrameLayout;

public final class QuickAccessCardItemBinding {
  public final CardView rootView;

  /**
   * Same object as rootView, taken from the root cast, not from a child search.
   */
  public final CardView quickAccessCard;

  public final AppCompatImageView quickAccessCardIcon;

  public final AppCompatTextView quickAccessCardText;

  public final SquareFrameLayout squareFrameLayout;

  public QuickAccessCardItemBinding(CardView rootView, CardView quickAccessCard,
      AppCompatImageView quickAccessCardIcon,
      AppCompatTextView quickAccessCardText,
      SquareFrameLayout squareFrameLayout) {
    this.rootView = rootView;
    this.quickAccessCard = quickAccessCard;
    this.quickAccessCardIcon = quickAccessCardIcon;
    this.quickAccessCardText = quickAccessCardText;
    this.squareFrameLayout = squareFrameLayout;
  }

  public static QuickAccessCardItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is deferred so layout parameters come from parent while addView runs only on request;
    // a true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.quick_access_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuickAccessCardItemBinding bind(View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked. id is assigned only at the lookups, and every break follows one
      // of them.
      CardView quickAccessCard = (CardView) rootView;

      id = R.id.quick_access_card_icon;
      AppCompatImageView quickAccessCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickAccessCardIcon == null) {
        break missingId;
      }

      id = R.id.quick_access_card_text;
      AppCompatTextView quickAccessCardText = ViewBindings.findChildViewById(rootView, id);
      if (quickAccessCardText == null) {
        break missingId;
      }

      id = R.id.square_frame_layout;
      SquareFrameLayout squareFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (squareFrameLayout == null) {
        break missingId;
      }

      return new QuickAccessCardItemBinding((CardView) rootView, quickAccessCard,
          quickAccessCardIcon, quickAccessCardText, squareFrameLayout);
    }
    // Names the failed id, e.g. ending in id/square_frame_layout when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
