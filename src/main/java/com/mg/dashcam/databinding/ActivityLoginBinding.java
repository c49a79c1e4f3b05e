/*
 * Holds typed references to the ten views of the activity_login layout: a logo image, four text
 * views, two TextInputEditText fields, two TextInputLayout views and a login button. inflate
 * builds the view tree and passes its root to bind. bind looks up each view under that root and
 * calls the private constructor only when all of them were found; otherwise it throws. getRoot()
 * returns the ConstraintLayout root for display.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView xCreateAccount;

  @NonNull
  public final TextInputEditText xEmail;

  @NonNull
  public final TextInputLayout xEmail1;

  @NonNull
  public final TextView xForget;

  @NonNull
  public final MaterialButton xLogin;

  @NonNull
  public final TextInputEditText xPassword;

  @NonNull
  public final TextInputLayout xPasswordLayout;

  @NonNull
  public final TextView xTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored as given.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull TextView textView2, @NonNull TextView xCreateAccount,
      @NonNull TextInputEditText xEmail, @NonNull TextInputLayout xEmail1,
      @NonNull TextView xForget, @NonNull MaterialButton xLogin,
      @NonNull TextInputEditText xPassword, @NonNull TextInputLayout xPasswordLayout,
      @NonNull TextView xTitle) {
    this.rootView = rootView;
    this.logo = logo;
    this.textView2 = textView2;
    this.xCreateAccount = xCreateAccount;
    this.xEmail = xEmail;
    this.xEmail1 = xEmail1;
    this.xForget = xForget;
    this.xLogin = xLogin;
    this.xPassword = xPassword;
    this.xPasswordLayout = xPasswordLayout;
    this.xTitle = xTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attach is false, so root is always the layout's own
    // root, and attaching happens below when asked.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that failed and skips the
    // rest. Checks run in field order: with x_email and x_login both absent, only x_email is
    // reported.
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

      id = R.id.x_create_account;
      TextView xCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (xCreateAccount == null) {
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

      id = R.id.x_forget;
      TextView xForget = ViewBindings.findChildViewById(rootView, id);
      if (xForget == null) {
        break missingId;
      }

      id = R.id.x_login;
      MaterialButton xLogin = ViewBindings.findChildViewById(rootView, id);
      if (xLogin == null) {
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

      id = R.id.x_title;
      TextView xTitle = ViewBindings.findChildViewById(rootView, id);
      if (xTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityLoginBinding((ConstraintLayout) rootView, logo, textView2, xCreateAccount,
          xEmail, xEmail1, xForget, xLogin, xPassword, xPasswordLayout, xTitle);
    }
    // Turns the integer ID into its resource name so the NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
