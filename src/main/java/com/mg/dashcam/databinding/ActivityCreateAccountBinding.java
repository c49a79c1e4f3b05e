/*
 * Holds typed references to the views of the activity_create_account layout, among them the email,
 * password and confirm-password fields with their TextInputLayout wrappers and the create-account
 * button. inflate builds the layout and hands the root to bind, which looks up every required ID
 * in a fixed order and only then calls the private constructor. A binding therefore never exists
 * with a missing view; a missing ID ends in a NullPointerException naming that resource.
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

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ActivityCreateAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView xAlreadyLogin;

  @NonNull
  public final TextInputEditText xConfirmPassword;

  @NonNull
  public final TextInputLayout xConfirmPasswordLayout;

  @NonNull
  public final MaterialButton xCreateAccount;

  @NonNull
  public final TextInputEditText xEmail;

  @NonNull
  public final TextInputLayout xEmail1;

  @NonNull
  public final TextInputEditText xPassword;

  @NonNull
  public final TextInputLayout xPasswordLayout;

  @NonNull
  public final TextView xTitle;

  private ActivityCreateAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull TextView textView2, @NonNull TextView xAlreadyLogin,
      @NonNull TextInputEditText xConfirmPassword,
      @NonNull TextInputLayout xConfirmPasswordLayout, @NonNull MaterialButton xCreateAccount,
      @NonNull TextInputEditText xEmail, @NonNull TextInputLayout xEmail1,
      @NonNull TextInputEditText xPassword, @NonNull TextInputLayout xPasswordLayout,
      @NonNull TextView xTitle) {
    this.rootView = rootView;
    this.logo = logo;
    this.textView2 = textView2;
    this.xAlreadyLogin = xAlreadyLogin;
    this.xConfirmPassword = xConfirmPassword;
    this.xConfirmPasswordLayout = xConfirmPasswordLayout;
    this.xCreateAccount = xCreateAccount;
    this.xEmail = xEmail;
    this.xEmail1 = xEmail1;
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
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; addView below does, so with attachToParent true the
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when a view is missing the root is already in the parent at
    // the moment the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup breaks out of this labelled block on null; the return at its end is reached only
    // when all eleven views exist.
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

      id = R.id.x_already_login;
      TextView xAlreadyLogin = ViewBindings.findChildViewById(rootView, id);
      if (xAlreadyLogin == null) {
        break missingId;
      }

      id = R.id.x_confirm_password;
      TextInputEditText xConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (xConfirmPassword == null) {
        break missingId;
      }

      id = R.id.x_confirm_password_layout;
      TextInputLayout xConfirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (xConfirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.x_create_account;
      MaterialButton xCreateAccount = ViewBindings.findChildViewById(rootView, id);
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

      // Example: if only x_password is absent, the eight lookups above succeed, id becomes
      // R.id.x_password, the break fires here and the message ends with that resource's name.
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

      return new ActivityCreateAccountBinding((ConstraintLayout) rootView, logo, textView2,
          xAlreadyLogin, xConfirmPassword, xConfirmPasswordLayout, xCreateAccount, xEmail, xEmail1,
          xPassword, xPasswordLayout, xTitle);
    }
    // Turns the numeric ID into its package:type/name string for the message; only the first
    // missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
