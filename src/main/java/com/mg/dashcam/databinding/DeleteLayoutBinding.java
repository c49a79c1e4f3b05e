/*
 * Typed holder for the delete_layout views: a Lottie animation, a description text, and OK and
 * cancel buttons. The button and text ids are the same ones ConfirmationDialogBinding uses, so
 * code that wires those controls reads alike for both, though each class binds its own layout.
 * inflate builds the tree and hands the root to bind, which checks all four children before the
 * private constructor stores them.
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
import com.google.android.material.button.MaterialButton;
import com.mg.dashcam.R;

public final class DeleteLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationView3;

  @NonNull
  public final MaterialButton textCancelSharePrompt;

  @NonNull
  public final MaterialButton textOkSharePrompt;

  @NonNull
  public final TextView xDes;

  /**
   * Reached only from bind, so none of these arguments can be null.
   */
  private DeleteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView3,
      @NonNull MaterialButton textCancelSharePrompt, @NonNull MaterialButton textOkSharePrompt,
      @NonNull TextView xDes) {
    this.rootView = rootView;
    this.lottieAnimationView3 = lottieAnimationView3;
    this.textCancelSharePrompt = textCancelSharePrompt;
    this.textOkSharePrompt = textOkSharePrompt;
    this.xDes = xDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it, while the false flag keeps the inflater
    // from attaching. Attaching is done by addView just below when requested.
    View root = inflater.inflate(R.layout.delete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    // The order of lookup decides which id is reported. With the animation view present but both
    // buttons absent, the error names text_cancelSharePrompt.
    missingId: {
      id = R.id.lottieAnimationView3;
      LottieAnimationView lottieAnimationView3 = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView3 == null) {
        break missingId;
      }

      id = R.id.text_cancelSharePrompt;
      MaterialButton textCancelSharePrompt = ViewBindings.findChildViewById(rootView, id);
      if (textCancelSharePrompt == null) {
        break missingId;
      }

      id = R.id.text_okSharePrompt;
      MaterialButton textOkSharePrompt = ViewBindings.findChildViewById(rootView, id);
      if (textOkSharePrompt == null) {
        break missingId;
      }

      id = R.id.x_des;
      TextView xDes = ViewBindings.findChildViewById(rootView, id);
      if (xDes == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DeleteLayoutBinding((ConstraintLayout) rootView, lottieAnimationView3,
          textCancelSharePrompt, textOkSharePrompt, xDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
