/*
 * Gives typed access to the views of the activity_otp layout under a ConstraintLayout root: an
 * ImageView, four TextViews, a nested ConstraintLayout, four AppCompatEditText fields and a
 * MaterialButton. inflate turns the layout into a view tree and hands it to bind, and bind can
 * also wrap a tree inflated elsewhere. bind checks each view in turn. It either returns a binding
 * with every field non-null or throws, naming the first id it could not find, so callers of the
 * fields need no null checks.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mg.dashcam.R;

public final class ActivityOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView2;

  /**
   * This container is a separate view found by its own id under the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout xClOtpDigitsContainer;

  /**
   * The four digit fields each have their own id, x_otp_digit_1 to x_otp_digit_4. All four must
   * exist, or bind fails.
   */
  @NonNull
  public final AppCompatEditText xOtpDigit1;

  @NonNull
  public final AppCompatEditText xOtpDigit2;

  @NonNull
  public final AppCompatEditText xOtpDigit3;

  @NonNull
  public final AppCompatEditText xOtpDigit4;

  @NonNull
  public final TextView xResent;

  @NonNull
  public final TextView xTitle;

  @NonNull
  public final MaterialButton xVerify;

  private ActivityOtpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull TextView textView19, @NonNull TextView textView2,
      @NonNull ConstraintLayout xClOtpDigitsContainer, @NonNull AppCompatEditText xOtpDigit1,
      @NonNull AppCompatEditText xOtpDigit2, @NonNull AppCompatEditText xOtpDigit3,
      @NonNull AppCompatEditText xOtpDigit4, @NonNull TextView xResent, @NonNull TextView xTitle,
      @NonNull MaterialButton xVerify) {
    this.rootView = rootView;
    this.logo = logo;
    this.textView19 = textView19;
    this.textView2 = textView2;
    this.xClOtpDigitsContainer = xClOtpDigitsContainer;
    this.xOtpDigit1 = xOtpDigit1;
    this.xOtpDigit2 = xOtpDigit2;
    this.xOtpDigit3 = xOtpDigit3;
    this.xOtpDigit4 = xOtpDigit4;
    this.xResent = xResent;
    this.xTitle = xTitle;
    this.xVerify = xVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must place getRoot() on screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done by hand below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups go in the same order as the fields, and the first null one leaves the block at
    // once.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.x_cl_otp_digits_container;
      ConstraintLayout xClOtpDigitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (xClOtpDigitsContainer == null) {
        break missingId;
      }

      // Example: if x_otp_digit_3 is absent while 1 and 2 were found, id still holds
      // R.id.x_otp_digit_3 when the break runs, so the message names x_otp_digit_3.
      id = R.id.x_otp_digit_1;
      AppCompatEditText xOtpDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (xOtpDigit1 == null) {
        break missingId;
      }

      id = R.id.x_otp_digit_2;
      AppCompatEditText xOtpDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (xOtpDigit2 == null) {
        break missingId;
      }

      id = R.id.x_otp_digit_3;
      AppCompatEditText xOtpDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (xOtpDigit3 == null) {
        break missingId;
      }

      id = R.id.x_otp_digit_4;
      AppCompatEditText xOtpDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (xOtpDigit4 == null) {
        break missingId;
      }

      id = R.id.x_resent;
      TextView xResent = ViewBindings.findChildViewById(rootView, id);
      if (xResent == null) {
        break missingId;
      }

      id = R.id.x_title;
      TextView xTitle = ViewBindings.findChildViewById(rootView, id);
      if (xTitle == null) {
        break missingId;
      }

      id = R.id.x_verify;
      MaterialButton xVerify = ViewBindings.findChildViewById(rootView, id);
      if (xVerify == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed. If the root is the wrong type and
      // a child is also missing, the missing-view error is raised first; with only a wrong root
      // type, this cast throws ClassCastException.
      return new ActivityOtpBinding((ConstraintLayout) rootView, logo, textView19, textView2,
          xClOtpDigitsContainer, xOtpDigit1, xOtpDigit2, xOtpDigit3, xOtpDigit4, xResent, xTitle,
          xVerify);
    }
    // getResourceName turns the numeric id into its full package:type/name string, which is
    // appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
