/*
 * Holds the views of the login_dialog layout: an AppCompatImageView, two MaterialButtons and a
 * TextView under a ConstraintLayout root. The two inflate methods create the tree and pass it to
 * bind, and bind can also be used alone on a tree from elsewhere. bind checks the four IDs in a
 * fixed order and either returns a fully populated holder or throws a NullPointerException naming
 * the first missing ID, so no field of a returned instance is null.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mg.dashcam.R;

public final class LoginDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView lottieAnimationView3;

  @NonNull
  public final MaterialButton textCancelSharePrompt;

  @NonNull
  public final MaterialButton textOkSharePrompt;

  @NonNull
  public final TextView xDes;

  private LoginDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView lottieAnimationView3,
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
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated ConstraintLayout as the return value even when a parent is
    // given, because bind needs the layout root.
    View root = inflater.inflate(R.layout.login_dialog, parent, false);
    // addView is called on parent, so parent must not be null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.lottieAnimationView3;
      AppCompatImageView lottieAnimationView3 = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView3 == null) {
        break missingId;
      }

      // Looked up only after lottieAnimationView3 has been found; if that first view is missing,
      // the search stops before this point.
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

      // The root is cast to ConstraintLayout only now, so a wrong root type shows up as a
      // ClassCastException rather than as a missing-view error.
      return new LoginDialogBinding((ConstraintLayout) rootView, lottieAnimationView3,
          textCancelSharePrompt, textOkSharePrompt, xDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
