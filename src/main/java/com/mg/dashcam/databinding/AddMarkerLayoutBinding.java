/*
 * Binds the add_marker_layout views under a ConstraintLayout root: two TextInputEditText fields,
 * two TextInputLayout fields, a ShapeableImageView and a MaterialButton. inflate builds the tree
 * and hands it to bind, which can also wrap a tree inflated elsewhere. bind looks up the six
 * children in field order. It returns a binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class AddMarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Private, so an instance exists only after bind has found all six views.
   */
  private AddMarkerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText xDis, @NonNull TextInputLayout xDiscriptionLayout,
      @NonNull ShapeableImageView xImagePicker, @NonNull MaterialButton xStartJourney,
      @NonNull TextInputEditText xTitle, @NonNull TextInputLayout xTitleLayout) {
    this.rootView = rootView;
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
  public static AddMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The manual add below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.add_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMarkerLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed check breaks out with id still set to the view that was sought. Example: if
    // x_image_picker is absent, the message names x_image_picker even though x_dis and
    // x_discription_layout were found.
    missingId: {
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

      // Here x_title is bound as a TextInputEditText, while other bindings in this package bind
      // x_title as a TextView. Each lookup searches only its own tree, so the shared id constant
      // is fine, but a view of another type under this id throws ClassCastException at this
      // assignment.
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

      // The root cast comes after every child lookup and throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new AddMarkerLayoutBinding((ConstraintLayout) rootView, xDis, xDiscriptionLayout,
          xImagePicker, xStartJourney, xTitle, xTitleLayout);
    }
    // getResourceName resolves the numeric id to its package:type/name form, and that string is
    // appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
