/*
 * Holds typed references to the views of layout moi_activity_home: a fragment container, a bottom
 * navigation bar and the included toolbar, which is wrapped in its own binding. inflate creates
 * the layout and passes its root to bind. bind looks up the three children in order and throws
 * NullPointerException naming the first id it cannot find.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MoiActivityHomeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind takes it from the root by a cast, not by an id lookup, so it can
   * never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final FragmentContainerView homeFragmentContainerView;

  @NonNull
  public final BottomNavigationView moiBottomNavigationView;

  @NonNull
  public final IncludeAppToolbarBinding toolbarInclude;

  public MoiActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout drawerLayout,
      @NonNull FragmentContainerView homeFragmentContainerView,
      @NonNull BottomNavigationView moiBottomNavigationView,
      @NonNull IncludeAppToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.homeFragmentContainerView = homeFragmentContainerView;
    this.moiBottomNavigationView = moiBottomNavigationView;
    this.toolbarInclude = toolbarInclude;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoiActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoiActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs. If attaching is requested, it happens afterwards through addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.moi_activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoiActivityHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException, not with the missing-view exception.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      id = R.id.home_fragment_container_view;
      FragmentContainerView homeFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.moi_bottom_navigation_view;
      BottomNavigationView moiBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (moiBottomNavigationView == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      IncludeAppToolbarBinding binding_toolbarInclude = IncludeAppToolbarBinding.bind(toolbarInclude);

      return new MoiActivityHomeBinding((ConstraintLayout) rootView, drawerLayout,
          homeFragmentContainerView, moiBottomNavigationView, binding_toolbarInclude);
    }
    // For example, a missing bottom navigation view leaves id at moi_bottom_navigation_view, and
    // the message ends with that resource name. A missing fragment container is reported first
    // because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
