/*
 * Wraps the wifi_details_dialog layout, binding its root ConstraintLayout to two MaterialButtons,
 * two TextViews, an ImageView, a TextInputLayout and a TextInputEditText. inflate builds the view
 * tree and calls bind, the single path to the private constructor, so every field of a returned
 * binding is non-null. bind checks the seven ids in order and throws a NullPointerException naming
 * the first one missing.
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

public final class WifiDetailsDialogBinding implements ViewBinding {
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

  @NonNull
  public final TextInputEditText xPassword;

  @NonNull
  public final TextInputLayout xPasswordLayout;

  @NonNull
  public final TextView xTitle;

  private WifiDetailsDialogBinding(@NonNull ConstraintLayout rootView,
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
  public static WifiDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is not attached to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root even when a parent is given; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.wifi_details_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiDetailsDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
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

      // Checked last, so a layout missing both x_password_layout and x_title reports only
      // x_password_layout.
      id = R.id.x_title;
      TextView xTitle = ViewBindings.findChildViewById(rootView, id);
      if (xTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the inflated root is not a ConstraintLayout.
      return new WifiDetailsDialogBinding((ConstraintLayout) rootView, textCancelSharePrompt,
          textOkSharePrompt, xDes, xImage, xPassword, xPasswordLayout, xTitle);
    }
    // id holds the id that broke out of the block; getResourceName expands it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
