/*
 * Binds the fragment_landmark_dvr layout, whose FrameLayout root contains two included
 * sub-layouts. Instead of plain views, it stores a nested binding for each one. Each is built by
 * passing the found view to that layout's own bind, so callers reach the inner views through
 * connectedWifiLayout and dvrLayout.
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

public final class FragmentLandmarkDvrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the view with id connected_wifi_layout, not the view itself. Its root
   * view is reachable through its getRoot.
   */
  @NonNull
  public final ConnectedWifiLayoutBinding connectedWifiLayout;

  @NonNull
  public final DvrLayoutBinding dvrLayout;

  private FragmentLandmarkDvrBinding(@NonNull FrameLayout rootView,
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
  public static FragmentLandmarkDvrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandmarkDvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_landmark_dvr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandmarkDvrBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.connected_wifi_layout;
      // Looked up as a plain View and passed whole to the nested bind. The specific type is left
      // to the nested binding.
      View connectedWifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectedWifiLayout == null) {
        break missingId;
      }
      // This nested bind runs before dvr_layout is looked up, so anything it throws ends binding
      // before the second lookup.
      ConnectedWifiLayoutBinding binding_connectedWifiLayout = ConnectedWifiLayoutBinding.bind(connectedWifiLayout);

      id = R.id.dvr_layout;
      View dvrLayout = ViewBindings.findChildViewById(rootView, id);
      if (dvrLayout == null) {
        break missingId;
      }
      DvrLayoutBinding binding_dvrLayout = DvrLayoutBinding.bind(dvrLayout);

      // The root must be a FrameLayout, or this cast fails even when both included layouts were
      // found and bound.
      return new FragmentLandmarkDvrBinding((FrameLayout) rootView, binding_connectedWifiLayout,
          binding_dvrLayout);
    }
    // Only the outer ids connected_wifi_layout or dvr_layout can be reported here. Failures inside
    // a nested bind leave through that call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
