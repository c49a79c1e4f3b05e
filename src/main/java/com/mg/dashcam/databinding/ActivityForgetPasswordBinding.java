/*
 * Binds the activity_forget_password layout: logo, a text view, title, the email field with its
 * TextInputLayout and the confirm button xConfrim. bind looks up the six IDs in a fixed order
 * inside a labelled block, leaves the block on the first null and reports that ID in a
 * NullPointerException. inflate only builds the tree and delegates to bind.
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

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final MaterialButton xConfrim;

  @NonNull
  public final TextInputEditText xEmail;

  @NonNull
  public final TextInputLayout xEmail1;

  @NonNull
  public final TextView xTitle;

  /**
   * Private so every instance passes through bind's checks.
   */
  private ActivityForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logo, @NonNull TextView textView2, @NonNull MaterialButton xConfrim,
      @NonNull TextInputEditText xEmail, @NonNull TextInputLayout xEmail1,
      @NonNull TextView xTitle) {
    this.rootView = rootView;
    this.logo = logo;
    this.textView2 = textView2;
    this.xConfrim = xConfrim;
    this.xEmail = xEmail;
    this.xEmail1 = xEmail1;
    this.xTitle = xTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach; the addView below does, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Example: with x_email missing, logo, textView2 and x_confrim are found, id is then
    // R.id.x_email, the break skips the return and the message names x_email's resource.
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

      id = R.id.x_confrim;
      MaterialButton xConfrim = ViewBindings.findChildViewById(rootView, id);
      if (xConfrim == null) {
        break missingId;
      }

      id = R.id.x_email;
      TextInputEditText xEmail = ViewBindings.findChildViewById(rootView, id);
      if (xEmail == null) {
        break missingId;
      }

      id = R.id.x_email1;
      TextInputLayout xEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (xEmail1 == null) {
        break missingId;
      }

      id = R.id.x_title;
      TextView xTitle = ViewBindings.findChildViewById(rootView, id);
      if (xTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; another type throws ClassCastException.
      return new ActivityForgetPasswordBinding((ConstraintLayout) rootView, logo, textView2,
          xConfrim, xEmail, xEmail1, xTitle);
    }
    // id still holds the failed lookup's ID because every assignment comes before its null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
