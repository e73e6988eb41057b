/*
 * Gives typed access to the views of one row_consumption_cards_recyclerview_row layout. inflate
 * builds the layout from resources and hands it to bind, and bind can also be called on a view
 * inflated elsewhere. bind casts the root to LinearLayout, finds ten required children by ID in a
 * fixed order, and passes them to the constructor, which keeps them in final fields. getRoot
 * returns the root for use as the row's view. The first child that is not found stops binding with
 * a NullPointerException carrying that child's resource name.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class RowConsumptionCardsRecyclerviewRowBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowDataInfoCardContainer;

  @NonNull
  public final ImageView rowDataInfoCardsRowInfoBtn;

  @NonNull
  public final TextView rowDataInfoCardsRowMsisdn;

  @NonNull
  public final ProgressBar rowDataInfoCardsRowProgress;

  @NonNull
  public final TextView rowDataInfoCardsRowUnit;

  @NonNull
  public final LinearLayout rowDataInfoCardsRowUnlimitedContainer;

  @NonNull
  public final ImageView rowDataInfoCardsRowUnlimitedImg;

  @NonNull
  public final TextView rowDataInfoCardsRowValue;

  @NonNull
  public final LinearLayout rowDataInfoCardsWarningContainer;

  @NonNull
  public final TextView rowDataInfoCardsWarningLink;

  @NonNull
  public final TextView rowDataInfoCardsWarningText;

  /**
   * bind passes the same LinearLayout as rootView and rowDataInfoCardContainer, so for bound
   * instances both fields name one view.
   */
  public RowConsumptionCardsRecyclerviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowDataInfoCardContainer,
      @NonNull ImageView rowDataInfoCardsRowInfoBtn,
      @NonNull TextView rowDataInfoCardsRowMsisdn,
      @NonNull ProgressBar rowDataInfoCardsRowProgress,
      @NonNull TextView rowDataInfoCardsRowUnit,
      @NonNull LinearLayout rowDataInfoCardsRowUnlimitedContainer,
      @NonNull ImageView rowDataInfoCardsRowUnlimitedImg,
      @NonNull TextView rowDataInfoCardsRowValue,
      @NonNull LinearLayout rowDataInfoCardsWarningContainer,
      @NonNull TextView rowDataInfoCardsWarningLink,
      @NonNull TextView rowDataInfoCardsWarningText) {
    this.rootView = rootView;
    this.rowDataInfoCardContainer = rowDataInfoCardContainer;
    this.rowDataInfoCardsRowInfoBtn = rowDataInfoCardsRowInfoBtn;
    this.rowDataInfoCardsRowMsisdn = rowDataInfoCardsRowMsisdn;
    this.rowDataInfoCardsRowProgress = rowDataInfoCardsRowProgress;
    this.rowDataInfoCardsRowUnit = rowDataInfoCardsRowUnit;
    this.rowDataInfoCardsRowUnlimitedContainer = rowDataInfoCardsRowUnlimitedContainer;
    this.rowDataInfoCardsRowUnlimitedImg = rowDataInfoCardsRowUnlimitedImg;
    this.rowDataInfoCardsRowValue = rowDataInfoCardsRowValue;
    this.rowDataInfoCardsWarningContainer = rowDataInfoCardsWarningContainer;
    this.rowDataInfoCardsWarningLink = rowDataInfoCardsWarningLink;
    this.rowDataInfoCardsWarningText = rowDataInfoCardsWarningText;
  }

  @NonNull
  public LinearLayout getRoot() {
    // The view returned here is the same object held in rowDataInfoCardContainer when the binding
    // came from bind.
    return rootView;
  }

  @NonNull
  public static RowConsumptionCardsRecyclerviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters for
    // the root, while the actual add is done below only when asked; bind then works the same on
    // the detached or attached root.
    View root = inflater.inflate(R.layout.row_consumption_cards_recyclerview_row, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowConsumptionCardsRecyclerviewRowBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so breaking out of the labelled block leaves id equal to the
    // ID that was not found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-ID exception.
      LinearLayout rowDataInfoCardContainer = (LinearLayout) rootView;

      id = R.id.row_data_info_cards_row_info_btn;
      ImageView rowDataInfoCardsRowInfoBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rowDataInfoCardsRowInfoBtn == null) {
        break missingId;
      }

      id = R.id.row_data_info_cards_row_msisdn;
      TextView rowDataInfoCardsRowMsisdn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowDataInfoCardsRowMsisdn == null) {
        break missingId;
      }

      id = R.id.row_data_info_cards_row_progress;
      ProgressBar rowDataInfoCardsRowProgress =
          (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (rowDataInfoCardsRowProgress == null) {
        break missingId;
      }

      id = R.id.row_data_info_cards_row_unit;
      TextView rowDataInfoCardsRowUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowDataInfoCardsRowUnit == null) {
        break missingId;
      }

      id = R.id.row_data_info_cards_row_unlimited_container;
      LinearLayout rowDataInfoCardsRowUnlimitedContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowDataInfoCardsRowUnlimitedContainer == null) {
        break missingId;
      }

      id = R.id.row_data_info_cards_row_unlimited_img;
      ImageView rowDataInfoCardsRowUnlimitedImg =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rowDataInfoCardsRowUnlimitedImg == null) {
        break missingId;
      }

      id = R.id.row_data_info_cards_row_value;
      TextView rowDataInfoCardsRowValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowDataInfoCardsRowValue == null) {
        break missingId;
      }

      id = R.id.row_data_info_cards_warning_container;
      LinearLayout rowDataInfoCardsWarningContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowDataInfoCardsWarningContainer == null) {
        break missingId;
      }

      id = R.id.row_data_info_cards_warning_link;
      TextView rowDataInfoCardsWarningLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowDataInfoCardsWarningLink == null) {
        break missingId;
      }

      id = R.id.row_data_info_cards_warning_text;
      TextView rowDataInfoCardsWarningText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowDataInfoCardsWarningText == null) {
        break missingId;
      }

      return new RowConsumptionCardsRecyclerviewRowBinding(rowDataInfoCardContainer,
          rowDataInfoCardContainer, rowDataInfoCardsRowInfoBtn, rowDataInfoCardsRowMsisdn,
          rowDataInfoCardsRowProgress, rowDataInfoCardsRowUnit,
          rowDataInfoCardsRowUnlimitedContainer, rowDataInfoCardsRowUnlimitedImg,
          rowDataInfoCardsRowValue, rowDataInfoCardsWarningContainer, rowDataInfoCardsWarningLink,
          rowDataInfoCardsWarningText);
    }
    // Example: if row_data_info_cards_row_msisdn is absent, the block breaks with id set to that
    // ID, getResourceName gives its full name ending in id/row_data_info_cards_row_msisdn, and the
    // exception message ends with it. The remaining eight lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
