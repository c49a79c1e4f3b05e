/*
 * Wraps the update_profile_layout layout, binding its root ConstraintLayout and seven children:
 * two TextInputLayout and TextInputEditText pairs, a ShapeableImageView, a MaterialButton and a
 * TextView. Both inflate overloads lead to bind. bind searches for the seven ids in field order
 * and only then calls the private constructor, so a binding never exists with a missing view. A
 * layout without one of these ids makes bind throw a NullPointerException naming the first one
 * missing.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mg.dashcam.R;

public final class UpdateProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextInputEditText xDis;

  @NonNull
  public final TextInputLayout xDiscriptionLayout;

  @NonNull
  public final ShapeableImageView xImagePicker;

  @NonNull
  public final MaterialButton xStartJourney;

  @NonNull
  public final TextInputEditText xTitle;

  @NonNull
  public final TextInputLayout xTitleLayout;

  private UpdateProfileLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView3, @NonNull TextInputEditText xDis,
      @NonNull TextInputLayout xDiscriptionLayout, @NonNull ShapeableImageView xImagePicker,
      @NonNull MaterialButton xStartJourney, @NonNull TextInputEditText xTitle,
      @NonNull TextInputLayout xTitleLayout) {
    this.rootView = rootView;
    this.textView3 = textView3;
    this.xDis = xDis;
    this.xDiscriptionLayout = xDiscriptionLayout;
    this.xImagePicker = xImagePicker;
    this.xStartJourney = xStartJourney;
    this.xTitle = xTitle;
    this.xTitleLayout = xTitleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attachment it would return parent instead
    // of the inflated root; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.update_profile_layout, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateProfileLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.textView3;
      // findChildViewById returns null rather than throwing when the id is absent, which is what
      // lets each step break out of the labelled block.
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.x_dis;
      TextInputEditText xDis = ViewBindings.findChildViewById(rootView, id);
      if (xDis == null) {
        break missingId;
      }

      id = R.id.x_discription_layout;
      TextInputLayout xDiscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (xDiscriptionLayout == null) {
        break missingId;
      }

      id = R.id.x_image_picker;
      ShapeableImageView xImagePicker = ViewBindings.findChildViewById(rootView, id);
      if (xImagePicker == null) {
        break missingId;
      }

      id = R.id.x_start_journey;
      MaterialButton xStartJourney = ViewBindings.findChildViewById(rootView, id);
      if (xStartJourney == null) {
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

      // All seven lookups succeeded; the cast requires the inflated root to be a ConstraintLayout,
      // or a ClassCastException escapes.
      return new UpdateProfileLayoutBinding((ConstraintLayout) rootView, textView3, xDis,
          xDiscriptionLayout, xImagePicker, xStartJourney, xTitle, xTitleLayout);
    }
    // For example, if textView3 through x_image_picker are found but x_start_journey is not, id
    // still equals R.id.x_start_journey and the thrown message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
