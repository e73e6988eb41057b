/*
 * Holds typed references to the views of the settings layout, whose CoordinatorLayout root
 * contains cards of text, image and constraint layout views, a SwitchCompat, a FrameLayout and a
 * toolbar include. inflate creates the tree from the layout resource and calls bind. bind checks
 * twenty required children by id in a fixed order, wraps the toolbar include in a nested binding,
 * and only then casts the root and builds the object. The constructor just stores references and
 * every field is final, so the binding never changes after it exists; a single missing child stops
 * binding with an exception that names it.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class ActivityMoiSettingsBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ConstraintLayout moiContainerSettingsAbout;

  @NonNull
  public final ConstraintLayout moiContainerSettingsExit;

  @NonNull
  public final ImageView moiSettingsAbout;

  @NonNull
  public final ImageView moiSettingsAboutChevron;

  @NonNull
  public final TextView moiSettingsAboutText;

  @NonNull
  public final ConstraintLayout moiSettingsBiometry;

  /**
   * The only SwitchCompat this binding exposes; its checked state lives in the view, not in this
   * binding.
   */
  @NonNull
  public final SwitchCompat moiSettingsBiometrySwitch;

  @NonNull
  public final TextView moiSettingsBiometryText;

  @NonNull
  public final TextView moiSettingsBiometryTitle;

  @NonNull
  public final CardView moiSettingsCardBiometry;

  @NonNull
  public final CardView moiSettingsCardFirstChild;

  @NonNull
  public final TextView moiSettingsDisableAccountTextView;

  @NonNull
  public final ImageView moiSettingsExit;

  @NonNull
  public final ImageView moiSettingsExitChevron;

  @NonNull
  public final TextView moiSettingsExitText;

  /**
   * The binding holds only this container; views added to it afterwards are not reachable through
   * any field here.
   */
  @NonNull
  public final FrameLayout moiSettingsHost;

  @NonNull
  public final TextView moiSettingsSecurityTitle;

  /**
   * A nested binding for the toolbar include, built by bind from the view under the
   * toolbar_include id.
   */
  @NonNull
  public final IncludeAppToolbarBinding toolbarInclude;

  /**
   * Twenty-one positional parameters, many sharing a type such as TextView or ImageView;
   * exchanging two same-typed arguments compiles but binds the wrong views, so the order must
   * match the call at the end of bind.
   */
  public ActivityMoiSettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull View divider1,
      @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout moiContainerSettingsAbout,
      @NonNull ConstraintLayout moiContainerSettingsExit, @NonNull ImageView moiSettingsAbout,
      @NonNull ImageView moiSettingsAboutChevron, @NonNull TextView moiSettingsAboutText,
      @NonNull ConstraintLayout moiSettingsBiometry,
      @NonNull SwitchCompat moiSettingsBiometrySwitch, @NonNull TextView moiSettingsBiometryText,
      @NonNull TextView moiSettingsBiometryTitle, @NonNull CardView moiSettingsCardBiometry,
      @NonNull CardView moiSettingsCardFirstChild,
      @NonNull TextView moiSettingsDisableAccountTextView, @NonNull ImageView moiSettingsExit,
      @NonNull ImageView moiSettingsExitChevron, @NonNull TextView moiSettingsExitText,
      @NonNull FrameLayout moiSettingsHost, @NonNull TextView moiSettingsSecurityTitle,
      @NonNull IncludeAppToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.linearLayout2 = linearLayout2;
    this.moiContainerSettingsAbout = moiContainerSettingsAbout;
    this.moiContainerSettingsExit = moiContainerSettingsExit;
    this.moiSettingsAbout = moiSettingsAbout;
    this.moiSettingsAboutChevron = moiSettingsAboutChevron;
    this.moiSettingsAboutText = moiSettingsAboutText;
    this.moiSettingsBiometry = moiSettingsBiometry;
    this.moiSettingsBiometrySwitch = moiSettingsBiometrySwitch;
    this.moiSettingsBiometryText = moiSettingsBiometryText;
    this.moiSettingsBiometryTitle = moiSettingsBiometryTitle;
    this.moiSettingsCardBiometry = moiSettingsCardBiometry;
    this.moiSettingsCardFirstChild = moiSettingsCardFirstChild;
    this.moiSettingsDisableAccountTextView = moiSettingsDisableAccountTextView;
    this.moiSettingsExit = moiSettingsExit;
    this.moiSettingsExitChevron = moiSettingsExitChevron;
    this.moiSettingsExitText = moiSettingsExitText;
    this.moiSettingsHost = moiSettingsHost;
    this.moiSettingsSecurityTitle = moiSettingsSecurityTitle;
    this.toolbarInclude = toolbarInclude;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are ignored and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so inflate returns the layout's own root, which bind needs; parent is
    // passed only so the inflater can create matching layout params.
    final var root = inflater.inflate(R.layout.activity_moi_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, and the root is added before bind
      // runs, so a failing bind leaves it already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoiSettingsBinding bind(@NonNull View rootView) {
    // Every lookup that fails breaks out with the id of the missing view.
    int id;
    // After any break, id holds the id of the lookup that failed; the block has no normal exit
    // other than the return, so the code after it runs only on a missing view.
    missingId: {
      id = R.id.divider1;
      // findChildViewById searches the descendants of rootView and never matches rootView itself.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // From here the resource ids use underscores, so error messages show names such as
      // moi_container_settings_about rather than the field names.
      id = R.id.moi_container_settings_about;
      ConstraintLayout moiContainerSettingsAbout = ViewBindings.findChildViewById(rootView, id);
      if (moiContainerSettingsAbout == null) {
        break missingId;
      }

      id = R.id.moi_container_settings_exit;
      ConstraintLayout moiContainerSettingsExit = ViewBindings.findChildViewById(rootView, id);
      if (moiContainerSettingsExit == null) {
        break missingId;
      }

      id = R.id.moi_settings_about;
      ImageView moiSettingsAbout = ViewBindings.findChildViewById(rootView, id);
      if (moiSettingsAbout == null) {
        break missingId;
      }

      id = R.id.moi_settings_about_chevron;
      ImageView moiSettingsAboutChevron = ViewBindings.findChildViewById(rootView, id);
      if (moiSettingsAboutChevron == null) {
        break missingId;
      }

      id = R.id.moi_settings_about_text;
      TextView moiSettingsAboutText = ViewBindings.findChildViewById(rootView, id);
      if (moiSettingsAboutText == null) {
        break missingId;
      }

      id = R.id.moi_settings_biometry;
      ConstraintLayout moiSettingsBiometry = ViewBindings.findChildViewById(rootView, id);
      if (moiSettingsBiometry == null) {
        break missingId;
      }

      // Required like every other child; if absent, binding stops here and the views after it are
      // never looked up.
      id = R.id.moi_settings_biometry_switch;
      SwitchCompat moiSettingsBiometrySwitch = ViewBindings.findChildViewById(rootView, id);
      if (moiSettingsBiometrySwitch == null) {
        break missingId;
      }

      id = R.id.moi_settings_biometry_text;
      TextView moiSettingsBiometryText = ViewBindings.findChildViewById(rootView, id);
      if (moiSettingsBiometryText == null) {
        break missingId;
      }

      id = R.id.moi_settings_biometry_title;
      TextView moiSettingsBiometryTitle = ViewBindings.findChildViewById(rootView, id);
      if (moiSettingsBiometryTitle == null) {
        break missingId;
      }

      id = R.id.moi_settings_card_biometry;
      CardView moiSettingsCardBiometry = ViewBindings.findChildViewById(rootView, id);
      if (moiSettingsCardBiometry == null) {
        break missingId;
      }

      id = R.id.moi_settings_card_first_child;
      CardView moiSettingsCardFirstChild = ViewBindings.findChildViewById(rootView, id);
      if (moiSettingsCardFirstChild == null) {
        break missingId;
      }

      id = R.id.moi_settings_disable_account_text_view;
      TextView moiSettingsDisableAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (moiSettingsDisableAccountTextView == null) {
        break missingId;
      }

      id = R.id.moi_settings_exit;
      ImageView moiSettingsExit = ViewBindings.findChildViewById(rootView, id);
      if (moiSettingsExit == null) {
        break missingId;
      }

      id = R.id.moi_settings_exit_chevron;
      ImageView moiSettingsExitChevron = ViewBindings.findChildViewById(rootView, id);
      if (moiSettingsExitChevron == null) {
        break missingId;
      }

      id = R.id.moi_settings_exit_text;
      TextView moiSettingsExitText = ViewBindings.findChildViewById(rootView, id);
      if (moiSettingsExitText == null) {
        break missingId;
      }

      // Lookup order decides which view is reported: with both moi_settings_exit and
      // moi_settings_host missing, id stops at moi_settings_exit because it comes first.
      id = R.id.moi_settings_host;
      FrameLayout moiSettingsHost = ViewBindings.findChildViewById(rootView, id);
      if (moiSettingsHost == null) {
        break missingId;
      }

      id = R.id.moi_settings_security_title;
      TextView moiSettingsSecurityTitle = ViewBindings.findChildViewById(rootView, id);
      if (moiSettingsSecurityTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      // Found as a plain View, then turned into the toolbar's nested binding on the next step.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      IncludeAppToolbarBinding bindingToolbarInclude = IncludeAppToolbarBinding.bind(toolbarInclude);

      // Only reached when all twenty lookups succeeded; casting a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new ActivityMoiSettingsBinding((CoordinatorLayout) rootView, divider1, linearLayout2,
          moiContainerSettingsAbout, moiContainerSettingsExit, moiSettingsAbout,
          moiSettingsAboutChevron, moiSettingsAboutText, moiSettingsBiometry,
          moiSettingsBiometrySwitch, moiSettingsBiometryText, moiSettingsBiometryTitle,
          moiSettingsCardBiometry, moiSettingsCardFirstChild, moiSettingsDisableAccountTextView,
          moiSettingsExit, moiSettingsExitChevron, moiSettingsExitText, moiSettingsHost,
          moiSettingsSecurityTitle, bindingToolbarInclude);
    }
    // Maps the numeric id back to its name; for a missing switch the message ends with a name of
    // the form package:id/moi_settings_biometry_switch.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so no binding with a missing view can be returned; callers
    // get the exception instead of null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
