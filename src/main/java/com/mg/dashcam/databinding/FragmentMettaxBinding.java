/*
 * Gives typed access to the fragment_mettax layout, whose FrameLayout root holds two containers
 * that are each wrapped in their own nested binding. The inflate overloads inflate the layout and
 * pass its root to bind. bind builds this object only when both containers are found; otherwise it
 * throws a NullPointerException naming the missing ID.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.dashcam.R;

public final class FragmentMettaxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * No raw View is kept for either container; their children are reached through
   * ConnectedWifiLayoutBinding and DvrLayoutBinding.
   */
  @NonNull
  public final ConnectedWifiLayoutBinding connectedWifiLayout;

  @NonNull
  public final DvrLayoutBinding dvrLayout;

  private FragmentMettaxBinding(@NonNull FrameLayout rootView,
      @NonNull ConnectedWifiLayoutBinding connectedWifiLayout,
      @NonNull DvrLayoutBinding dvrLayout) {
    this.rootView = rootView;
    this.connectedWifiLayout = connectedWifiLayout;
    this.dvrLayout = dvrLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMettaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMettaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mettax, parent, false);
    // True requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMettaxBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.connected_wifi_layout;
      View connectedWifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectedWifiLayout == null) {
        break missingId;
      }
      // Built before dvr_layout is looked up, so if that lookup fails this binding is discarded as
      // the exception is thrown.
      ConnectedWifiLayoutBinding binding_connectedWifiLayout = ConnectedWifiLayoutBinding.bind(connectedWifiLayout);

      id = R.id.dvr_layout;
      View dvrLayout = ViewBindings.findChildViewById(rootView, id);
      if (dvrLayout == null) {
        break missingId;
      }
      DvrLayoutBinding binding_dvrLayout = DvrLayoutBinding.bind(dvrLayout);

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new FragmentMettaxBinding((FrameLayout) rootView, binding_connectedWifiLayout,
          binding_dvrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
