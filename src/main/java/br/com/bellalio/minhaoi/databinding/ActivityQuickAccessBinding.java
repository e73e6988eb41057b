/*
 * Gives typed access to the views named below from the layout R.layout.activity_quick_access, so
 * callers never look these ids up themselves. The inflate overloads build the view tree from that
 * layout, attach it to a parent if asked, and then hand the root to bind. bind looks up each id
 * under the root in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. When every lookup succeeds, bind passes the views to the
 * constructor, which stores them in final fields that never change afterwards.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

/**
 * Instances come from bind, directly or through inflate, so each field is non-null and has the
 * class that bind checked at that id, unless the public constructor is called directly with other
 * values.
 */
public final class ActivityQuickAccessBinding {
    /**
     * Top-level view of the layout; bind casts the root it receives to ConstraintLayout, so the
     * layout's root element must be one or bind fails with ClassCastException.
     */
    public final ConstraintLayout rootView;

    
    /**
     * The fields below are in the same order as the constructor parameters and the lookups in
     * bind, which makes it easy to check that all three lists match.
     */
    public final ConstraintLayout moiQuickAccessCpfContainer;
    public final View moiQuickAccessCpfDivider;
    public final AppCompatImageButton moiQuickAccessCpfEditBtn;
    public final AppCompatTextView moiQuickAccessCpfLabel;
    public final ConstraintLayout moiQuickAccessDivider;
    public final View moiQuickAccessDividerLeft;
    public final View moiQuickAccessDividerRight;
    public final AppCompatTextView moiQuickAccessDividerText;
    public final ConstraintLayout moiQuickAccessExpandableContainer;
    public final ConstraintLayout moiQuickAccessListContainer;
    public final AppCompatTextView moiQuickAccessListDesc;
    public final RecyclerView moiQuickAccessListRecyclerview;
    public final AppCompatTextView moiQuickAccessListTitle;
    public final AppCompatButton moiQuickAccessLoginBtn;
    public final ConstraintLayout moiQuickAccessLoginContainer;
    public final AppCompatTextView moiQuickAccessLoginDesc;
    public final AppCompatTextView moiQuickAccessLoginMopRemoved;
    public final AppCompatTextView moiQuickAccessLoginTitle;
    public final NestedScrollView moiQuickAccessNestedScrollViewContainer;
    public final TextView moiQuickAccessSeeMoreOrLess;
    public final Toolbar moiQuickAccessToolbar;
    public final TextView toolbarTitle;

