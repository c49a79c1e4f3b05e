/*
 * Gives typed access to the show_marker_layout tree, a ConstraintLayout root with two
 * ImageButtons, two ImageViews, an AppCompatImageView, three TextViews and a nested
 * ConstraintLayout. inflate creates the tree and passes its root to bind, which resolves the nine
 * ids in a fixed order and returns a binding only when all of them are found. The first absent id
 * stops the lookups and is reported by resource name in a NullPointerException, so each failure
 * names one missing view.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.dashcam.R;

public final class ShowMarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteBtn;

  @NonNull
  public final ImageButton editBtn;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ConstraintLayout markerLayout;

  @NonNull
  public final TextView xCreatedAt;

  @NonNull
  public final ImageView xDownloadImage;

  @NonNull
  public final TextView xMarkerDes;

  @NonNull
  public final AppCompatImageView xMarkerImage;

  @NonNull
  public final TextView xTitle;

  /**
   * Private, so every instance comes from bind with all nine views already checked for null.
   */
  private ShowMarkerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deleteBtn, @NonNull ImageButton editBtn,
      @NonNull ImageView imageView16, @NonNull ConstraintLayout markerLayout,
      @NonNull TextView xCreatedAt, @NonNull ImageView xDownloadImage,
      @NonNull TextView xMarkerDes, @NonNull AppCompatImageView xMarkerImage,
      @NonNull TextView xTitle) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.editBtn = editBtn;
    this.imageView16 = imageView16;
    this.markerLayout = markerLayout;
    this.xCreatedAt = xCreatedAt;
    this.xDownloadImage = xDownloadImage;
    this.xMarkerDes = xMarkerDes;
    this.xMarkerImage = xMarkerImage;
    this.xTitle = xTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent while leaving it
    // detached. It is added below only when attachToParent is true, which also requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.show_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowMarkerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.deleteBtn;
      ImageButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.editBtn;
      ImageButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      // Ids are checked in the order they appear here, so if both imageView16 and x_title are
      // absent the exception names imageView16.
      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.marker_layout;
      ConstraintLayout markerLayout = ViewBindings.findChildViewById(rootView, id);
      if (markerLayout == null) {
        break missingId;
      }

      id = R.id.x_created_at;
      TextView xCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (xCreatedAt == null) {
        break missingId;
      }

      id = R.id.x_download_image;
      ImageView xDownloadImage = ViewBindings.findChildViewById(rootView, id);
      if (xDownloadImage == null) {
        break missingId;
      }

      id = R.id.x_marker_des;
      TextView xMarkerDes = ViewBindings.findChildViewById(rootView, id);
      if (xMarkerDes == null) {
        break missingId;
      }

      id = R.id.x_marker_image;
      // The declared type here is AppCompatImageView; a view with this id of an unrelated class
      // fails with ClassCastException instead of the missing-view message.
      AppCompatImageView xMarkerImage = ViewBindings.findChildViewById(rootView, id);
      if (xMarkerImage == null) {
        break missingId;
      }

      id = R.id.x_title;
      TextView xTitle = ViewBindings.findChildViewById(rootView, id);
      if (xTitle == null) {
        break missingId;
      }

      return new ShowMarkerLayoutBinding((ConstraintLayout) rootView, deleteBtn, editBtn,
          imageView16, markerLayout, xCreatedAt, xDownloadImage, xMarkerDes, xMarkerImage, xTitle);
    }
    // getResourceName yields the "package:type/name" form of the failing id, which concat appends
    // to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
