/*
 * Binds the fragment_bottom_menu_more_options layout, whose ConstraintLayout root holds a card
 * view, two image views, a RecyclerView, four text views and a divider view. Its single inflate
 * method inflates against the given parent and hands the tree to bind. bind finds all nine views
 * by id in a fixed order, throws on the first one missing and otherwise passes them all to the
 * constructor. Every field is final, so a binding always refers to the tree it was built from.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class FragmentBottomMenuMoreOptionsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewHeader;

  @NonNull
  public final ImageView moiLogoGreen;

  /**
   * This binding only holds the reference; nothing here sets an adapter or a layout manager on the
   * list.
   */
  @NonNull
  public final RecyclerView moiMoreOptionsRecyclerView;

  @NonNull
  public final TextView moiSettingsCopyCode;

  @NonNull
  public final TextView moiSettingsProtocolNumber;

  @NonNull
  public final TextView moiUserCpfTextView;

  @NonNull
  public final ImageView moiUserLogoImageView;

  @NonNull
  public final TextView moiUserNameTextView;

  /**
   * Typed as a plain View, so any view class declared under this id is accepted.
   */
  @NonNull
  public final View moiViewDividerHeader;

  /**
   * Stores the nine views and the root without checks; only bind guarantees they were found in one
   * tree, so direct callers must supply consistent non-null views.
   */
  public FragmentBottomMenuMoreOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewHeader, @NonNull ImageView moiLogoGreen,
      @NonNull RecyclerView moiMoreOptionsRecyclerView, @NonNull TextView moiSettingsCopyCode,
      @NonNull TextView moiSettingsProtocolNumber, @NonNull TextView moiUserCpfTextView,
      @NonNull ImageView moiUserLogoImageView, @NonNull TextView moiUserNameTextView,
      @NonNull View moiViewDividerHeader) {
    this.rootView = rootView;
    this.cardViewHeader = cardViewHeader;
    this.moiLogoGreen = moiLogoGreen;
    this.moiMoreOptionsRecyclerView = moiMoreOptionsRecyclerView;
    this.moiSettingsCopyCode = moiSettingsCopyCode;
    this.moiSettingsProtocolNumber = moiSettingsProtocolNumber;
    this.moiUserCpfTextView = moiUserCpfTextView;
    this.moiUserLogoImageView = moiUserLogoImageView;
    this.moiUserNameTextView = moiUserNameTextView;
    this.moiViewDividerHeader = moiViewDividerHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only shapes the root's layout parameters; attaching is done by hand when
   * attachToParent is true, which then needs a non-null parent, and passing false leaves adding
   * the root to the caller.
   */
  @NonNull
  public static FragmentBottomMenuMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_menu_more_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomMenuMoreOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in the order below, so when several views are absent only the first of
      // them in this order is named in the error, and the views after it are never searched.
      id = R.id.card_view_header;
      CardView cardViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHeader == null) {
        break missingId;
      }

      id = R.id.moi_logo_green;
      ImageView moiLogoGreen = ViewBindings.findChildViewById(rootView, id);
      if (moiLogoGreen == null) {
        break missingId;
      }

      id = R.id.moi_more_options_recycler_view;
      RecyclerView moiMoreOptionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moiMoreOptionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.moi_settings_copy_code;
      TextView moiSettingsCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (moiSettingsCopyCode == null) {
        break missingId;
      }

      id = R.id.moi_settings_protocol_number;
      TextView moiSettingsProtocolNumber = ViewBindings.findChildViewById(rootView, id);
      if (moiSettingsProtocolNumber == null) {
        break missingId;
      }

      id = R.id.moi_user_cpf_text_view;
      TextView moiUserCpfTextView = ViewBindings.findChildViewById(rootView, id);
      if (moiUserCpfTextView == null) {
        break missingId;
      }

      id = R.id.moi_user_logo_image_view;
      ImageView moiUserLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (moiUserLogoImageView == null) {
        break missingId;
      }

      id = R.id.moi_user_name_text_view;
      TextView moiUserNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (moiUserNameTextView == null) {
        break missingId;
      }

      id = R.id.moi_view_divider_header;
      View moiViewDividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (moiViewDividerHeader == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all nine lookups have succeeded.
      return new FragmentBottomMenuMoreOptionsBinding((ConstraintLayout) rootView, cardViewHeader,
          moiLogoGreen, moiMoreOptionsRecyclerView, moiSettingsCopyCode, moiSettingsProtocolNumber,
          moiUserCpfTextView, moiUserLogoImageView, moiUserNameTextView, moiViewDividerHeader);
    }
    // Example: if everything up to moi_settings_protocol_number is found but
    // moi_user_cpf_text_view is absent, id holds R.id.moi_user_cpf_text_view. The last three
    // lookups never run, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
