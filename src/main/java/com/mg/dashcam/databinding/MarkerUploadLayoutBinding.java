/*
 * Exposes the views of marker_upload_layout: a LottieAnimationView, a LinearProgressIndicator and
 * a TextView under a ConstraintLayout root. Both inflate overloads end in bind, and bind accepts
 * any tree inflated from that layout. bind looks up completed_lottie, linearProgressIndicator and
 * x_uploading_text in that order and stops at the first one that is absent, throwing a
 * NullPointerException with its resource name. It builds the holder only when all three are found.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mg.dashcam.R;

public final class MarkerUploadLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView completedLottie;

  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  @NonNull
  public final TextView xUploadingText;

  private MarkerUploadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView completedLottie,
      @NonNull LinearProgressIndicator linearProgressIndicator,
      @NonNull TextView xUploadingText) {
    this.rootView = rootView;
    this.completedLottie = completedLottie;
    this.linearProgressIndicator = linearProgressIndicator;
    this.xUploadingText = xUploadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerUploadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerUploadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns this layout's root instead of the parent; a
    // parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.marker_upload_layout, parent, false);
    // Attachment is done by hand here and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerUploadLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.completed_lottie;
      LottieAnimationView completedLottie = ViewBindings.findChildViewById(rootView, id);
      if (completedLottie == null) {
        break missingId;
      }

      id = R.id.linearProgressIndicator;
      // Not reached if completed_lottie was missing; in that case the error names completed_lottie
      // and this ID is never checked.
      LinearProgressIndicator linearProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      id = R.id.x_uploading_text;
      TextView xUploadingText = ViewBindings.findChildViewById(rootView, id);
      if (xUploadingText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout requires the layout's root to have that type.
      return new MarkerUploadLayoutBinding((ConstraintLayout) rootView, completedLottie,
          linearProgressIndicator, xUploadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
