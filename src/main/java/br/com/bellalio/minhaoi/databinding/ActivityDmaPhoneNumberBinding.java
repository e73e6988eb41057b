/*
 * View binding for a phone-number form. Its LinearLayout root holds area-code and number text
 * fields, each inside its own TextInputLayout box, plus cancel and send buttons. inflate inflates
 * the layout and calls bind. bind resolves the six children by id in the order the fields are
 * declared and constructs the binding only when all of them exist. The first missing one aborts
 * with a NullPointerException naming its resource.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityDmaPhoneNumberBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The edit field and its box are kept as separate fields: text is read from the field, while the
   * TextInputLayout carries hint and error display.
   */
  @NonNull
  public final TextInputEditText dmaPhoneNumberArea;

  @NonNull
  public final TextInputLayout dmaPhoneNumberAreaBox;

  @NonNull
  public final AppCompatButton dmaPhoneNumberCancel;

  @NonNull
  public final TextInputEditText dmaPhoneNumberNumber;

  @NonNull
  public final TextInputLayout dmaPhoneNumberNumberBox;

  @NonNull
  public final AppCompatButton dmaPhoneNumberSend;

  /**
   * All arguments are expected to be non-null but are not checked here. bind is the path that
   * guarantees it.
   */
  public ActivityDmaPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText dmaPhoneNumberArea,
      @NonNull TextInputLayout dmaPhoneNumberAreaBox,
      @NonNull AppCompatButton dmaPhoneNumberCancel,
      @NonNull TextInputEditText dmaPhoneNumberNumber,
      @NonNull TextInputLayout dmaPhoneNumberNumberBox,
      @NonNull AppCompatButton dmaPhoneNumberSend) {
    this.rootView = rootView;
    this.dmaPhoneNumberArea = dmaPhoneNumberArea;
    this.dmaPhoneNumberAreaBox = dmaPhoneNumberAreaBox;
    this.dmaPhoneNumberCancel = dmaPhoneNumberCancel;
    this.dmaPhoneNumberNumber = dmaPhoneNumberNumber;
    this.dmaPhoneNumberNumberBox = dmaPhoneNumberNumberBox;
    this.dmaPhoneNumberSend = dmaPhoneNumberSend;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDmaPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree that the caller must attach through getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDmaPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached, and attaching happens by hand only on request. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_dma_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDmaPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found.
    // For example, if the area box is missing, id is dma_phone_number_area_box and the message
    // ends with that name.
    missingId: {
      id = R.id.dma_phone_number_area;
      TextInputEditText dmaPhoneNumberArea = ViewBindings.findChildViewById(rootView, id);
      if (dmaPhoneNumberArea == null) {
        break missingId;
      }

      id = R.id.dma_phone_number_area_box;
      TextInputLayout dmaPhoneNumberAreaBox = ViewBindings.findChildViewById(rootView, id);
      if (dmaPhoneNumberAreaBox == null) {
        break missingId;
      }

      id = R.id.dma_phone_number_cancel;
      AppCompatButton dmaPhoneNumberCancel = ViewBindings.findChildViewById(rootView, id);
      if (dmaPhoneNumberCancel == null) {
        break missingId;
      }

      id = R.id.dma_phone_number_number;
      TextInputEditText dmaPhoneNumberNumber = ViewBindings.findChildViewById(rootView, id);
      if (dmaPhoneNumberNumber == null) {
        break missingId;
      }

      id = R.id.dma_phone_number_number_box;
      TextInputLayout dmaPhoneNumberNumberBox = ViewBindings.findChildViewById(rootView, id);
      if (dmaPhoneNumberNumberBox == null) {
        break missingId;
      }

      id = R.id.dma_phone_number_send;
      AppCompatButton dmaPhoneNumberSend = ViewBindings.findChildViewById(rootView, id);
      if (dmaPhoneNumberSend == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityDmaPhoneNumberBinding((LinearLayout) rootView, dmaPhoneNumberArea,
          dmaPhoneNumberAreaBox, dmaPhoneNumberCancel, dmaPhoneNumberNumber,
          dmaPhoneNumberNumberBox, dmaPhoneNumberSend);
    }
    // Reached only through a break. The message is "Missing required view with ID: " followed by
    // the package:type/name string from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
