/*
 * Binds the search_wifi_layout tree, a ConstraintLayout with two ImageViews and two TextViews, to
 * final fields. inflate creates the tree and passes its root to bind. bind looks up imageView6,
 * x_connected, x_devices and x_lock in that order and returns a binding only when all four exist;
 * otherwise it throws a NullPointerException that names the first absent id.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.dashcam.R;

public final class SearchWifiLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView xConnected;

  @NonNull
  public final TextView xDevices;

  @NonNull
  public final ImageView xLock;

  private SearchWifiLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView6, @NonNull TextView xConnected, @NonNull TextView xDevices,
      @NonNull ImageView xLock) {
    this.rootView = rootView;
    this.imageView6 = imageView6;
    this.xConnected = xConnected;
    this.xDevices = xDevices;
    this.xLock = xLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view that bind searched; each public field refers to a view inside it.
    return rootView;
  }

  @NonNull
  public static SearchWifiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchWifiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the new root, not parent. Attaching separately below keeps
    // bind's argument the layout root whether or not the root is attached.
    View root = inflater.inflate(R.layout.search_wifi_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchWifiLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.x_connected;
      TextView xConnected = ViewBindings.findChildViewById(rootView, id);
      if (xConnected == null) {
        break missingId;
      }

      id = R.id.x_devices;
      TextView xDevices = ViewBindings.findChildViewById(rootView, id);
      if (xDevices == null) {
        break missingId;
      }

      id = R.id.x_lock;
      ImageView xLock = ViewBindings.findChildViewById(rootView, id);
      if (xLock == null) {
        break missingId;
      }

      // The ConstraintLayout cast holds only for a root of that type; any other root throws
      // ClassCastException here, after all four lookups have passed.
      return new SearchWifiLayoutBinding((ConstraintLayout) rootView, imageView6, xConnected,
          xDevices, xLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
