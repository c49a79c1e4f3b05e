/*
 * Binds the R.layout.fragment_preview_photo_metta_x layout to fourteen final view fields under a
 * ConstraintLayout root. Its view set matches FragmentPreviewPhotoBinding's, minus the ViewPager
 * and plus an ImageView img, and bind checks img between imageView6 and textView16. Control runs
 * from either inflate overload into bind, which resolves ids one by one. bind throws on the first
 * missing id and otherwise hands every view to the private constructor. The two preview bindings
 * are separate classes, so code written against one does not accept the other even where field
 * names agree.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mg.dashcam.R;

public final class FragmentPreviewPhotoMettaXBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  /**
   * Declared between imageView6 and textView16, the same place its lookup takes in bind and its
   * parameter takes in the constructor.
   */
  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final LinearLayout xDelete;

  @NonNull
  public final ConstraintLayout xDeleteLayout;

  @NonNull
  public final LinearLayout xDownload;

  @NonNull
  public final LinearLayout xInfo;

  @NonNull
  public final ConstraintLayout xMain;

  @NonNull
  public final LinearProgressIndicator xProgress;

  @NonNull
  public final LinearLayout xShare;

  /**
   * Several parameters share a type, so the argument order in bind's call must line up with this
   * list. A swapped pair would compile and store the wrong views.
   */
  private FragmentPreviewPhotoMettaXBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull ImageView img, @NonNull TextView textView16, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull LinearLayout xDelete,
      @NonNull ConstraintLayout xDeleteLayout, @NonNull LinearLayout xDownload,
      @NonNull LinearLayout xInfo, @NonNull ConstraintLayout xMain,
      @NonNull LinearProgressIndicator xProgress, @NonNull LinearLayout xShare) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.img = img;
    this.textView16 = textView16;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.xDelete = xDelete;
    this.xDeleteLayout = xDeleteLayout;
    this.xDownload = xDownload;
    this.xInfo = xInfo;
    this.xMain = xMain;
    this.xProgress = xProgress;
    this.xShare = xShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewPhotoMettaXBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is not attached;
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewPhotoMettaXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_preview_photo_metta_x, parent, false);
    // attachToParent true needs a non-null parent, since addView is invoked on it; the inflater
    // itself was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewPhotoMettaXBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Worked case: if img is absent but every other view exists, the three imageView lookups
      // pass. The fourth lookup breaks with id equal to R.id.img, and textView16 onward are never
      // searched.
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.x_delete;
      LinearLayout xDelete = ViewBindings.findChildViewById(rootView, id);
      if (xDelete == null) {
        break missingId;
      }

      id = R.id.x_delete_layout;
      ConstraintLayout xDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (xDeleteLayout == null) {
        break missingId;
      }

      id = R.id.x_download;
      LinearLayout xDownload = ViewBindings.findChildViewById(rootView, id);
      if (xDownload == null) {
        break missingId;
      }

      id = R.id.x_info;
      LinearLayout xInfo = ViewBindings.findChildViewById(rootView, id);
      if (xInfo == null) {
        break missingId;
      }

      id = R.id.x_main;
      ConstraintLayout xMain = ViewBindings.findChildViewById(rootView, id);
      if (xMain == null) {
        break missingId;
      }

      id = R.id.x_progress;
      LinearProgressIndicator xProgress = ViewBindings.findChildViewById(rootView, id);
      if (xProgress == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all fourteen views were found and
      // no constructor argument is null.
      id = R.id.x_share;
      LinearLayout xShare = ViewBindings.findChildViewById(rootView, id);
      if (xShare == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Any other root
      // throws ClassCastException, even after every child lookup passed.
      return new FragmentPreviewPhotoMettaXBinding((ConstraintLayout) rootView, imageView4,
          imageView5, imageView6, img, textView16, textView18, textView19, xDelete, xDeleteLayout,
          xDownload, xInfo, xMain, xProgress, xShare);
    }
    // getResourceName turns the saved id into a package:id/entry name, so the message names the
    // exact missing view. As a NullPointerException, the error is unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
