/*
 * Wraps the text_marker_follower layout, exposing its root ConstraintLayout and two TextViews. It
 * looks up the same text_markerLabel id as the text_marker binding, but binds a follower label
 * where that one binds a leader label. Both inflate overloads lead into bind, which is the only
 * caller of the private constructor.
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

public final class TextMarkerFollowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textMarkerLabel;

  @NonNull
  public final TextView xFollowerLabel;

  private TextMarkerFollowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textMarkerLabel, @NonNull TextView xFollowerLabel) {
    this.rootView = rootView;
    this.textMarkerLabel = textMarkerLabel;
    this.xFollowerLabel = xFollowerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextMarkerFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextMarkerFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_marker_follower, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextMarkerFollowerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.text_markerLabel;
      TextView textMarkerLabel = ViewBindings.findChildViewById(rootView, id);
      if (textMarkerLabel == null) {
        break missingId;
      }

      id = R.id.x_follower_label;
      TextView xFollowerLabel = ViewBindings.findChildViewById(rootView, id);
      if (xFollowerLabel == null) {
        break missingId;
      }

      return new TextMarkerFollowerBinding((ConstraintLayout) rootView, textMarkerLabel,
          xFollowerLabel);
    }
    // Reached only after a break; getResourceName turns the stored id into a full resource name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
