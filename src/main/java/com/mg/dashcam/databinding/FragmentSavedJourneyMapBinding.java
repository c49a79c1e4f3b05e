/*
 * Gives typed access to four child views of the fragment_saved_journey_map layout and to its
 * ConstraintLayout root. inflate builds the layout and passes its root to bind, which can also be
 * used on a view inflated elsewhere from the same layout. bind resolves each child by id, in field
 * order, and returns an object only when all of them exist; the first one missing is named in the
 * thrown exception.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.mg.dashcam.R;

public final class FragmentSavedJourneyMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView xMap;

  @NonNull
  public final ConstraintLayout xMarkerLayout;

  @NonNull
  public final RecyclerView xRecyclerView;

  @NonNull
  public final ExtendedFloatingActionButton xShareJourney;

  private FragmentSavedJourneyMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView xMap, @NonNull ConstraintLayout xMarkerLayout,
      @NonNull RecyclerView xRecyclerView, @NonNull ExtendedFloatingActionButton xShareJourney) {
    this.rootView = rootView;
    this.xMap = xMap;
    this.xMarkerLayout = xMarkerLayout;
    this.xRecyclerView = xRecyclerView;
    this.xShareJourney = xShareJourney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedJourneyMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedJourneyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A requested attach goes through addView, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_saved_journey_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedJourneyMapBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id always holds the id being checked, so when a lookup returns null the break leaves it
    // naming that view. For example, a tree lacking x_marker_layout ends with id equal to
    // R.id.x_marker_layout.
    missingId: {
      id = R.id.x_map;
      FragmentContainerView xMap = ViewBindings.findChildViewById(rootView, id);
      if (xMap == null) {
        break missingId;
      }

      id = R.id.x_marker_layout;
      ConstraintLayout xMarkerLayout = ViewBindings.findChildViewById(rootView, id);
      if (xMarkerLayout == null) {
        break missingId;
      }

      id = R.id.x_recycler_view;
      RecyclerView xRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (xRecyclerView == null) {
        break missingId;
      }

      id = R.id.x_share_journey;
      ExtendedFloatingActionButton xShareJourney = ViewBindings.findChildViewById(rootView, id);
      if (xShareJourney == null) {
        break missingId;
      }

      return new FragmentSavedJourneyMapBinding((ConstraintLayout) rootView, xMap, xMarkerLayout,
          xRecyclerView, xShareJourney);
    }
    // getResourceName gives the package:type/entry form, such as package:id/x_marker_layout. The
    // failure is raised as a NullPointerException, so no partly filled object is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
