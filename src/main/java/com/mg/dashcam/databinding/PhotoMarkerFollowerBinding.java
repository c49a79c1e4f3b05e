/*
 * Binds the photo_marker_follower layout to typed fields; its RelativeLayout root carries the same
 * three child ids that PhotoMarkerBinding uses. Both inflate overloads create the view tree and
 * pass it to bind, which fails fast with the name of the first id it cannot find. On success,
 * every field refers to a view inside the root.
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

public final class PhotoMarkerFollowerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMarker;

  @NonNull
  public final ImageView imgm;

  @NonNull
  public final TextView textMarkerLabel;

  private PhotoMarkerFollowerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMarker, @NonNull ImageView imgm, @NonNull TextView textMarkerLabel) {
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
  public static PhotoMarkerFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoMarkerFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_marker_follower, parent, false);
    // parent.addView is reached only here and needs a non-null parent. With the one-argument
    // overload, the root stays detached and the caller must add getRoot() to a hierarchy itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoMarkerFollowerBinding bind(@NonNull View rootView) {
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

      // Reached only after all three lookups succeed. The cast requires the root to be a
      // RelativeLayout, otherwise it throws ClassCastException.
      return new PhotoMarkerFollowerBinding((RelativeLayout) rootView, imgMarker, imgm,
          textMarkerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
