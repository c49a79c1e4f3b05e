/*
 * Holds typed references to every required view of the fragment_route_map layout: a map container,
 * a floating actions menu and three buttons. inflate builds the tree from that layout resource,
 * attaches it to a parent only on request, and passes the root to bind. bind looks up six children
 * by id in order and builds the holder only when all are present; otherwise it throws, naming the
 * first missing id. The root passed to bind must be a ConstraintLayout.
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

public final class FragmentRouteMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final FloatingActionsMenu fabmain;

  @NonNull
  public final MaterialButton xDropMarker;

  /**
   * xMap is only the FragmentContainerView; any fragment hosted in it, such as a map, is not held
   * here and must be fetched through a FragmentManager.
   */
  @NonNull
  public final FragmentContainerView xMap;

  @NonNull
  public final ExtendedFloatingActionButton xRecenter;

  @NonNull
  public final MaterialButton xStartJourney;

  /**
   * Private so that instances come only from bind once all six views are found.
   */
  private FragmentRouteMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout6, @NonNull FloatingActionsMenu fabmain,
      @NonNull MaterialButton xDropMarker, @NonNull FragmentContainerView xMap,
      @NonNull ExtendedFloatingActionButton xRecenter, @NonNull MaterialButton xStartJourney) {
    this.rootView = rootView;
    this.constraintLayout6 = constraintLayout6;
    this.fabmain = fabmain;
    this.xDropMarker = xDropMarker;
    this.xMap = xMap;
    this.xRecenter = xRecenter;
    this.xStartJourney = xStartJourney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout's own root rather than the parent, while the
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_route_map, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup so that a break leaves it holding the view that was missing;
    // only the first missing one in this order is reported.
    missingId: {
      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.fabmain;
      FloatingActionsMenu fabmain = ViewBindings.findChildViewById(rootView, id);
      if (fabmain == null) {
        break missingId;
      }

      id = R.id.x_drop_marker;
      MaterialButton xDropMarker = ViewBindings.findChildViewById(rootView, id);
      if (xDropMarker == null) {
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

      id = R.id.x_start_journey;
      MaterialButton xStartJourney = ViewBindings.findChildViewById(rootView, id);
      if (xStartJourney == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires rootView to be a
      // ConstraintLayout.
      return new FragmentRouteMapBinding((ConstraintLayout) rootView, constraintLayout6, fabmain,
          xDropMarker, xMap, xRecenter, xStartJourney);
    }
    // Turns the id into a readable resource name, such as com.mg.dashcam:id/x_map, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
