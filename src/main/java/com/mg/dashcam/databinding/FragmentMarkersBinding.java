/*
 * Turns the fragment_markers layout into typed references to its root ConstraintLayout, a
 * ConstraintLayout, two TextViews, an ImageView, a RecyclerView and two MaterialButtons. Both
 * inflate overloads end in bind, which finds each view by id under the root and calls the private
 * constructor only when all seven are present; otherwise it throws NullPointerException naming the
 * first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mg.dashcam.R;

public final class FragmentMarkersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTextDesc;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton xDropMarker;

  @NonNull
  public final MaterialButton xStartJourney;

  private FragmentMarkersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull TextView emptyText,
      @NonNull TextView emptyTextDesc, @NonNull ImageView imageView15,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton xDropMarker,
      @NonNull MaterialButton xStartJourney) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.emptyTextDesc = emptyTextDesc;
    this.imageView15 = imageView15;
    this.recyclerView = recyclerView;
    this.xDropMarker = xDropMarker;
    this.xStartJourney = xStartJourney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarkersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarkersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the inflated view rather than parent is returned; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_markers, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarkersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the failing view's id, and no lookup
    // after the first miss runs.
    missingId: {
      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_text_desc;
      TextView emptyTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextDesc == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.x_drop_marker;
      MaterialButton xDropMarker = ViewBindings.findChildViewById(rootView, id);
      if (xDropMarker == null) {
        break missingId;
      }

      id = R.id.x_start_journey;
      MaterialButton xStartJourney = ViewBindings.findChildViewById(rootView, id);
      if (xStartJourney == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Arguments follow the
      // constructor's parameter order; emptyText and emptyTextDesc share a type, so swapping them
      // would compile but bind the wrong views.
      return new FragmentMarkersBinding((ConstraintLayout) rootView, emptyLayout, emptyText,
          emptyTextDesc, imageView15, recyclerView, xDropMarker, xStartJourney);
    }
    // Example: if recycler_view is missing, the first four lookups succeed, id stays
    // R.id.recycler_view, and the exception names that id's full resource name; the two buttons
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
