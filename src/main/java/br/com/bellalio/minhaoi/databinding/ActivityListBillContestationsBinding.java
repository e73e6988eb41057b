/*
 * Gives typed references to the views of the bill contestations list layout so code can reach them
 * without repeated lookups. inflate builds the view tree from the layout resource and hands its
 * root to bind. bind finds the seven required children by id, turns the error, loading and toolbar
 * includes into nested binding objects, and passes everything to the constructor. Fields are final
 * and set once, and a failed lookup throws, so a binding is never created with a view missing.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class ActivityListBillContestationsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView contestationsSubtitle;

  @NonNull
  public final AppCompatTextView contestationsTitle;

  /**
   * A nested binding rather than a view: bind finds the include's root by id and binds it on its
   * own, and the loading and toolbar fields below work the same way.
   */
  @NonNull
  public final IncludeErrorBinding errorContainer;

  @NonNull
  public final IncludeLoadingViewBinding loadingContainer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final IncludeAppToolbarBinding toolbarInclude;

  /**
   * Only assigns; no lookups or null checks happen here, so a caller that skips bind must pass
   * views from one tree itself.
   */
  public ActivityListBillContestationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull AppCompatTextView contestationsSubtitle,
      @NonNull AppCompatTextView contestationsTitle, @NonNull IncludeErrorBinding errorContainer,
      @NonNull IncludeLoadingViewBinding loadingContainer, @NonNull RecyclerView recycler,
      @NonNull IncludeAppToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.container = container;
    this.contestationsSubtitle = contestationsSubtitle;
    this.contestationsTitle = contestationsTitle;
    this.errorContainer = errorContainer;
    this.loadingContainer = loadingContainer;
    this.recycler = recycler;
    this.toolbarInclude = toolbarInclude;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBillContestationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot apply the root's layout_ attributes, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBillContestationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, because inflate with attach true returns the parent
    // rather than the layout root, and bind needs the layout root; parent is passed only so layout
    // params can be built.
    final var root = inflater.inflate(R.layout.activity_list_bill_contestations, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails on this call, so a parent is required
      // whenever attachment is asked for.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBillContestationsBinding bind(@NonNull View rootView) {
    // Every lookup that fails breaks out with the id of the missing view.
    int id;
    // id always holds the id of the most recent lookup, so after a break it names exactly the view
    // that was missing; only the first missing view in this order is reported.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contestationsSubtitle;
      AppCompatTextView contestationsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (contestationsSubtitle == null) {
        break missingId;
      }

      id = R.id.contestationsTitle;
      AppCompatTextView contestationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (contestationsTitle == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      IncludeErrorBinding bindingErrorContainer = IncludeErrorBinding.bind(errorContainer);

      id = R.id.loadingContainer;
      View loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }
      IncludeLoadingViewBinding bindingLoadingContainer = IncludeLoadingViewBinding.bind(loadingContainer);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      IncludeAppToolbarBinding bindingToolbarInclude = IncludeAppToolbarBinding.bind(toolbarInclude);

      // The cast runs only after every lookup passed; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityListBillContestationsBinding((LinearLayout) rootView, container,
          contestationsSubtitle, contestationsTitle, bindingErrorContainer,
          bindingLoadingContainer, recycler, bindingToolbarInclude);
    }
    // Converts the numeric id into its resource name for the message: if recycler is missing, id
    // is R.id.recycler and the message ends in a name of the form package:id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
