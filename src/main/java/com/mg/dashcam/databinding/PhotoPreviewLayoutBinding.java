/*
 * Wraps the photo_preview_layout view tree, a ConstraintLayout with an ImageView and a
 * ProgressBar, in an object whose final fields point at those children. inflate builds the tree
 * and delegates to bind. bind checks the two ids in order, image first, and either returns the
 * filled binding or throws a NullPointerException naming the missing id.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.dashcam.R;

public final class PhotoPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView xImagePreview;

  @NonNull
  public final ProgressBar xProgress;

  private PhotoPreviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView xImagePreview, @NonNull ProgressBar xProgress) {
    this.rootView = rootView;
    this.xImagePreview = xImagePreview;
    this.xProgress = xProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means the inflater returns the root itself. Attaching happens on the next
    // lines, so the root is added only when requested.
    View root = inflater.inflate(R.layout.photo_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPreviewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.x_image_preview;
      ImageView xImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (xImagePreview == null) {
        break missingId;
      }

      id = R.id.x_progress;
      ProgressBar xProgress = ViewBindings.findChildViewById(rootView, id);
      if (xProgress == null) {
        break missingId;
      }

      return new PhotoPreviewLayoutBinding((ConstraintLayout) rootView, xImagePreview, xProgress);
    }
    // getResourceName turns the numeric id into its "package:id/name" form, so the message shows a
    // readable id, such as x_progress when only the ProgressBar lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
