/*
 * Holds typed references to the views of layout moi_activity_disable_user_account, so callers do
 * not repeat findViewById lookups. Callers get an instance from inflate, which inflates the layout
 * and passes its root to bind, or they call bind on a root that is already inflated. bind finds
 * eleven child views by id in a fixed order and wraps the three included layouts in their own
 * binding classes. It throws NullPointerException naming the first id it cannot find. All fields
 * are final and are set once by the constructor.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class MoiActivityDisableUserAccountBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so a root of
   * another type fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding over the included toolbar layout, not the raw View.
   * IncludeAppToolbarBinding.bind builds it from the child found under include_toolbar.
   */
  @NonNull
  public final IncludeAppToolbarBinding includeToolbar;

  @NonNull
  public final Button moiDisableAccountBtn;

  @NonNull
  public final TextView moiDisableAccountMessageTextView;

  @NonNull
  public final TextView moiDisableAccountTitleTextView;

  @NonNull
  public final TextView moiDisableAccountWhatElseToKnowMessage;

  @NonNull
  public final TextView moiDisableAccountWhatElseToKnowMessageLink;

  @NonNull
  public final TextView moiDisableAccountWhatElseToKnowTextView;

  @NonNull
  public final ConstraintLayout moiDisablementViewContainer;

  @NonNull
  public final IncludeErrorBinding mopIncludeErrorView;

  @NonNull
  public final IncludeLoadingViewBinding mopIncludeLoadingView;

  @NonNull
  public final View viewDivider00;

  /**
   * Stores the references exactly as passed and checks none of them. The non-null guarantee on the
   * fields rests on bind, which calls this constructor only after every lookup has succeeded.
   */
  public MoiActivityDisableUserAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeAppToolbarBinding includeToolbar, @NonNull Button moiDisableAccountBtn,
      @NonNull TextView moiDisableAccountMessageTextView,
      @NonNull TextView moiDisableAccountTitleTextView,
      @NonNull TextView moiDisableAccountWhatElseToKnowMessage,
      @NonNull TextView moiDisableAccountWhatElseToKnowMessageLink,
      @NonNull TextView moiDisableAccountWhatElseToKnowTextView,
      @NonNull ConstraintLayout moiDisablementViewContainer,
      @NonNull IncludeErrorBinding mopIncludeErrorView,
      @NonNull IncludeLoadingViewBinding mopIncludeLoadingView, @NonNull View viewDivider00) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.moiDisableAccountBtn = moiDisableAccountBtn;
    this.moiDisableAccountMessageTextView = moiDisableAccountMessageTextView;
    this.moiDisableAccountTitleTextView = moiDisableAccountTitleTextView;
    this.moiDisableAccountWhatElseToKnowMessage = moiDisableAccountWhatElseToKnowMessage;
    this.moiDisableAccountWhatElseToKnowMessageLink = moiDisableAccountWhatElseToKnowMessageLink;
    this.moiDisableAccountWhatElseToKnowTextView = moiDisableAccountWhatElseToKnowTextView;
    this.moiDisablementViewContainer = moiDisablementViewContainer;
    this.mopIncludeErrorView = mopIncludeErrorView;
    this.mopIncludeLoadingView = mopIncludeLoadingView;
    this.viewDivider00 = viewDivider00;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoiActivityDisableUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoiActivityDisableUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that LayoutInflater returns the layout's own root, which
    // bind needs, rather than the parent. The parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.moi_activity_disable_user_account, parent, false);
    // Attaching is done by hand after inflation, so a true attachToParent needs a non-null parent
    // for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoiActivityDisableUserAccountBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar's nested binding is built as soon as its view is found, before any later id is
      // checked.
      IncludeAppToolbarBinding binding_includeToolbar = IncludeAppToolbarBinding.bind(includeToolbar);

      id = R.id.moi_disable_account_btn;
      Button moiDisableAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (moiDisableAccountBtn == null) {
        break missingId;
      }

      id = R.id.moi_disable_account_message_text_view;
      TextView moiDisableAccountMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (moiDisableAccountMessageTextView == null) {
        break missingId;
      }

      id = R.id.moi_disable_account_title_text_view;
      TextView moiDisableAccountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (moiDisableAccountTitleTextView == null) {
        break missingId;
      }

      id = R.id.moi_disable_account_what_else_to_know_message;
      TextView moiDisableAccountWhatElseToKnowMessage = ViewBindings.findChildViewById(rootView, id);
      if (moiDisableAccountWhatElseToKnowMessage == null) {
        break missingId;
      }

      id = R.id.moi_disable_account_what_else_to_know_message_link;
      TextView moiDisableAccountWhatElseToKnowMessageLink = ViewBindings.findChildViewById(rootView, id);
      if (moiDisableAccountWhatElseToKnowMessageLink == null) {
        break missingId;
      }

      id = R.id.moi_disable_account_what_else_to_know_text_view;
      TextView moiDisableAccountWhatElseToKnowTextView = ViewBindings.findChildViewById(rootView, id);
      if (moiDisableAccountWhatElseToKnowTextView == null) {
        break missingId;
      }

      id = R.id.moi_disablement_view_container;
      ConstraintLayout moiDisablementViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (moiDisablementViewContainer == null) {
        break missingId;
      }

      // The error and loading includes are found as plain Views and then wrapped in their own
      // bindings, the same way as the toolbar.
      id = R.id.mop_include_error_view;
      View mopIncludeErrorView = ViewBindings.findChildViewById(rootView, id);
      if (mopIncludeErrorView == null) {
        break missingId;
      }
      IncludeErrorBinding binding_mopIncludeErrorView = IncludeErrorBinding.bind(mopIncludeErrorView);

      id = R.id.mop_include_loading_view;
      View mopIncludeLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (mopIncludeLoadingView == null) {
        break missingId;
      }
      IncludeLoadingViewBinding binding_mopIncludeLoadingView = IncludeLoadingViewBinding.bind(mopIncludeLoadingView);

      id = R.id.view_divider_00;
      View viewDivider00 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider00 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups return non-null. The cast assumes the root passed in
      // is a ConstraintLayout.
      return new MoiActivityDisableUserAccountBinding((ConstraintLayout) rootView,
          binding_includeToolbar, moiDisableAccountBtn, moiDisableAccountMessageTextView,
          moiDisableAccountTitleTextView, moiDisableAccountWhatElseToKnowMessage,
          moiDisableAccountWhatElseToKnowMessageLink, moiDisableAccountWhatElseToKnowTextView,
          moiDisablementViewContainer, binding_mopIncludeErrorView, binding_mopIncludeLoadingView,
          viewDivider00);
    }
    // id still holds the lookup that failed. If only the divider is missing, getResourceName gives
    // the package name, a colon, then id/view_divider_00, and that name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
