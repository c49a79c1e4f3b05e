/*
 * Binds the connecting_layout view tree to a Lottie animation view and a text view, exposed as
 * public final fields. Callers either inflate the layout here or pass an existing root to bind.
 * Both paths end in bind, which refuses to build a binding unless both children exist. The field
 * names and ids match ConnectedLayoutBinding, but the two classes read different layouts.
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
import com.mg.dashcam.R;

public final class ConnectingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationView3;

  @NonNull
  public final TextView textView15;

  private ConnectingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView3, @NonNull TextView textView15) {
    this.rootView = rootView;
    this.lottieAnimationView3 = lottieAnimationView3;
    this.textView15 = textView15;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes the layout params; the explicit addView below decides
    // attachment.
    View root = inflater.inflate(R.layout.connecting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectingLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    // The animation view is looked up first, so it is the one named when both views are missing.
    missingId: {
      id = R.id.lottieAnimationView3;
      LottieAnimationView lottieAnimationView3 = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView3 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      return new ConnectingLayoutBinding((ConstraintLayout) rootView, lottieAnimationView3,
          textView15);
    }
    // Builds a readable name such as package:id/textView15 from the integer id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
