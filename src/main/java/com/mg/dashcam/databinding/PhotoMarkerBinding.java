/*
 * Gives typed access to the views of the photo_marker layout, a RelativeLayout root holding two
 * ImageViews and a TextView. Callers either inflate the layout through one of the inflate methods
 * or hand an existing root to bind. Both routes end in bind, which resolves every child once and
 * stores it in a final field, so later reads need no further lookups.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.dashcam.R;

public final class PhotoMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMarker;

  @NonNull
  public final ImageView imgm;

  @NonNull
  public final TextView textMarkerLabel;

  private PhotoMarkerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgMarker,
      @NonNull ImageView imgm, @NonNull TextView textMarkerLabel) {
    this.rootView = rootView;
    this.imgMarker = imgMarker;
    this.imgm = imgm;
    this.textMarkerLabel = textMarkerLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false makes
    // the call return the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.photo_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoMarkerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.img_marker;
      ImageView imgMarker = ViewBindings.findChildViewById(rootView, id);
      if (imgMarker == null) {
        break missingId;
      }

      id = R.id.imgm;
      ImageView imgm = ViewBindings.findChildViewById(rootView, id);
      if (imgm == null) {
        break missingId;
      }

      id = R.id.text_markerLabel;
      TextView textMarkerLabel = ViewBindings.findChildViewById(rootView, id);
      if (textMarkerLabel == null) {
        break missingId;
      }

      return new PhotoMarkerBinding((RelativeLayout) rootView, imgMarker, imgm, textMarkerLabel);
    }
    // id still holds the id of the lookup that failed. For example, if img_marker and imgm are
    // found but text_markerLabel is not, the message names text_markerLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
