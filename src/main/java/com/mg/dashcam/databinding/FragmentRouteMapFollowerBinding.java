/*
 * Gives typed access to four child views of the fragment_route_map_follower layout and to its
 * ConstraintLayout root. A caller either calls inflate, which builds the layout and passes its
 * root to bind, or calls bind on a view already inflated from that layout. bind looks up each
 * required child by id and builds the object only when all are found; otherwise it throws, naming
 * the first id it could not find. The object holds only these view references, fixed at bind time.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.mg.dashcam.R;

public final class FragmentRouteMapFollowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionsMenu fabmain;

  @NonNull
  public final FragmentContainerView xMap;

  @NonNull
  public final ExtendedFloatingActionButton xRecenter;

  @NonNull
  public final MaterialButton xUnfollow;

  private FragmentRouteMapFollowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionsMenu fabmain, @NonNull FragmentContainerView xMap,
      @NonNull ExtendedFloatingActionButton xRecenter, @NonNull MaterialButton xUnfollow) {
    this.rootView = rootView;
    this.fabmain = fabmain;
    this.xMap = xMap;
    this.xRecenter = xRecenter;
    this.xUnfollow = xUnfollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteMapFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteMapFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_route_map_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteMapFollowerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in a fixed order. If fabmain is found but x_map is not, id stays at R.id.x_map
    // and the break skips the constructor.
    missingId: {
      id = R.id.fabmain;
      FloatingActionsMenu fabmain = ViewBindings.findChildViewById(rootView, id);
      if (fabmain == null) {
        break missingId;
      }

      id = R.id.x_map;
      FragmentContainerView xMap = ViewBindings.findChildViewById(rootView, id);
      if (xMap == null) {
        break missingId;
      }

      id = R.id.x_recenter;
      ExtendedFloatingActionButton xRecenter = ViewBindings.findChildViewById(rootView, id);
      if (xRecenter == null) {
        break missingId;
      }

      id = R.id.x_unfollow;
      MaterialButton xUnfollow = ViewBindings.findChildViewById(rootView, id);
      if (xUnfollow == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast needs the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new FragmentRouteMapFollowerBinding((ConstraintLayout) rootView, fabmain, xMap,
          xRecenter, xUnfollow);
    }
    // Turns the leftover id into its resource name, such as package:id/x_map for the case above,
    // so the message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
