/*
 * Binds the activity_marker layout: title and description text fields, save and cancel buttons,
 * add, delete and back image views, and a TableLayout. inflate builds the tree from the layout and
 * hands its root to bind. bind finds the eight views under that root in a fixed order and only
 * then builds the binding. getRoot() returns the LinearLayout root.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.dashcam.R;

public final class ActivityMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Button cancelMarker;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final EditText desc;

  @NonNull
  public final Button saveMarker;

  @NonNull
  public final TableLayout tablelayout;

  @NonNull
  public final EditText title;

  /**
   * Private and called only by bind once every lookup has returned a view, so no field is ever
   * null.
   */
  private ActivityMarkerBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull ImageView backBtn, @NonNull Button cancelMarker, @NonNull ImageView delete,
      @NonNull EditText desc, @NonNull Button saveMarker, @NonNull TableLayout tablelayout,
      @NonNull EditText title) {
    this.rootView = rootView;
    this.add = add;
    this.backBtn = backBtn;
    this.cancelMarker = cancelMarker;
    this.delete = delete;
    this.desc = desc;
    this.saveMarker = saveMarker;
    this.tablelayout = tablelayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params and attach is false. Adding to the parent is done
    // separately below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarkerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Checks add, back_btn, cancel_marker, delete, desc, save_marker, tablelayout and title in
    // that order. The first missing view ends the block with id holding its ID: a layout without
    // desc reports desc even if title is also missing.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cancel_marker;
      Button cancelMarker = ViewBindings.findChildViewById(rootView, id);
      if (cancelMarker == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.desc;
      EditText desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.save_marker;
      Button saveMarker = ViewBindings.findChildViewById(rootView, id);
      if (saveMarker == null) {
        break missingId;
      }

      id = R.id.tablelayout;
      TableLayout tablelayout = ViewBindings.findChildViewById(rootView, id);
      if (tablelayout == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityMarkerBinding((LinearLayout) rootView, add, backBtn, cancelMarker, delete,
          desc, saveMarker, tablelayout, title);
    }
    // The resource name replaces the raw integer in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
