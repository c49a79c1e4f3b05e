/*
 * Wraps the yes_no_dialog_layout layout, binding its root ConstraintLayout to a
 * LottieAnimationView, two MaterialButtons and a TextView. The two button ids and x_des are the
 * same ids the wifi_details_dialog binding looks up. inflate leads into bind, which checks the
 * four ids in order before the private constructor runs.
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

public final class YesNoDialogLayoutBinding implements ViewBinding {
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

  private YesNoDialogLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static YesNoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YesNoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so the returned View is the layout root that
    // bind casts, not parent.
    View root = inflater.inflate(R.layout.yes_no_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YesNoDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.lottieAnimationView3;
      // Looked up first, so a layout missing it reports lottieAnimationView3 even if later ids are
      // missing too.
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

      // Reached only when all four views were found; the root must be a ConstraintLayout or the
      // cast throws.
      return new YesNoDialogLayoutBinding((ConstraintLayout) rootView, lottieAnimationView3,
          textCancelSharePrompt, textOkSharePrompt, xDes);
    }
    // For example, a layout holding everything but text_okSharePrompt leaves id at
    // R.id.text_okSharePrompt, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
