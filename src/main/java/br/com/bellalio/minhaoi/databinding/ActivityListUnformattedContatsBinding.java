/*
 * Binds the unformatted contacts list layout, whose RelativeLayout root holds an app bar with
 * collapsing toolbar, a check box row with its label, a title text view, a recycler and a button
 * in a card. bind is the single place that fills a binding. It checks ten required children by id
 * in the listed order, turns the toolbar include into its nested binding, casts the root and
 * constructs the object; inflate only creates the tree before calling it. Any missing child aborts
 * binding with an exception, so no partly filled binding exists.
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

public final class ActivityListUnformattedContatsBinding {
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
   * A text view found under the title id; like every other field it is required, so a layout
   * without it cannot be bound.
   */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final IncludeAppToolbarBinding toolbarInclude;

  @NonNull
  public final AppCompatButton updateContacts;

  @NonNull
  public final CardView updateContactsCardView;

  /**
   * Eleven positional arguments, several of the same type; swapping two AppCompatTextView
   * arguments still compiles but assigns the wrong views, so the order must match the call in
   * bind.
   */
  public ActivityListUnformattedContatsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CheckBox checkAll,
      @NonNull LinearLayout checkAllContainer, @NonNull AppCompatTextView checkAllLabel,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RecyclerView recycler,
      @NonNull AppCompatTextView title, @NonNull IncludeAppToolbarBinding toolbarInclude,
      @NonNull AppCompatButton updateContacts, @NonNull CardView updateContactsCardView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.checkAll = checkAll;
    this.checkAllContainer = checkAllContainer;
    this.checkAllLabel = checkAllLabel;
    this.collapsingToolbar = collapsingToolbar;
    this.recycler = recycler;
    this.title = title;
    this.toolbarInclude = toolbarInclude;
    this.updateContacts = updateContacts;
    this.updateContactsCardView = updateContactsCardView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListUnformattedContatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached inflation with no parent; the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListUnformattedContatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, lets the inflater build layout params for the root; attach stays false
    // so the returned view is the layout root rather than parent.
    final var root = inflater.inflate(R.layout.activity_list_unformatted_contats, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the view is added before bind
      // runs, so a failing bind leaves the root already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListUnformattedContatsBinding bind(@NonNull View rootView) {
    // Every lookup that fails breaks out with the id of the missing view.
    int id;
    // Lookups run top to bottom; with both title and recycler missing, id stops at R.id.recycler,
    // so only recycler is named.
    missingId: {
      id = R.id.appbar;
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

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      // Looked up as a plain View; only after it is found is it handed to the nested binding's
      // bind.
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

      // Reached only when all ten lookups succeeded; the root must be a RelativeLayout or the cast
      // throws.
      return new ActivityListUnformattedContatsBinding((RelativeLayout) rootView, appbar, checkAll,
          checkAllContainer, checkAllLabel, collapsingToolbar, recycler, title, bindingToolbarInclude,
          updateContacts, updateContactsCardView);
    }
    // getResourceName gives a name of the form package:id/entry, so a missing toolbar reports
    // toolbar_include, the resource name rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
