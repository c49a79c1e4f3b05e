/*
 * Gives typed access to the views of the confirmation_dialog layout: a title text, a description
 * text, an image, a password field inside its input layout, and OK and cancel buttons. Callers get
 * an instance from inflate, which builds the layout and hands its root to bind, or they call bind
 * directly on a view tree already inflated from that layout. bind resolves every child by id
 * before the private constructor runs, so an instance exists only when all seven views were found.
 * The fields then stay fixed for the life of the binding.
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

public final class ConfirmationDialogBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton textCancelSharePrompt;

  @NonNull
  public final MaterialButton textOkSharePrompt;

  @NonNull
  public final TextView xDes;

  @NonNull
  public final ImageView xImage;

  /**
   * The input field and its enclosing xPasswordLayout are looked up separately, each by its own
   * id, and both must be present.
   */
  @NonNull
  public final TextInputEditText xPassword;

  @NonNull
  public final TextInputLayout xPasswordLayout;

  @NonNull
  public final TextView xTitle;

  /**
   * Private, so bind is the only path that fills these fields, and it passes only non-null views.
   */
  private ConfirmationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton textCancelSharePrompt, @NonNull MaterialButton textOkSharePrompt,
      @NonNull TextView xDes, @NonNull ImageView xImage, @NonNull TextInputEditText xPassword,
      @NonNull TextInputLayout xPasswordLayout, @NonNull TextView xTitle) {
    this.rootView = rootView;
    this.textCancelSharePrompt = textCancelSharePrompt;
    this.textOkSharePrompt = textOkSharePrompt;
    this.xDes = xDes;
    this.xImage = xImage;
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
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // left to the next step, so the root is added with addView exactly when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    // Lookups run in the fixed order below, so when several views are absent the error names the
    // first one in that order. For example, if both x_des and x_title are missing, id still holds
    // R.id.x_des at the break.
    missingId: {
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

      id = R.id.x_image;
      ImageView xImage = ViewBindings.findChildViewById(rootView, id);
      if (xImage == null) {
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

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new ConfirmationDialogBinding((ConstraintLayout) rootView, textCancelSharePrompt,
          textOkSharePrompt, xDes, xImage, xPassword, xPasswordLayout, xTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:id/entry resource name, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
