/*
 * Binds the activity_journey layout: a back button image, an included marker-upload layout wrapped
 * in its own MarkerUploadLayoutBinding, a bottom navigation view, an app bar with an inner
 * ConstraintLayout and a toolbar. bind checks the IDs in order and builds the nested binding as
 * soon as its root view is found. It throws a NullPointerException naming the first missing ID;
 * inflate builds the tree and delegates to bind.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mg.dashcam.R;

public final class ActivityJourneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * Nested binding for the included layout; its views are reached through it rather than through
   * this class.
   */
  @NonNull
  public final MarkerUploadLayoutBinding markerUploadLayout;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final AppBarLayout xAppBar;

  @NonNull
  public final ConstraintLayout xAppBarTop;

  @NonNull
  public final MaterialToolbar xToolbar;

  private ActivityJourneyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull MarkerUploadLayoutBinding markerUploadLayout,
      @NonNull BottomNavigationView navView, @NonNull AppBarLayout xAppBar,
      @NonNull ConstraintLayout xAppBarTop, @NonNull MaterialToolbar xToolbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.markerUploadLayout = markerUploadLayout;
    this.navView = navView;
    this.xAppBar = xAppBar;
    this.xAppBarTop = xAppBarTop;
    this.xToolbar = xToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; with attachToParent true, addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJourneyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.marker_upload_layout;
      // Fetched as a plain View because the included layout's own binding, not this class, holds
      // its child types.
      View markerUploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (markerUploadLayout == null) {
        break missingId;
      }
      // Built before nav_view and the rest are checked, so if a later lookup fails this nested
      // binding is created and then dropped when the exception is thrown.
      MarkerUploadLayoutBinding binding_markerUploadLayout = MarkerUploadLayoutBinding.bind(markerUploadLayout);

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

      id = R.id.x_app_bar_top;
      ConstraintLayout xAppBarTop = ViewBindings.findChildViewById(rootView, id);
      if (xAppBarTop == null) {
        break missingId;
      }

      id = R.id.x_toolbar;
      MaterialToolbar xToolbar = ViewBindings.findChildViewById(rootView, id);
      if (xToolbar == null) {
        break missingId;
      }

      return new ActivityJourneyBinding((ConstraintLayout) rootView, backBtn,
          binding_markerUploadLayout, navView, xAppBar, xAppBarTop, xToolbar);
    }
    // id names the last ID tried; the nested bind call does not change it, so a failure after it
    // still reports the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
