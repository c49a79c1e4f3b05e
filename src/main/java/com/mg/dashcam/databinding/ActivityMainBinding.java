/*
 * Gives typed access to the bottom navigation view, the app bar and the toolbar of the
 * activity_main layout. inflate builds the tree from the layout resource and passes its root to
 * bind. bind finds the three views under that root and only then calls the private constructor, so
 * a returned binding always has all three fields set. getRoot() hands back the ConstraintLayout
 * root.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mg.dashcam.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final AppBarLayout xAppBar;

  @NonNull
  public final MaterialToolbar xToolbar;

  /**
   * Private, so only bind creates instances, after its three lookups have returned views.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView navView, @NonNull AppBarLayout xAppBar,
      @NonNull MaterialToolbar xToolbar) {
    this.rootView = rootView;
    this.navView = navView;
    this.xAppBar = xAppBar;
    this.xToolbar = xToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means root is always the layout's own
    // root, never the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in the order nav_view, x_app_bar, x_toolbar, and the first null exits with id
    // naming that view. A layout lacking only x_toolbar reaches the throw with id =
    // R.id.x_toolbar.
    missingId: {
      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.x_app_bar;
      AppBarLayout xAppBar = ViewBindings.findChildViewById(rootView, id);
      if (xAppBar == null) {
        break missingId;
      }

      id = R.id.x_toolbar;
      MaterialToolbar xToolbar = ViewBindings.findChildViewById(rootView, id);
      if (xToolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, navView, xAppBar, xToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
