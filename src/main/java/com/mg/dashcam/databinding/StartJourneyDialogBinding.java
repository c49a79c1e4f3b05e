/*
 * Inflates or wraps the start_journey_dialog layout and exposes its root ConstraintLayout plus
 * nine child views as typed final fields. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor, so every instance holds non-null views that were all found
 * under one root. bind fails fast with a NullPointerException naming the first id it cannot find.
 * It also requires the root itself to be a ConstraintLayout. Callers read the public fields and
 * pass getRoot() to whatever displays the layout.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mg.dashcam.R;

public final class StartJourneyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout xAppBarTop;

  @NonNull
  public final MaterialButton xCancel;

  @NonNull
  public final TextInputEditText xDis;

  @NonNull
  public final MaterialButton xDiscard;

  @NonNull
  public final TextInputLayout xDiscriptionLayout;

  @NonNull
  public final MaterialButton xSave;

  @NonNull
  public final TextInputEditText xTitle;

  @NonNull
  public final TextInputLayout xTitleLayout;

  private StartJourneyDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull ConstraintLayout xAppBarTop, @NonNull MaterialButton xCancel,
      @NonNull TextInputEditText xDis, @NonNull MaterialButton xDiscard,
      @NonNull TextInputLayout xDiscriptionLayout, @NonNull MaterialButton xSave,
      @NonNull TextInputEditText xTitle, @NonNull TextInputLayout xTitleLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.xAppBarTop = xAppBarTop;
    this.xCancel = xCancel;
    this.xDis = xDis;
    this.xDiscard = xDiscard;
    this.xDiscriptionLayout = xDiscriptionLayout;
    this.xSave = xSave;
    this.xTitle = xTitle;
    this.xTitleLayout = xTitleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartJourneyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartJourneyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the inflater only uses parent for layout params
    // and returns the inflated root rather than parent. That root is what bind needs, so
    // attachment is done by hand below.
    View root = inflater.inflate(R.layout.start_journey_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, so callers
      // passing true must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartJourneyDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.x_app_bar_top;
      ConstraintLayout xAppBarTop = ViewBindings.findChildViewById(rootView, id);
      if (xAppBarTop == null) {
        break missingId;
      }

      id = R.id.x_cancel;
      MaterialButton xCancel = ViewBindings.findChildViewById(rootView, id);
      if (xCancel == null) {
        break missingId;
      }

      id = R.id.x_dis;
      TextInputEditText xDis = ViewBindings.findChildViewById(rootView, id);
      if (xDis == null) {
        break missingId;
      }

      id = R.id.x_discard;
      MaterialButton xDiscard = ViewBindings.findChildViewById(rootView, id);
      if (xDiscard == null) {
        break missingId;
      }

      id = R.id.x_discription_layout;
      TextInputLayout xDiscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (xDiscriptionLayout == null) {
        break missingId;
      }

      id = R.id.x_save;
      MaterialButton xSave = ViewBindings.findChildViewById(rootView, id);
      if (xSave == null) {
        break missingId;
      }

      id = R.id.x_title;
      TextInputEditText xTitle = ViewBindings.findChildViewById(rootView, id);
      if (xTitle == null) {
        break missingId;
      }

      id = R.id.x_title_layout;
      TextInputLayout xTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (xTitleLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws a ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new StartJourneyDialogBinding((ConstraintLayout) rootView, backBtn, xAppBarTop,
          xCancel, xDis, xDiscard, xDiscriptionLayout, xSave, xTitle, xTitleLayout);
    }
    // id still holds the lookup that failed. For example, if back_btn and x_app_bar_top are found
    // but x_cancel is not, the message names the x_cancel resource in full, as
    // com.mg.dashcam:id/x_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
