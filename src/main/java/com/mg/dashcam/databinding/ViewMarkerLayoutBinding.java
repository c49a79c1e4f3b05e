/*
 * Wraps the view_marker_layout layout, which exposes a root ConstraintLayout holding one
 * RecyclerView. inflate produces the view tree and hands it to bind. bind finds the RecyclerView
 * or throws, and only then builds the binding.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.dashcam.R;

public final class ViewMarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView xRecyclerView;

  private ViewMarkerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView xRecyclerView) {
    this.rootView = rootView;
    this.xRecyclerView = xRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned View as the layout root; attachment, if
    // requested, follows by hand.
    View root = inflater.inflate(R.layout.view_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkerLayoutBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported by id.
    int id;
    missingId: {
      id = R.id.x_recycler_view;
      RecyclerView xRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (xRecyclerView == null) {
        break missingId;
      }

      return new ViewMarkerLayoutBinding((ConstraintLayout) rootView, xRecyclerView);
    }
    // With a single lookup, id here is always R.id.x_recycler_view, and its full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
