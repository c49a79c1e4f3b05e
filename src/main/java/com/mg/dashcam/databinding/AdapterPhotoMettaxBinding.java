/*
 * Holds the views of the adapter_photo_mettax layout: a ConstraintLayout root, three TextViews and
 * two ImageViews. The root is exposed publicly as constraintPhotoAdapter and privately as rootView
 * for getRoot. inflate can take a parent so the root gets fitting layout params while attaching
 * stays optional. bind checks each child by id and either returns a full binding or throws, naming
 * the first missing id.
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

import com.mg.dashcam.R;

public final class AdapterPhotoMettaxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintPhotoAdapter;

  @NonNull
  public final TextView dateTimeTv;

  @NonNull
  public final TextView fileNameTv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView sizeTv;

  private AdapterPhotoMettaxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintPhotoAdapter, @NonNull TextView dateTimeTv,
      @NonNull TextView fileNameTv, @NonNull ImageView img, @NonNull ImageView imgCheck,
      @NonNull TextView sizeTv) {
    this.rootView = rootView;
    this.constraintPhotoAdapter = constraintPhotoAdapter;
    this.dateTimeTv = dateTimeTv;
    this.fileNameTv = fileNameTv;
    this.img = img;
    this.imgCheck = imgCheck;
    this.sizeTv = sizeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPhotoMettaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPhotoMettaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's kind of layout
    // params, and the caller decides when to add it. With attachToParent true, the parent must not
    // be null.
    View root = inflater.inflate(R.layout.adapter_photo_mettax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPhotoMettaxBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root itself is taken as constraintPhotoAdapter before any child lookup, so a root that
      // is not a ConstraintLayout throws ClassCastException here, before any missing child can be
      // reported. At this point id has not been assigned yet, but it is never read before the
      // first lookup sets it.
      ConstraintLayout constraintPhotoAdapter = (ConstraintLayout) rootView;

      id = R.id.dateTimeTv;
      TextView dateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTv == null) {
        break missingId;
      }

      id = R.id.fileNameTv;
      TextView fileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // img and imgCheck are both ImageViews with separate ids; each must be present on its own.
      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.sizeTv;
      TextView sizeTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeTv == null) {
        break missingId;
      }

      // rootView and constraintPhotoAdapter are the same object, so getRoot() and the public field
      // refer to one view.
      return new AdapterPhotoMettaxBinding((ConstraintLayout) rootView, constraintPhotoAdapter,
          dateTimeTv, fileNameTv, img, imgCheck, sizeTv);
    }
    // The id left by the failed lookup is turned into its package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
