/*
 * Binds item_marker_image, a LinearLayout root with a single AppCompatImageView found by
 * img_markerImageList. inflate and bind both give a holder only when that image view is present;
 * otherwise bind throws a NullPointerException carrying its resource name.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.dashcam.R;

public final class ItemMarkerImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgMarkerImageList;

  private ItemMarkerImageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgMarkerImageList) {
    this.rootView = rootView;
    this.imgMarkerImageList = imgMarkerImageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns this layout's root; the optional parent still
    // supplies fitting layout params, and addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.item_marker_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkerImageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.img_markerImageList;
      // A null result means no view with this ID lies under the root, and control then passes to
      // the throw below.
      AppCompatImageView imgMarkerImageList = ViewBindings.findChildViewById(rootView, id);
      if (imgMarkerImageList == null) {
        break missingId;
      }

      return new ItemMarkerImageBinding((LinearLayout) rootView, imgMarkerImageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
