/*
 * Looks up each view of a product row layout by resource id and assigns it to the matching field
 * of a ProductRowView.ProductHolder, then clears those same fields on unbind. The constructor does
 * all lookups at once, and it fails as soon as a required view is missing or has the wrong type.
 * The target reference is the only state. It is set once in the constructor and dropped on the
 * first unbind, so each instance can be unbound only once.
 */
package br.com.bellalio.minhaoi.rows.view.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductRowView$ProductHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It stays non-null from construction until unbind, and null
   * afterwards marks the bindings as cleared.
   */
  private ProductRowView.ProductHolder target;

  /**
   * The source is the inflated row root. Each lookup searches under it, so every id must exist in
   * that hierarchy or construction stops with an exception.
   */
  public ProductRowView$ProductHolder_ViewBinding(ProductRowView.ProductHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error that findRequiredViewAsType raises when the
    // view is absent or is not an ImageView.
    target.sharedIcon = Utils.findRequiredViewAsType(source, R.id.row_product_shared_icon, "field 'sharedIcon'", ImageView.class);
    target.rowProductTitle = Utils.findRequiredViewAsType(source, R.id.row_product_title, "field 'rowProductTitle'", TextView.class);
    target.rowProductSubtitle = Utils.findRequiredViewAsType(source, R.id.row_product_subtitle, "field 'rowProductSubtitle'", TextView.class);
    target.rowProductStatusText = Utils.findRequiredViewAsType(source, R.id.row_product_status_text, "field 'rowProductStatusText'", TextView.class);
    target.rowProductArrow = Utils.findRequiredViewAsType(source, R.id.row_product_arrow, "field 'rowProductArrow'", ImageView.class);
    target.rowProductLeftTextWarningIcon = Utils.findRequiredViewAsType(source, R.id.row_product_left_text_warning_icon, "field 'rowProductLeftTextWarningIcon'", ImageView.class);
    target.rowProductLeftTextAloneMessage = Utils.findRequiredViewAsType(source, R.id.row_product_left_text_alone_message, "field 'rowProductLeftTextAloneMessage'", TextView.class);
    // Containers are bound as LinearLayout, so the layout must declare these ids with that class
    // or the cast check fails here.
    target.rowProductLeftTextAloneContainer = Utils.findRequiredViewAsType(source, R.id.row_product_left_text_alone_container, "field 'rowProductLeftTextAloneContainer'", LinearLayout.class);
    target.rowProductLeftTextLabel = Utils.findRequiredViewAsType(source, R.id.row_product_left_text_label, "field 'rowProductLeftTextLabel'", TextView.class);
    target.rowProductLeftTextText = Utils.findRequiredViewAsType(source, R.id.row_product_left_text_text, "field 'rowProductLeftTextText'", TextView.class);
    target.rowProductLeftTextLabeledContainer = Utils.findRequiredViewAsType(source, R.id.row_product_left_text_labeled_container, "field 'rowProductLeftTextLabeledContainer'", LinearLayout.class);
    target.rowProductLeftTextContainer = Utils.findRequiredViewAsType(source, R.id.row_product_left_text_container, "field 'rowProductLeftTextContainer'", LinearLayout.class);
    target.rowProductRightTextLabel = Utils.findRequiredViewAsType(source, R.id.row_product_right_text_label, "field 'rowProductRightTextLabel'", TextView.class);
    target.rowProductRightTextText = Utils.findRequiredViewAsType(source, R.id.row_product_right_text_text, "field 'rowProductRightTextText'", TextView.class);
    target.rowProductRightTextContainer = Utils.findRequiredViewAsType(source, R.id.row_product_right_text_container, "field 'rowProductRightTextContainer'", LinearLayout.class);
    target.rowProductTextsContainer = Utils.findRequiredViewAsType(source, R.id.row_product_texts_container, "field 'rowProductTextsContainer'", LinearLayout.class);
    // The root is bound as a CardView because ProductRowView attaches its click listeners to it.
    target.rowProductRoot = Utils.findRequiredViewAsType(source, R.id.row_product_root, "field 'rowProductRoot'", CardView.class);
    // The divider uses findRequiredView with no type check, since the holder only needs View
    // methods such as setVisibility.
    target.divider = Utils.findRequiredView(source, R.id.row_product_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    // The field is copied to a local before being nulled. The null check then makes a second
    // unbind throw instead of silently passing.
    ProductRowView.ProductHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view reference is set back to null so the holder no longer points at views of a row
    // that may be discarded. The list must match the constructor's assignments one for one.
    target.sharedIcon = null;
    target.rowProductTitle = null;
    target.rowProductSubtitle = null;
    target.rowProductStatusText = null;
    target.rowProductArrow = null;
    target.rowProductLeftTextWarningIcon = null;
    target.rowProductLeftTextAloneMessage = null;
    target.rowProductLeftTextAloneContainer = null;
    target.rowProductLeftTextLabel = null;
    target.rowProductLeftTextText = null;
    target.rowProductLeftTextLabeledContainer = null;
    target.rowProductLeftTextContainer = null;
    target.rowProductRightTextLabel = null;
    target.rowProductRightTextText = null;
    target.rowProductRightTextContainer = null;
    target.rowProductTextsContainer = null;
    target.rowProductRoot = null;
    target.divider = null;
  }
}
