/*
 * View binding for an SMS code screen. Its LinearLayout root holds a countdown and its caption, a
 * code input field with a title, cancel, continue and resend buttons, a ViewAnimator switcher, and
 * a toolbar inside a FrameLayout. Unlike the bill contestation binding, the toolbar pieces here
 * are found directly as Toolbar, FrameLayout and title TextView, with no nested binding. bind
 * resolves the eleven children in a fixed order and throws on the first absent one.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

import com.google.android.material.textfield.TextInputEditText;

public final class ActivityDmaPhoneSmsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dmaPhoneSmsCountdown;

  @NonNull
  public final TextView dmaPhoneSmsCountdownText;

  @NonNull
  public final AppCompatButton dmaPhoneSmsInputCancel;

  @NonNull
  public final AppCompatButton dmaPhoneSmsInputContinue;

  @NonNull
  public final TextInputEditText dmaPhoneSmsInputField;

  @NonNull
  public final AppCompatButton dmaPhoneSmsInputReSend;

  @NonNull
  public final TextView dmaPhoneSmsInputTitle;

  /**
   * ViewAnimator shows one child at a time, and which child is visible is controlled through its
   * displayed-child index.
   */
  @NonNull
  public final ViewAnimator dmaPhoneSmsSwitcher;

  @NonNull
  public final Toolbar toolbar;

  /**
   * toolbar_include is typed as a plain FrameLayout here. The Toolbar and title inside it are
   * looked up separately from rootView and stored in their own fields.
   */
  @NonNull
  public final FrameLayout toolbarInclude;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Takes eleven resolved views and does not check them; bind is the path that confirms each one
   * exists first.
   */
  public ActivityDmaPhoneSmsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dmaPhoneSmsCountdown, @NonNull TextView dmaPhoneSmsCountdownText,
      @NonNull AppCompatButton dmaPhoneSmsInputCancel,
      @NonNull AppCompatButton dmaPhoneSmsInputContinue,
      @NonNull TextInputEditText dmaPhoneSmsInputField,
      @NonNull AppCompatButton dmaPhoneSmsInputReSend, @NonNull TextView dmaPhoneSmsInputTitle,
      @NonNull ViewAnimator dmaPhoneSmsSwitcher, @NonNull Toolbar toolbar,
      @NonNull FrameLayout toolbarInclude, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.dmaPhoneSmsCountdown = dmaPhoneSmsCountdown;
    this.dmaPhoneSmsCountdownText = dmaPhoneSmsCountdownText;
    this.dmaPhoneSmsInputCancel = dmaPhoneSmsInputCancel;
    this.dmaPhoneSmsInputContinue = dmaPhoneSmsInputContinue;
    this.dmaPhoneSmsInputField = dmaPhoneSmsInputField;
    this.dmaPhoneSmsInputReSend = dmaPhoneSmsInputReSend;
    this.dmaPhoneSmsInputTitle = dmaPhoneSmsInputTitle;
    this.dmaPhoneSmsSwitcher = dmaPhoneSmsSwitcher;
    this.toolbar = toolbar;
    this.toolbarInclude = toolbarInclude;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDmaPhoneSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree that the caller must attach through getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDmaPhoneSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached, and attaching happens by hand only when attachToParent is
    // true. In that case parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_dma_phone_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDmaPhoneSmsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming the view that was not found, which the throw
    // below reports. For example, a missing switcher leaves id at dma_phone_sms_switcher.
    missingId: {
      id = R.id.dma_phone_sms_countdown;
      TextView dmaPhoneSmsCountdown = ViewBindings.findChildViewById(rootView, id);
      if (dmaPhoneSmsCountdown == null) {
        break missingId;
      }

      id = R.id.dma_phone_sms_countdown_text;
      TextView dmaPhoneSmsCountdownText = ViewBindings.findChildViewById(rootView, id);
      if (dmaPhoneSmsCountdownText == null) {
        break missingId;
      }

      id = R.id.dma_phone_sms_input_cancel;
      AppCompatButton dmaPhoneSmsInputCancel = ViewBindings.findChildViewById(rootView, id);
      if (dmaPhoneSmsInputCancel == null) {
        break missingId;
      }

      id = R.id.dma_phone_sms_input_continue;
      AppCompatButton dmaPhoneSmsInputContinue = ViewBindings.findChildViewById(rootView, id);
      if (dmaPhoneSmsInputContinue == null) {
        break missingId;
      }

      id = R.id.dma_phone_sms_input_field;
      TextInputEditText dmaPhoneSmsInputField = ViewBindings.findChildViewById(rootView, id);
      if (dmaPhoneSmsInputField == null) {
        break missingId;
      }

      id = R.id.dma_phone_sms_input_re_send;
      AppCompatButton dmaPhoneSmsInputReSend = ViewBindings.findChildViewById(rootView, id);
      if (dmaPhoneSmsInputReSend == null) {
        break missingId;
      }

      id = R.id.dma_phone_sms_input_title;
      TextView dmaPhoneSmsInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (dmaPhoneSmsInputTitle == null) {
        break missingId;
      }

      id = R.id.dma_phone_sms_switcher;
      ViewAnimator dmaPhoneSmsSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (dmaPhoneSmsSwitcher == null) {
        break missingId;
      }

      // toolbar and toolbar_title are searched from rootView, not from toolbarInclude.
      // findChildViewById searches the descendants of rootView, so views inside the include are
      // found as long as their ids are not reused earlier in the tree.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      FrameLayout toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException here.
      return new ActivityDmaPhoneSmsBinding((LinearLayout) rootView, dmaPhoneSmsCountdown,
          dmaPhoneSmsCountdownText, dmaPhoneSmsInputCancel, dmaPhoneSmsInputContinue,
          dmaPhoneSmsInputField, dmaPhoneSmsInputReSend, dmaPhoneSmsInputTitle, dmaPhoneSmsSwitcher,
          toolbar, toolbarInclude, toolbarTitle);
    }
    // Reached only through a break. getResourceName gives the package:type/name string for the
    // last id tried, and it is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
