/*
 * Wraps the text_marker layout, binding its root ConstraintLayout and two TextViews to final
 * fields. inflate inflates the layout and passes the view to bind. bind looks up both labels and
 * either builds the binding through the private constructor or throws a NullPointerException
 * naming the missing id.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.dashcam.R;

public final class TextMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textMarkerLabel;

  @NonNull
  public final TextView xLeaderLabel;

  private TextMarkerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textMarkerLabel,
      @NonNull TextView xLeaderLabel) {
    this.rootView = rootView;
    this.textMarkerLabel = textMarkerLabel;
    this.xLeaderLabel = xLeaderLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, so the returned View is the layout root that
    // bind expects, not parent.
    View root = inflater.inflate(R.layout.text_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextMarkerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.text_markerLabel;
      TextView textMarkerLabel = ViewBindings.findChildViewById(rootView, id);
      if (textMarkerLabel == null) {
        break missingId;
      }

      id = R.id.x_leader_label;
      TextView xLeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (xLeaderLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // escapes bind.
      return new TextMarkerBinding((ConstraintLayout) rootView, textMarkerLabel, xLeaderLabel);
    }
    // If only x_leader_label is missing, id was reassigned before the break, so the message names
    // that id and not text_markerLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
