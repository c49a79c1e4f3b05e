/*
 * Exposes the photo preview layout's fourteen views as final fields on one object: three images,
 * three text views, four LinearLayouts, two nested ConstraintLayouts, a LinearProgressIndicator
 * and a ViewPager. inflate creates the tree from R.layout.fragment_preview_photo and forwards it
 * to bind, and bind can also wrap a tree inflated elsewhere. bind checks the ids in the order the
 * fields are declared and stops at the first miss, so a binding exists only when all fourteen were
 * found. The root is cast to ConstraintLayout, so the layout must keep that element at its top.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mg.dashcam.R;

/**
 * Instances are immutable: every field is final and assigned once in the private constructor,
 * which only bind calls.
 */
public final class FragmentPreviewPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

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

  @NonNull
  public final ViewPager xViewPager;

  private FragmentPreviewPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull TextView textView16, @NonNull TextView textView18, @NonNull TextView textView19,
      @NonNull LinearLayout xDelete, @NonNull ConstraintLayout xDeleteLayout,
      @NonNull LinearLayout xDownload, @NonNull LinearLayout xInfo,
      @NonNull ConstraintLayout xMain, @NonNull LinearProgressIndicator xProgress,
      @NonNull LinearLayout xShare, @NonNull ViewPager xViewPager) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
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
    this.xViewPager = xViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lends its layout parameters to the root but leaves the root unattached.
    // Attaching is done separately below, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_preview_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewPhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Example: on a tree missing only x_progress, the first eleven lookups succeed. The twelfth
      // breaks out with id set to R.id.x_progress, so the error names that view, and x_share and
      // x_view_pager are never searched for.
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

      id = R.id.x_share;
      LinearLayout xShare = ViewBindings.findChildViewById(rootView, id);
      if (xShare == null) {
        break missingId;
      }

      id = R.id.x_view_pager;
      // The ViewPager is looked up last, so it is checked only after the other thirteen views were
      // found.
      ViewPager xViewPager = ViewBindings.findChildViewById(rootView, id);
      if (xViewPager == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameter list exactly. Several
      // arguments share a type, so a swap would still compile but bind the wrong views.
      return new FragmentPreviewPhotoBinding((ConstraintLayout) rootView, imageView4, imageView5,
          imageView6, textView16, textView18, textView19, xDelete, xDeleteLayout, xDownload, xInfo,
          xMain, xProgress, xShare, xViewPager);
    }
    // getResourceName converts the saved int id into a package:id/entry string for the message.
    // The exception is a NullPointerException, so nothing forces callers to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
