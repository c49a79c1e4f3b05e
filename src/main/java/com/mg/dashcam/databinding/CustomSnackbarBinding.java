/*
 * Binds the custom_snackbar layout: a close button, a message text and the root ConstraintLayout.
 * The root is exposed twice, privately as rootView and publicly as xMain. inflate creates the
 * layout and defers to bind. Only two of the three views need a lookup, so only x_close and
 * x_message can cause the missing-view error.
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
import com.mg.dashcam.R;

public final class CustomSnackbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton xClose;

  /**
   * The same object as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final ConstraintLayout xMain;

  @NonNull
  public final TextView xMessage;

  private CustomSnackbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton xClose, @NonNull ConstraintLayout xMain, @NonNull TextView xMessage) {
    this.rootView = rootView;
    this.xClose = xClose;
    this.xMain = xMain;
    this.xMessage = xMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.custom_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackbarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.x_close;
      MaterialButton xClose = ViewBindings.findChildViewById(rootView, id);
      if (xClose == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than searched for, so it can never be the missing
      // view. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout xMain = (ConstraintLayout) rootView;

      id = R.id.x_message;
      TextView xMessage = ViewBindings.findChildViewById(rootView, id);
      if (xMessage == null) {
        break missingId;
      }

      return new CustomSnackbarBinding((ConstraintLayout) rootView, xClose, xMain, xMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
