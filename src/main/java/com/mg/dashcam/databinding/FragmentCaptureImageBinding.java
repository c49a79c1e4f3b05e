/*
 * Collects the eleven child views of the fragment_capture_image layout into final fields, so
 * callers reach them without repeated lookups. Most fields come in pairs: xImage and xImage1,
 * xPercentText and xPercentText1, xProgress and xProgress1, xStatus and xStatus1. The rest are two
 * ConstraintLayout containers and a gallery button. inflate builds the tree from the layout
 * resource and hands its root to bind, which resolves every id in a fixed order and only then
 * calls the private constructor. The first id that resolves to no view becomes a
 * NullPointerException message, so a returned binding holds no null view.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mg.dashcam.R;

public final class FragmentCaptureImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * constraintLayout7 and first are looked up below the root like the other views and are separate
   * from rootView itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout first;

  @NonNull
  public final MaterialButton xGallery;

  @NonNull
  public final ShapeableImageView xImage;

  @NonNull
  public final ShapeableImageView xImage1;

  @NonNull
  public final TextView xPercentText;

  @NonNull
  public final TextView xPercentText1;

  @NonNull
  public final LinearProgressIndicator xProgress;

  @NonNull
  public final LinearProgressIndicator xProgress1;

  @NonNull
  public final TextView xStatus;

  @NonNull
  public final TextView xStatus1;

  /**
   * Receives views that bind has already checked; the constructor is private, so instances come
   * only from bind or inflate.
   */
  private FragmentCaptureImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout7, @NonNull ConstraintLayout first,
      @NonNull MaterialButton xGallery, @NonNull ShapeableImageView xImage,
      @NonNull ShapeableImageView xImage1, @NonNull TextView xPercentText,
      @NonNull TextView xPercentText1, @NonNull LinearProgressIndicator xProgress,
      @NonNull LinearProgressIndicator xProgress1, @NonNull TextView xStatus,
      @NonNull TextView xStatus1) {
    this.rootView = rootView;
    this.constraintLayout7 = constraintLayout7;
    this.first = first;
    this.xGallery = xGallery;
    this.xImage = xImage;
    this.xImage1 = xImage1;
    this.xPercentText = xPercentText;
    this.xPercentText1 = xPercentText1;
    this.xProgress = xProgress;
    this.xProgress1 = xProgress1;
    this.xStatus = xStatus;
    this.xStatus1 = xStatus1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets matching layout params, but leaves attaching to the
    // next step. That step runs only for a true flag and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_capture_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, then breaks out on null. x_progress1 is checked ninth, so
    // a layout lacking only that view yields a message naming x_progress1, and x_status and
    // x_status1 are never searched.
    missingId: {
      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.first;
      ConstraintLayout first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.x_gallery;
      MaterialButton xGallery = ViewBindings.findChildViewById(rootView, id);
      if (xGallery == null) {
        break missingId;
      }

      id = R.id.x_image;
      ShapeableImageView xImage = ViewBindings.findChildViewById(rootView, id);
      if (xImage == null) {
        break missingId;
      }

      id = R.id.x_image1;
      ShapeableImageView xImage1 = ViewBindings.findChildViewById(rootView, id);
      if (xImage1 == null) {
        break missingId;
      }

      id = R.id.x_percent_text;
      TextView xPercentText = ViewBindings.findChildViewById(rootView, id);
      if (xPercentText == null) {
        break missingId;
      }

      id = R.id.x_percent_text1;
      TextView xPercentText1 = ViewBindings.findChildViewById(rootView, id);
      if (xPercentText1 == null) {
        break missingId;
      }

      id = R.id.x_progress;
      LinearProgressIndicator xProgress = ViewBindings.findChildViewById(rootView, id);
      if (xProgress == null) {
        break missingId;
      }

      id = R.id.x_progress1;
      LinearProgressIndicator xProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (xProgress1 == null) {
        break missingId;
      }

      id = R.id.x_status;
      TextView xStatus = ViewBindings.findChildViewById(rootView, id);
      if (xStatus == null) {
        break missingId;
      }

      id = R.id.x_status1;
      TextView xStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (xStatus1 == null) {
        break missingId;
      }

      // All eleven views exist at this point; the root is cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      return new FragmentCaptureImageBinding((ConstraintLayout) rootView, constraintLayout7, first,
          xGallery, xImage, xImage1, xPercentText, xPercentText1, xProgress, xProgress1, xStatus,
          xStatus1);
    }
    // Shared failure path for all eleven checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
