/*
 * Holds typed references to the views of the formatted contacts list layout: a RelativeLayout root
 * with an app bar and collapsing toolbar, a check box row with its label, a recycler, and a button
 * inside a card. inflate creates the tree from the layout resource and calls bind. bind resolves
 * nine required children by id in a fixed order and wraps the toolbar include in a nested binding.
 * The constructor only stores what bind found, and no field changes afterwards.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityListFormattedContatsBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CheckBox checkAll;

  @NonNull
  public final LinearLayout checkAllContainer;

  @NonNull
  public final AppCompatTextView checkAllLabel;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Holds the include's nested binding, not its view; bind builds it from the view found under the
   * toolbar_include id.
   */
  @NonNull
  public final IncludeAppToolbarBinding toolbarInclude;

  @NonNull
  public final AppCompatButton updateContacts;

  @NonNull
  public final CardView updateContactsCardView;

  /**
   * Plain assignment with no lookups or checks; bind is the path that guarantees every argument
   * came from the same tree.
   */
  public ActivityListFormattedContatsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CheckBox checkAll,
      @NonNull LinearLayout checkAllContainer, @NonNull AppCompatTextView checkAllLabel,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RecyclerView recycler,
      @NonNull IncludeAppToolbarBinding toolbarInclude, @NonNull AppCompatButton updateContacts,
      @NonNull CardView updateContactsCardView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.checkAll = checkAll;
    this.checkAllContainer = checkAllContainer;
    this.checkAllLabel = checkAllLabel;
    this.collapsingToolbar = collapsingToolbar;
    this.recycler = recycler;
    this.toolbarInclude = toolbarInclude;
    this.updateContacts = updateContacts;
    this.updateContactsCardView = updateContactsCardView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListFormattedContatsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes from the layout file are not applied, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListFormattedContatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call because, when it attaches, inflate returns
    // parent instead of the layout root, and bind must receive the layout root.
    final var root = inflater.inflate(R.layout.activity_list_formatted_contats, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with attachToParent true and a null parent this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListFormattedContatsBinding bind(@NonNull View rootView) {
    // Every lookup that fails breaks out with the id of the missing view.
    int id;
    // Each break leaves id at the failed lookup, so one error path below serves all nine lookups;
    // the block itself only exits normally through return.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches beneath rootView and skips rootView itself, so the root's own
      // id is never matched.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.checkAll;
      CheckBox checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.checkAllContainer;
      LinearLayout checkAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkAllContainer == null) {
        break missingId;
      }

      id = R.id.checkAllLabel;
      AppCompatTextView checkAllLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkAllLabel == null) {
        break missingId;
      }

      // The resource name is collapsing_toolbar, so a failure here is reported with that
      // underscored name, not the field name.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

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

      id = R.id.updateContacts;
      AppCompatButton updateContacts = ViewBindings.findChildViewById(rootView, id);
      if (updateContacts == null) {
        break missingId;
      }

      id = R.id.updateContactsCardView;
      CardView updateContactsCardView = ViewBindings.findChildViewById(rootView, id);
      if (updateContactsCardView == null) {
        break missingId;
      }

      // The cast happens after all lookups succeed; a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityListFormattedContatsBinding((RelativeLayout) rootView, appbar, checkAll,
          checkAllContainer, checkAllLabel, collapsingToolbar, recycler, bindingToolbarInclude,
          updateContacts, updateContactsCardView);
    }
    // If the check box is absent, id is R.id.checkAll and the message reads Missing required view
    // with ID: followed by a name of the form package:id/checkAll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