    /**
     * Stores each argument as given, with no null or type checks, because bind has already done
     * them. Several parameters share a type (ConstraintLayout, View, AppCompatTextView), so
     * swapping two arguments still compiles but silently binds the wrong view; keep the argument
     * order in bind aligned with this list.
     */
    public ActivityQuickAccessBinding(ConstraintLayout rootView,
                                       ConstraintLayout moiQuickAccessCpfContainer,
                                       View moiQuickAccessCpfDivider,
                                       AppCompatImageButton moiQuickAccessCpfEditBtn,
                                       AppCompatTextView moiQuickAccessCpfLabel,
                                       ConstraintLayout moiQuickAccessDivider,
                                       View moiQuickAccessDividerLeft,
                                       View moiQuickAccessDividerRight,
                                       AppCompatTextView moiQuickAccessDividerText,
                                       ConstraintLayout moiQuickAccessExpandableContainer,
                                       ConstraintLayout moiQuickAccessListContainer,
                                       AppCompatTextView moiQuickAccessListDesc,
                                       RecyclerView moiQuickAccessListRecyclerview,
                                       AppCompatTextView moiQuickAccessListTitle,
                                       AppCompatButton moiQuickAccessLoginBtn,
                                       ConstraintLayout moiQuickAccessLoginContainer,
                                       AppCompatTextView moiQuickAccessLoginDesc,
                                       AppCompatTextView moiQuickAccessLoginMopRemoved,
                                       AppCompatTextView moiQuickAccessLoginTitle,
                                       NestedScrollView moiQuickAccessNestedScrollViewContainer,
                                       TextView moiQuickAccessSeeMoreOrLess,
                                       Toolbar moiQuickAccessToolbar,
                                       TextView toolbarTitle) {
        this.rootView = rootView;
        this.moiQuickAccessCpfContainer = moiQuickAccessCpfContainer;
        this.moiQuickAccessCpfDivider = moiQuickAccessCpfDivider;
        this.moiQuickAccessCpfEditBtn = moiQuickAccessCpfEditBtn;
        this.moiQuickAccessCpfLabel = moiQuickAccessCpfLabel;
        this.moiQuickAccessDivider = moiQuickAccessDivider;
        this.moiQuickAccessDividerLeft = moiQuickAccessDividerLeft;
        this.moiQuickAccessDividerRight = moiQuickAccessDividerRight;
        this.moiQuickAccessDividerText = moiQuickAccessDividerText;
        this.moiQuickAccessExpandableContainer = moiQuickAccessExpandableContainer;
        this.moiQuickAccessListContainer = moiQuickAccessListContainer;
        this.moiQuickAccessListDesc = moiQuickAccessListDesc;
        this.moiQuickAccessListRecyclerview = moiQuickAccessListRecyclerview;
        this.moiQuickAccessListTitle = moiQuickAccessListTitle;
        this.moiQuickAccessLoginBtn = moiQuickAccessLoginBtn;
        this.moiQuickAccessLoginContainer = moiQuickAccessLoginContainer;
        this.moiQuickAccessLoginDesc = moiQuickAccessLoginDesc;
        this.moiQuickAccessLoginMopRemoved = moiQuickAccessLoginMopRemoved;
        this.moiQuickAccessLoginTitle = moiQuickAccessLoginTitle;
        this.moiQuickAccessNestedScrollViewContainer = moiQuickAccessNestedScrollViewContainer;
        this.moiQuickAccessSeeMoreOrLess = moiQuickAccessSeeMoreOrLess;
        this.moiQuickAccessToolbar = moiQuickAccessToolbar;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Returns the stored root reference itself, the same object on every call.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    
    /**
     * Passes a null parent and false, so the inflated root gets no layout params derived from a
     * parent and is attached nowhere.
     */
    public static ActivityQuickAccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    /**
     * The parent is given to the inflater with attachToRoot false, so the inflater can build
     * layout params suited to that parent without adding the view; adding is done separately
     * below. If attachToParent is true, parent must be non-null or addView throws a
     * NullPointerException.
     */
    public static ActivityQuickAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_quick_access, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A freshly inflated root goes through the same checks as any other view, so a layout
        // missing one of the ids fails here too.
        return bind(root);
    }

    
    /**
     * Works on any view that is already inflated, not only on one from inflate. Every id below
     * must be found under rootView, and rootView must be a ConstraintLayout; the cast to it
     * happens only after all lookups succeed, so a missing id is reported before a wrong root
     * type.
     */
    public static ActivityQuickAccessBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // findChildViewById returns null when no view under rootView has this id, and it also
            // returns null here if rootView is not a ViewGroup. Its generic result is assigned to
            // the declared local type, so a view of another class under this id fails with
            // ClassCastException instead of null.
            ConstraintLayout moiQuickAccessCpfContainer = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_cpf_container);
            if (moiQuickAccessCpfContainer == null) {
                id = R.id.moi_quick_access_cpf_container;
                break missingId;
            }
            // Example: if the container is found but this divider is absent, id becomes
            // R.id.moi_quick_access_cpf_divider and the block exits at once; none of the later
            // lookups run, so only the first missing view is ever reported.
            View moiQuickAccessCpfDivider = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_cpf_divider);
            if (moiQuickAccessCpfDivider == null) {
                id = R.id.moi_quick_access_cpf_divider;
                break missingId;
            }
            AppCompatImageButton moiQuickAccessCpfEditBtn = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_cpf_edit_btn);
            if (moiQuickAccessCpfEditBtn == null) {
                id = R.id.moi_quick_access_cpf_edit_btn;
                break missingId;
            }
            AppCompatTextView moiQuickAccessCpfLabel = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_cpf_label);
            if (moiQuickAccessCpfLabel == null) {
                id = R.id.moi_quick_access_cpf_label;
                break missingId;
            }
            ConstraintLayout moiQuickAccessDivider = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_divider);
            if (moiQuickAccessDivider == null) {
                id = R.id.moi_quick_access_divider;
                break missingId;
            }
            View moiQuickAccessDividerLeft = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_divider_left);
            if (moiQuickAccessDividerLeft == null) {
                id = R.id.moi_quick_access_divider_left;
                break missingId;
            }
            View moiQuickAccessDividerRight = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_divider_right);
            if (moiQuickAccessDividerRight == null) {
                id = R.id.moi_quick_access_divider_right;
                break missingId;
            }
            AppCompatTextView moiQuickAccessDividerText = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_divider_text);
            if (moiQuickAccessDividerText == null) {
                id = R.id.moi_quick_access_divider_text;
                break missingId;
            }
            ConstraintLayout moiQuickAccessExpandableContainer = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_expandable_container);
            if (moiQuickAccessExpandableContainer == null) {
                id = R.id.moi_quick_access_expandable_container;
                break missingId;
            }
            ConstraintLayout moiQuickAccessListContainer = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_list_container);
            if (moiQuickAccessListContainer == null) {
                id = R.id.moi_quick_access_list_container;
                break missingId;
            }
            AppCompatTextView moiQuickAccessListDesc = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_list_desc);
            if (moiQuickAccessListDesc == null) {
                id = R.id.moi_quick_access_list_desc;
                break missingId;
            }
            RecyclerView moiQuickAccessListRecyclerview = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_list_recyclerview);
            if (moiQuickAccessListRecyclerview == null) {
                id = R.id.moi_quick_access_list_recyclerview;
                break missingId;
            }
            AppCompatTextView moiQuickAccessListTitle = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_list_title);
            if (moiQuickAccessListTitle == null) {
                id = R.id.moi_quick_access_list_title;
                break missingId;
            }
            // The login button is typed as AppCompatButton, so a plain Button under this id fails
            // the type check described above.
            AppCompatButton moiQuickAccessLoginBtn = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_login_btn);
            if (moiQuickAccessLoginBtn == null) {
                id = R.id.moi_quick_access_login_btn;
                break missingId;
            }
            ConstraintLayout moiQuickAccessLoginContainer = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_login_container);
            if (moiQuickAccessLoginContainer == null) {
                id = R.id.moi_quick_access_login_container;
                break missingId;
            }
            AppCompatTextView moiQuickAccessLoginDesc = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_login_desc);
            if (moiQuickAccessLoginDesc == null) {
                id = R.id.moi_quick_access_login_desc;
                break missingId;
            }
            AppCompatTextView moiQuickAccessLoginMopRemoved = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_login_mop_removed);
            if (moiQuickAccessLoginMopRemoved == null) {
                id = R.id.moi_quick_access_login_mop_removed;
                break missingId;
            }
            AppCompatTextView moiQuickAccessLoginTitle = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_login_title);
            if (moiQuickAccessLoginTitle == null) {
                id = R.id.moi_quick_access_login_title;
                break missingId;
            }
            NestedScrollView moiQuickAccessNestedScrollViewContainer = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_nested_scroll_view_container);
            if (moiQuickAccessNestedScrollViewContainer == null) {
                id = R.id.moi_quick_access_nested_scroll_view_container;
                break missingId;
            }
            // Declared as a plain TextView, so any TextView subclass under this id is accepted.
            TextView moiQuickAccessSeeMoreOrLess = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_see_more_or_less);
            if (moiQuickAccessSeeMoreOrLess == null) {
                id = R.id.moi_quick_access_see_more_or_less;
                break missingId;
            }
            Toolbar moiQuickAccessToolbar = ViewBindings.findChildViewById(rootView, R.id.moi_quick_access_toolbar);
            if (moiQuickAccessToolbar == null) {
                id = R.id.moi_quick_access_toolbar;
                break missingId;
            }
            // The toolbar title is searched from rootView and not from inside the toolbar, so it
            // only has to be somewhere under the root.
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
            if (toolbarTitle == null) {
                id = R.id.toolbar_title;
                break missingId;
            }
            // Reached only when all 22 lookups have succeeded.
            return new ActivityQuickAccessBinding((ConstraintLayout) rootView, moiQuickAccessCpfContainer, moiQuickAccessCpfDivider,
                    moiQuickAccessCpfEditBtn, moiQuickAccessCpfLabel, moiQuickAccessDivider,
                    moiQuickAccessDividerLeft, moiQuickAccessDividerRight, moiQuickAccessDividerText,
                    moiQuickAccessExpandableContainer, moiQuickAccessListContainer, moiQuickAccessListDesc,
                    moiQuickAccessListRecyclerview, moiQuickAccessListTitle, moiQuickAccessLoginBtn,
                    moiQuickAccessLoginContainer, moiQuickAccessLoginDesc, moiQuickAccessLoginMopRemoved,
                    moiQuickAccessLoginTitle, moiQuickAccessNestedScrollViewContainer, moiQuickAccessSeeMoreOrLess,
                    moiQuickAccessToolbar, toolbarTitle);
        }
        // Reached only through a break, with id holding the first missing view. getResourceName
        // turns the integer into text of the form package:id/entry, for example ending in
        // id/moi_quick_access_toolbar when only the toolbar is absent. Java keeps labels and
        // variables in separate namespaces, so this local can share the label's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
