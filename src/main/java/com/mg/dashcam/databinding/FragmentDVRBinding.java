/*
 * Binds the fragment_d_v_r layout, whose root holds two sub-layouts. Each sub-layout is wrapped in
 * its own binding object instead of a plain view. bind finds each sub-layout's root by id and
 * passes it to that binding's own bind, so the ConnectedWifiLayoutBinding and DvrLayoutBinding
 * fields give access to the views inside them.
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

import com.mg.dashcam.R;

public final class FragmentDVRBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectedWifiLayoutBinding connectedWifiLayout;

  @NonNull
  public final DvrLayoutBinding dvrLayout;

  private FragmentDVRBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectedWifiLayoutBinding connectedWifiLayout,
      @NonNull DvrLayoutBinding dvrLayout) {
    this.rootView = rootView;
    this.connectedWifiLayout = connectedWifiLayout;
    this.dvrLayout = dvrLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDVRBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDVRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_d_v_r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDVRBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.connected_wifi_layout;
      // Typed as View because only its id is checked here; the nested bind call below does the
      // checks for the views inside it.
      View connectedWifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectedWifiLayout == null) {
        break missingId;
      }
      // Runs before dvr_layout is looked up, so any exception thrown by this nested bind escapes
      // before the second sub-layout is checked.
      ConnectedWifiLayoutBinding binding_connectedWifiLayout = ConnectedWifiLayoutBinding.bind(connectedWifiLayout);

      id = R.id.dvr_layout;
      View dvrLayout = ViewBindings.findChildViewById(rootView, id);
      if (dvrLayout == null) {
        break missingId;
      }
      // DvrLayoutBinding.bind casts this view to ConstraintLayout and requires its nine children.
      // It throws its own NullPointerException if one of them is absent.
      DvrLayoutBinding binding_dvrLayout = DvrLayoutBinding.bind(dvrLayout);

      return new FragmentDVRBinding((ConstraintLayout) rootView, binding_connectedWifiLayout,
          binding_dvrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
