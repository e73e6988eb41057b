/*
 * Binds the quick access sign-in layout, moi_activity_quick_access_auth, to typed fields: title
 * and description texts, an EditText, a TextInputLayout, a privacy policy text link, a sign-in
 * button and three toolbar views. inflate creates the layout and passes its root to bind. bind
 * finds nine children in a fixed order and throws NullPointerException naming the first id it
 * cannot find. Unlike the other screen bindings here, it holds the toolbar pieces as plain views,
 * not through a nested binding.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

import com.google.android.material.textfield.TextInputLayout;

public final class MoiActivityQuickAccessAuthBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView moiQuickAccessAuthDesc;

  @NonNull
  public final AppCompatTextView moiQuickAccessAuthTitle;

  /**
   * moiQuickAccessCpfEdittext and moiQuickAccessCpfTil are two separate lookups. bind finds the
   * EditText before the TextInputLayout, so if both are missing, the EditText is the one reported.
   */
  @NonNull
  public final EditText moiQuickAccessCpfEdittext;

  @NonNull
  public final TextInputLayout moiQuickAccessCpfTil;

  @NonNull
  public final TextView moiQuickAccessPrivacyPolicyTextLink;

  @NonNull
  public final Button moiQuickAccessSigninBtn;

  /**
   * toolbar, toolbarInclude and toolbarTitle are each found by their own id under the root. Here
   * toolbar_include resolves to a FrameLayout, whereas the other screen bindings wrap that id in
   * IncludeAppToolbarBinding.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarInclude;

  @NonNull
  public final TextView toolbarTitle;

  public MoiActivityQuickAccessAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView moiQuickAccessAuthDesc,
      @NonNull AppCompatTextView moiQuickAccessAuthTitle, @NonNull EditText moiQuickAccessCpfEdittext,
      @NonNull TextInputLayout moiQuickAccessCpfTil,
      @NonNull TextView moiQuickAccessPrivacyPolicyTextLink, @NonNull Button moiQuickAccessSigninBtn,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarInclude,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.moiQuickAccessAuthDesc = moiQuickAccessAuthDesc;
    this.moiQuickAccessAuthTitle = moiQuickAccessAuthTitle;
    this.moiQuickAccessCpfEdittext = moiQuickAccessCpfEdittext;
    this.moiQuickAccessCpfTil = moiQuickAccessCpfTil;
    this.moiQuickAccessPrivacyPolicyTextLink = moiQuickAccessPrivacyPolicyTextLink;
    this.moiQuickAccessSigninBtn = moiQuickAccessSigninBtn;
    this.toolbar = toolbar;
    this.toolbarInclude = toolbarInclude;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoiActivityQuickAccessAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoiActivityQuickAccessAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root so that bind receives it. Any
    // attaching is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.moi_activity_quick_access_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoiActivityQuickAccessAuthBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.moi_quick_access_auth_desc;
      AppCompatTextView moiQuickAccessAuthDesc = ViewBindings.findChildViewById(rootView, id);
      if (moiQuickAccessAuthDesc == null) {
        break missingId;
      }

      id = R.id.moi_quick_access_auth_title;
      AppCompatTextView moiQuickAccessAuthTitle = ViewBindings.findChildViewById(rootView, id);
      if (moiQuickAccessAuthTitle == null) {
        break missingId;
      }

      id = R.id.moi_quick_access_cpf_edittext;
      EditText moiQuickAccessCpfEdittext = ViewBindings.findChildViewById(rootView, id);
      if (moiQuickAccessCpfEdittext == null) {
        break missingId;
      }

      id = R.id.moi_quick_access_cpf_til;
      TextInputLayout moiQuickAccessCpfTil = ViewBindings.findChildViewById(rootView, id);
      if (moiQuickAccessCpfTil == null) {
        break missingId;
      }

      id = R.id.moi_quick_access_privacy_policy_text_link;
      TextView moiQuickAccessPrivacyPolicyTextLink = ViewBindings.findChildViewById(rootView, id);
      if (moiQuickAccessPrivacyPolicyTextLink == null) {
        break missingId;
      }

      id = R.id.moi_quick_access_signin_btn;
      Button moiQuickAccessSigninBtn = ViewBindings.findChildViewById(rootView, id);
      if (moiQuickAccessSigninBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The result is assigned to a FrameLayout, so a view with this id of another type fails that
      // assignment with ClassCastException.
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

      return new MoiActivityQuickAccessAuthBinding((ConstraintLayout) rootView,
          moiQuickAccessAuthDesc, moiQuickAccessAuthTitle, moiQuickAccessCpfEdittext,
          moiQuickAccessCpfTil, moiQuickAccessPrivacyPolicyTextLink, moiQuickAccessSigninBtn,
          toolbar, toolbarInclude, toolbarTitle);
    }
    // Example: if only toolbar_title is missing, all earlier lookups pass and id is left at
    // toolbar_title. The message then reads "Missing required view with ID: " followed by that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
