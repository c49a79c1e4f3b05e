/*
 * Binds the photos_layout view tree, a ConstraintLayout holding a ShapeableImageView, two
 * ImageViews and a TextView, to final fields. Construction goes through inflate or bind only,
 * since the constructor is private, and inflate creates the tree and hands it to bind. bind
 * resolves four ids in a fixed order (image, play icon, size, tick) and stops at the first absent
 * one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mg.dashcam.R;

public final class PhotosLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView xImage;

  @NonNull
  public final ImageView xPlayIcon;

  @NonNull
  public final TextView xSize;

  @NonNull
  public final ImageView xTick;

  /**
   * Only reachable from bind, which passes views it has already checked for null.
   */
  private PhotosLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView xImage, @NonNull ImageView xPlayIcon, @NonNull TextView xSize,
      @NonNull ImageView xTick) {
    this.rootView = rootView;
    this.xImage = xImage;
    this.xPlayIcon = xPlayIcon;
    this.xSize = xSize;
    this.xTick = xTick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotosLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotosLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photos_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotosLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.x_image;
      // The found view is cast to the declared type on assignment, so a view with this id that is
      // not a ShapeableImageView fails with ClassCastException rather than the missing-view
      // message.
      ShapeableImageView xImage = ViewBindings.findChildViewById(rootView, id);
      if (xImage == null) {
        break missingId;
      }

      id = R.id.x_play_icon;
      ImageView xPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (xPlayIcon == null) {
        break missingId;
      }

      id = R.id.x_size;
      TextView xSize = ViewBindings.findChildViewById(rootView, id);
      if (xSize == null) {
        break missingId;
      }

      id = R.id.x_tick;
      ImageView xTick = ViewBindings.findChildViewById(rootView, id);
      if (xTick == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PhotosLayoutBinding((ConstraintLayout) rootView, xImage, xPlayIcon, xSize, xTick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
