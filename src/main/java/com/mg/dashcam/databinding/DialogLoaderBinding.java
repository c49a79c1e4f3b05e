/*
 * Exposes the dialog_loader views: a Lottie animation, a platform ProgressBar, a Material
 * LinearProgressIndicator and an AppCompatTextView for progress text. Creation goes through
 * inflate, which inflates the layout and calls bind, or through bind on an already inflated root.
 * bind succeeds only when all four views exist, and the resulting fields never change.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mg.dashcam.R;

public final class DialogLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textProgressText;

  /**
   * progressBar and xProgressBar are two distinct widgets under different ids, and both must exist
   * for bind to succeed.
   */
  @NonNull
  public final LinearProgressIndicator xProgressBar;

  private DialogLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView textProgressText,
      @NonNull LinearProgressIndicator xProgressBar) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.progressBar = progressBar;
    this.textProgressText = textProgressText;
    this.xProgressBar = xProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. When attachToParent is true, addView adds the root to
    // parent just below.
    View root = inflater.inflate(R.layout.dialog_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoaderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    // Views are checked in this order. For example, a layout with the Lottie view and the progress
    // bar but no text_progressText fails naming text_progressText, even if x_progress_bar is also
    // absent.
    missingId: {
      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_progressText;
      AppCompatTextView textProgressText = ViewBindings.findChildViewById(rootView, id);
      if (textProgressText == null) {
        break missingId;
      }

      id = R.id.x_progress_bar;
      LinearProgressIndicator xProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (xProgressBar == null) {
        break missingId;
      }

      return new DialogLoaderBinding((ConstraintLayout) rootView, lottieAnimationView, progressBar,
          textProgressText, xProgressBar);
    }
    // getResourceName expands the stored id into its package:id/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
