/*
 * Exposes the views of the activity_reset_password layout under a ConstraintLayout root: an
 * ImageView, two TextViews, three TextInputEditText fields, three TextInputLayout fields and a
 * MaterialButton. inflate builds the tree and defers to bind. bind looks up each view by its own
 * id, so a text input and any layout that holds it are separate members with separate lookups.
 * bind returns a binding only when all ten views are found; otherwise it throws, naming the first
 * missing id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mg.dashcam.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextInputEditText xConfirmPassword;

  @NonNull
  public final TextInputLayout xEmail1;

  @NonNull
  public final TextInputEditText xOtp;

  @NonNull
  public final TextInputLayout xOtpl;

  @NonNull
  public final TextInputEditText xPassword;

  @NonNull
  public final TextInputLayout xPasswordLayout;

  @NonNull
  public final MaterialButton xSetNewPass;

  @NonNull
  public final TextView xTitle;

  /**
   * Private, so every instance has passed all ten lookups in bind.
   */
  private ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull TextView textView2, @NonNull TextInputEditText xConfirmPassword,
      @NonNull TextInputLayout xEmail1, @NonNull TextInputEditText xOtp,
      @NonNull TextInputLayout xOtpl, @NonNull TextInputEditText xPassword,
      @NonNull TextInputLayout xPasswordLayout, @NonNull MaterialButton xSetNewPass,
      @NonNull TextView xTitle) {
    this.rootView = rootView;
    this.logo = logo;
    this.textView2 = textView2;
    this.xConfirmPassword = xConfirmPassword;
    this.xEmail1 = xEmail1;
    this.xOtp = xOtp;
    this.xOtpl = xOtpl;
    this.xPassword = xPassword;
    this.xPasswordLayout = xPasswordLayout;
    this.xSetNewPass = xSetNewPass;
    this.xTitle = xTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the manual addView requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups go in field order and end at the first absent view; the ids checked after it are
    // never reached.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.x_confirm_password;
      TextInputEditText xConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (xConfirmPassword == null) {
        break missingId;
      }

      // findChildViewById is generic, so the assignment casts to TextInputLayout. If x_email1 is
      // found but is some other view type, a ClassCastException is thrown here rather than the
      // missing-view error.
      id = R.id.x_email1;
      TextInputLayout xEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (xEmail1 == null) {
        break missingId;
      }

      id = R.id.x_otp;
      TextInputEditText xOtp = ViewBindings.findChildViewById(rootView, id);
      if (xOtp == null) {
        break missingId;
      }

      id = R.id.x_otpl;
      TextInputLayout xOtpl = ViewBindings.findChildViewById(rootView, id);
      if (xOtpl == null) {
        break missingId;
      }

      id = R.id.x_password;
      TextInputEditText xPassword = ViewBindings.findChildViewById(rootView, id);
      if (xPassword == null) {
        break missingId;
      }

      id = R.id.x_password_layout;
      TextInputLayout xPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (xPasswordLayout == null) {
        break missingId;
      }

      id = R.id.x_set_new_pass;
      MaterialButton xSetNewPass = ViewBindings.findChildViewById(rootView, id);
      if (xSetNewPass == null) {
        break missingId;
      }

      id = R.id.x_title;
      TextView xTitle = ViewBindings.findChildViewById(rootView, id);
      if (xTitle == null) {
        break missingId;
      }

      // The root cast happens last, after every child is confirmed present.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, logo, textView2,
          xConfirmPassword, xEmail1, xOtp, xOtpl, xPassword, xPasswordLayout, xSetNewPass, xTitle);
    }
    // The id left from the failed lookup is resolved to its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
