/*
 * Binds the chat screen: a ConstraintLayout root with a chat button, title and message texts, and
 * the app toolbar block wrapped in IncludeAppToolbarBinding. inflate builds the tree from
 * moi_activity_chat and hands its root to bind. bind checks the button, the message, the title and
 * the toolbar include in that order, binds the toolbar block, and returns only when all are found.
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

public final class MoiActivityChatBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final TextView chatMessageTextView;

  @NonNull
  public final TextView chatTitleTextView;

  /**
   * This field holds a nested binding whose toolbar, toolbarTitle and toolbarSubtitle come from
   * the included block.
   */
  @NonNull
  public final IncludeAppToolbarBinding toolbarInclude;

  public MoiActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnChat,
      @NonNull TextView chatMessageTextView, @NonNull TextView chatTitleTextView,
      @NonNull IncludeAppToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.chatMessageTextView = chatMessageTextView;
    this.chatTitleTextView = chatTitleTextView;
    this.toolbarInclude = toolbarInclude;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoiActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoiActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moi_activity_chat, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoiActivityChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The message lookup comes before the title, so when both are missing the error names
      // chat_message_text_view.
      id = R.id.btn_chat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.chat_message_text_view;
      TextView chatMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageTextView == null) {
        break missingId;
      }

      id = R.id.chat_title_text_view;
      TextView chatTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The nested bind throws on its own if the toolbar block lacks its toolbar, subtitle or
      // title, and that exception is not caught here.
      IncludeAppToolbarBinding binding_toolbarInclude = IncludeAppToolbarBinding.bind(toolbarInclude);

      return new MoiActivityChatBinding((ConstraintLayout) rootView, btnChat, chatMessageTextView,
          chatTitleTextView, binding_toolbarInclude);
    }
    // id is the direct lookup that failed. For example, it is R.id.toolbar_include when the button
    // and both texts were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
