/*
 * Connects the layout R.layout.activity_pix_code to typed view references. inflate builds the view
 * tree from that resource and gives its root to bind, which checks eighteen child IDs in a fixed
 * order and passes the results, with the root cast to ConstraintLayout, to the constructor. The
 * toolbar child is an included layout and is stored as an IncludeAppToolbarBinding rather than a
 * View. If any ID is missing, bind throws an exception naming the first missing resource, so a
 * returned object always has every field filled.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class ActivityPixCodeBinding {
  /**
   * Returned by getRoot; its type is fixed by the cast in bind, so the layout's top element must
   * be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBackToStart;

  @NonNull
  public final CardView cardViewPixCodeScreenContainer;

  @NonNull
  public final Button copyButton;

  /**
   * Kept as its own field so callers can reach the scroll container separately from the text view
   * it holds.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final TextView textViewBarcodeLabel;

  @NonNull
  public final TextView textViewHowToPayWithPixLabel;

  @NonNull
  public final TextView textViewPayWithPixLabel;

  @NonNull
  public final TextView textViewPixCode;

  @NonNull
  public final TextView textViewRowDueDate;

  @NonNull
  public final TextView textViewRowTitle;

  @NonNull
  public final TextView textViewRowValue;

  @NonNull
  public final TextView textViewSmsWarningMessage;

  /**
   * Holds the included toolbar's binding; the toolbar's inner views are reached through its
   * fields, not through this class.
   */
  @NonNull
  public final IncludeAppToolbarBinding toolbarInclude;

  @NonNull
  public final TextView tvStep01;

  @NonNull
  public final TextView tvStep02;

  @NonNull
  public final TextView tvStep03;

  /**
   * Typed as plain View, so any view class carrying this ID passes the lookup in bind.
   */
  @NonNull
  public final View viewDividerBarcodeRow;

  /**
   * Stores the references as given and checks nothing; the non-null guarantee holds only for
   * objects built through bind.
   */
  public ActivityPixCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBackToStart, @NonNull CardView cardViewPixCodeScreenContainer,
      @NonNull Button copyButton, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull Button shareButton, @NonNull TextView textViewBarcodeLabel,
      @NonNull TextView textViewHowToPayWithPixLabel, @NonNull TextView textViewPayWithPixLabel,
      @NonNull TextView textViewPixCode, @NonNull TextView textViewRowDueDate,
      @NonNull TextView textViewRowTitle, @NonNull TextView textViewRowValue,
      @NonNull TextView textViewSmsWarningMessage, @NonNull IncludeAppToolbarBinding toolbarInclude,
      @NonNull TextView tvStep01, @NonNull TextView tvStep02, @NonNull TextView tvStep03,
      @NonNull View viewDividerBarcodeRow) {
    this.rootView = rootView;
    this.buttonBackToStart = buttonBackToStart;
    this.cardViewPixCodeScreenContainer = cardViewPixCodeScreenContainer;
    this.copyButton = copyButton;
    this.horizontalScrollView = horizontalScrollView;
    this.shareButton = shareButton;
    this.textViewBarcodeLabel = textViewBarcodeLabel;
    this.textViewHowToPayWithPixLabel = textViewHowToPayWithPixLabel;
    this.textViewPayWithPixLabel = textViewPayWithPixLabel;
    this.textViewPixCode = textViewPixCode;
    this.textViewRowDueDate = textViewRowDueDate;
    this.textViewRowTitle = textViewRowTitle;
    this.textViewRowValue = textViewRowValue;
    this.textViewSmsWarningMessage = textViewSmsWarningMessage;
    this.toolbarInclude = toolbarInclude;
    this.tvStep01 = tvStep01;
    this.tvStep02 = tvStep02;
    this.tvStep03 = tvStep03;
    this.viewDividerBarcodeRow = viewDividerBarcodeRow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPixCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller gets an unattached root with no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPixCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater: with attaching it would return the parent, and
    // bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.activity_pix_code, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPixCodeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; id always holds
    // the ID of the lookup that was running when the jump happened.
    missingId: {
      id = R.id.button_back_to_start;
      Button buttonBackToStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackToStart == null) {
        break missingId;
      }

      id = R.id.card_view_pix_code_screen_container;
      CardView cardViewPixCodeScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPixCodeScreenContainer == null) {
        break missingId;
      }

      // Example: with button_back_to_start and the card present but copyButton absent, the block
      // exits here, id still equals R.id.copyButton, and the thrown message names copyButton; the
      // fifteen later IDs are never tried.
      id = R.id.copyButton;
      Button copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.text_view_barcode_label;
      TextView textViewBarcodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewBarcodeLabel == null) {
        break missingId;
      }

      id = R.id.text_view_how_to_pay_with_pix_label;
      TextView textViewHowToPayWithPixLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewHowToPayWithPixLabel == null) {
        break missingId;
      }

      id = R.id.text_view_pay_with_pix_label;
      TextView textViewPayWithPixLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayWithPixLabel == null) {
        break missingId;
      }

      id = R.id.text_view_pix_code;
      // The generic result is cast to TextView on assignment, so a view of another class with this
      // ID throws ClassCastException instead of taking the missing-ID path.
      TextView textViewPixCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewPixCode == null) {
        break missingId;
      }

      id = R.id.text_view_row_due_date;
      TextView textViewRowDueDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewRowDueDate == null) {
        break missingId;
      }

      id = R.id.text_view_row_title;
      TextView textViewRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRowTitle == null) {
        break missingId;
      }

      id = R.id.text_view_row_value;
      TextView textViewRowValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewRowValue == null) {
        break missingId;
      }

      id = R.id.text_view_sms_warning_message;
      TextView textViewSmsWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewSmsWarningMessage == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The include's root View is handed to IncludeAppToolbarBinding.bind, and that binding
      // object, not the View, goes to the constructor.
      IncludeAppToolbarBinding binding_toolbarInclude = IncludeAppToolbarBinding.bind(toolbarInclude);

      id = R.id.tv_step_01;
      TextView tvStep01 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep01 == null) {
        break missingId;
      }

      id = R.id.tv_step_02;
      TextView tvStep02 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep02 == null) {
        break missingId;
      }

      id = R.id.tv_step_03;
      TextView tvStep03 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep03 == null) {
        break missingId;
      }

      id = R.id.view_divider_barcode_row;
      View viewDividerBarcodeRow = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBarcodeRow == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityPixCodeBinding((ConstraintLayout) rootView, buttonBackToStart,
          cardViewPixCodeScreenContainer, copyButton, horizontalScrollView, shareButton,
          textViewBarcodeLabel, textViewHowToPayWithPixLabel, textViewPayWithPixLabel,
          textViewPixCode, textViewRowDueDate, textViewRowTitle, textViewRowValue,
          textViewSmsWarningMessage, binding_toolbarInclude, tvStep01, tvStep02, tvStep03,
          viewDividerBarcodeRow);
    }
    // Runs only after a break; getResourceName turns the numeric ID into "package:id/name" form
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
