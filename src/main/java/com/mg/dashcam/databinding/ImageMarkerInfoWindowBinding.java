/*
 * Wraps the image_marker_info_window layout, a LinearLayout root that holds two TextViews found by
 * tv_imageCount and tv_markerTitle. inflate creates the tree and always routes it through bind,
 * which can also be used directly on a view inflated elsewhere. bind returns the holder only when
 * both TextViews exist; otherwise it throws with the name of the missing ID.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.dashcam.R;

public final class ImageMarkerInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvMarkerTitle;

  private ImageMarkerInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvImageCount, @NonNull TextView tvMarkerTitle) {
    this.rootView = rootView;
    this.tvImageCount = tvImageCount;
    this.tvMarkerTitle = tvMarkerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageMarkerInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageMarkerInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the LinearLayout itself, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.image_marker_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageMarkerInfoWindowBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.tv_imageCount;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      // Checked only after tv_imageCount has been found; if both are missing, the name reported is
      // tv_imageCount's.
      id = R.id.tv_markerTitle;
      TextView tvMarkerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after both lookups
      // have succeeded.
      return new ImageMarkerInfoWindowBinding((LinearLayout) rootView, tvImageCount, tvMarkerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
