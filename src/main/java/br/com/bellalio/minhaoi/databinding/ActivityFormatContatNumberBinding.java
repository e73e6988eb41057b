/*
 * Gives typed access to the activity_format_contat_number layout: a title, five numbered
 * description texts, a backup label, a progress bar, a button, a CardView and the included
 * toolbar. inflate builds the tree and forwards the root to bind. bind looks up all eleven
 * children by ID in order and either stores them through the constructor or throws, naming the
 * first missing one. The root must be a RelativeLayout, since bind casts it.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class ActivityFormatContatNumberBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView backupLabel;

  @NonNull
  public final AppCompatTextView contactNumberDescription1;

  @NonNull
  public final AppCompatTextView contactNumberDescription2;

  @NonNull
  public final AppCompatTextView contactNumberDescription3;

  @NonNull
  public final AppCompatTextView contactNumberDescription4;

  @NonNull
  public final AppCompatTextView contactNumberDescription5;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton showUnformattedContacts;

  @NonNull
  public final CardView showUnformattedContactsCardView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Holds the binding built from the included toolbar view, not the view itself.
   */
  @NonNull
  public final IncludeAppToolbarBinding toolbarInclude;

  public ActivityFormatContatNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView backupLabel,
      @NonNull AppCompatTextView contactNumberDescription1,
      @NonNull AppCompatTextView contactNumberDescription2,
      @NonNull AppCompatTextView contactNumberDescription3,
      @NonNull AppCompatTextView contactNumberDescription4,
      @NonNull AppCompatTextView contactNumberDescription5, @NonNull ProgressBar progressBar,
      @NonNull AppCompatButton showUnformattedContacts,
      @NonNull CardView showUnformattedContactsCardView, @NonNull AppCompatTextView title,
      @NonNull IncludeAppToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.backupLabel = backupLabel;
    this.contactNumberDescription1 = contactNumberDescription1;
    this.contactNumberDescription2 = contactNumberDescription2;
    this.contactNumberDescription3 = contactNumberDescription3;
    this.contactNumberDescription4 = contactNumberDescription4;
    this.contactNumberDescription5 = contactNumberDescription5;
    this.progressBar = progressBar;
    this.showUnformattedContacts = showUnformattedContacts;
    this.showUnformattedContactsCardView = showUnformattedContactsCardView;
    this.title = title;
    this.toolbarInclude = toolbarInclude;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormatContatNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout_ attributes are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormatContatNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout's root for bind rather than parent.
    // The manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_format_contat_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormatContatNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID about to be searched into id, so leaving this block by break keeps
    // that ID for the error message.
    missingId: {
      id = R.id.backupLabel;
      AppCompatTextView backupLabel = ViewBindings.findChildViewById(rootView, id);
      if (backupLabel == null) {
        break missingId;
      }

      // The five description texts are checked from 1 to 5. If descriptions 2 and 4 are both
      // absent, only 2 is reported, because the first null ends the search.
      id = R.id.contactNumberDescription1;
      AppCompatTextView contactNumberDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberDescription1 == null) {
        break missingId;
      }

      id = R.id.contactNumberDescription2;
      AppCompatTextView contactNumberDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberDescription2 == null) {
        break missingId;
      }

      id = R.id.contactNumberDescription3;
      AppCompatTextView contactNumberDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberDescription3 == null) {
        break missingId;
      }

      id = R.id.contactNumberDescription4;
      AppCompatTextView contactNumberDescription4 = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberDescription4 == null) {
        break missingId;
      }

      id = R.id.contactNumberDescription5;
      AppCompatTextView contactNumberDescription5 = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberDescription5 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // If the view with this ID is not a ProgressBar, the implicit generic cast throws
      // ClassCastException instead of reaching the missing-ID message.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The button and the CardView are separate lookups; if either one is absent the whole bind
      // fails, even though the other was found.
      id = R.id.showUnformattedContacts;
      AppCompatButton showUnformattedContacts = ViewBindings.findChildViewById(rootView, id);
      if (showUnformattedContacts == null) {
        break missingId;
      }

      id = R.id.showUnformattedContactsCardView;
      CardView showUnformattedContactsCardView = ViewBindings.findChildViewById(rootView, id);
      if (showUnformattedContactsCardView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Bound last, after every other child is found; exceptions from
      // IncludeAppToolbarBinding.bind leave this method unchanged.
      IncludeAppToolbarBinding binding_toolbarInclude = IncludeAppToolbarBinding.bind(toolbarInclude);

      return new ActivityFormatContatNumberBinding((RelativeLayout) rootView, backupLabel,
          contactNumberDescription1, contactNumberDescription2, contactNumberDescription3,
          contactNumberDescription4, contactNumberDescription5, progressBar,
          showUnformattedContacts, showUnformattedContactsCardView, title, binding_toolbarInclude);
    }
    // Example: with only title absent, the nine earlier lookups succeed, id equals R.id.title, and
    // the message ends with its package:id/title resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
