/*
 * Holds typed references to the views of the fragment_gallery_metta_x layout, so callers do not
 * look them up by id again. inflate builds the view tree from the layout resource, adds it to a
 * parent if asked, and passes the root to bind. bind looks up each of the 26 child views by id in
 * a fixed order and builds the binding only once every one has been found. If any lookup fails,
 * bind throws a NullPointerException that names the first missing id. Every field is final and set
 * once in the private constructor, so the references never change after binding.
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

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.mg.dashcam.R;

public final class FragmentGalleryMettaXBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. It is kept private and exposed only through getRoot, which
   * narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final Chip xCamera;

  @NonNull
  public final TextView xEmrCount;

  @NonNull
  public final ImageView xEmrImg;

  @NonNull
  public final ConstraintLayout xEmrLayout;

  /**
   * The four image slots, xImage1 to xImage4, are bound one by one. bind requires all four, so the
   * layout must declare each id, or binding fails on the first one absent.
   */
  @NonNull
  public final ShapeableImageView xImage1;

  @NonNull
  public final ShapeableImageView xImage2;

  @NonNull
  public final ShapeableImageView xImage3;

  @NonNull
  public final ShapeableImageView xImage4;

  @NonNull
  public final TextView xLottie;

  @NonNull
  public final TextView xLottiePhoto;

  @NonNull
  public final Chip xMobile;

  @NonNull
  public final TextView xPhotoCount;

  @NonNull
  public final ImageView xPhotoImg;

  @NonNull
  public final ConstraintLayout xPhotoLayout;

  /**
   * The four video slots follow the same rule as the image slots. All of x_video_1 to x_video_4
   * must exist in the layout for bind to succeed.
   */
  @NonNull
  public final ShapeableImageView xVideo1;

  @NonNull
  public final ShapeableImageView xVideo2;

  @NonNull
  public final ShapeableImageView xVideo3;

  @NonNull
  public final ShapeableImageView xVideo4;

  @NonNull
  public final TextView xVideoCount;

  @NonNull
  public final ImageView xVideoImg;

  @NonNull
  public final ConstraintLayout xVideoLayout;

  private FragmentGalleryMettaXBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull ConstraintLayout constraintLayout1,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayout4, @NonNull Chip xCamera,
      @NonNull TextView xEmrCount, @NonNull ImageView xEmrImg,
      @NonNull ConstraintLayout xEmrLayout, @NonNull ShapeableImageView xImage1,
      @NonNull ShapeableImageView xImage2, @NonNull ShapeableImageView xImage3,
      @NonNull ShapeableImageView xImage4, @NonNull TextView xLottie,
      @NonNull TextView xLottiePhoto, @NonNull Chip xMobile, @NonNull TextView xPhotoCount,
      @NonNull ImageView xPhotoImg, @NonNull ConstraintLayout xPhotoLayout,
      @NonNull ShapeableImageView xVideo1, @NonNull ShapeableImageView xVideo2,
      @NonNull ShapeableImageView xVideo3, @NonNull ShapeableImageView xVideo4,
      @NonNull TextView xVideoCount, @NonNull ImageView xVideoImg,
      @NonNull ConstraintLayout xVideoLayout) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.xCamera = xCamera;
    this.xEmrCount = xEmrCount;
    this.xEmrImg = xEmrImg;
    this.xEmrLayout = xEmrLayout;
    this.xImage1 = xImage1;
    this.xImage2 = xImage2;
    this.xImage3 = xImage3;
    this.xImage4 = xImage4;
    this.xLottie = xLottie;
    this.xLottiePhoto = xLottiePhoto;
    this.xMobile = xMobile;
    this.xPhotoCount = xPhotoCount;
    this.xPhotoImg = xPhotoImg;
    this.xPhotoLayout = xPhotoLayout;
    this.xVideo1 = xVideo1;
    this.xVideo2 = xVideo2;
    this.xVideo3 = xVideo3;
    this.xVideo4 = xVideo4;
    this.xVideoCount = xVideoCount;
    this.xVideoImg = xVideoImg;
    this.xVideoLayout = xVideoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance that was passed to bind, not a newly inflated view.
    return rootView;
  }

  @NonNull
  public static FragmentGalleryMettaXBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root therefore gets no LayoutParams derived from
    // a container, and attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryMettaXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build LayoutParams suited
    // to parent. The add happens only in the next step, so the root is in place before bind runs.
    View root = inflater.inflate(R.layout.fragment_gallery_metta_x, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryMettaXBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in the order below, so only the first missing view is reported. For example,
      // if x_image_2 and x_video_1 are both absent, the message names x_image_2, because its check
      // comes earlier.
      id = R.id.chip_group;
      // findChildViewById returns a generic view type, and the assignment casts it to the declared
      // class. A view with this id but of another class therefore fails with ClassCastException
      // here, not with the missing-view error.
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.constraintLayout1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.x_camera;
      Chip xCamera = ViewBindings.findChildViewById(rootView, id);
      if (xCamera == null) {
        break missingId;
      }

      id = R.id.x_emr_count;
      TextView xEmrCount = ViewBindings.findChildViewById(rootView, id);
      if (xEmrCount == null) {
        break missingId;
      }

      id = R.id.x_emr_img;
      ImageView xEmrImg = ViewBindings.findChildViewById(rootView, id);
      if (xEmrImg == null) {
        break missingId;
      }

      id = R.id.x_emr_layout;
      ConstraintLayout xEmrLayout = ViewBindings.findChildViewById(rootView, id);
      if (xEmrLayout == null) {
        break missingId;
      }

      id = R.id.x_image_1;
      ShapeableImageView xImage1 = ViewBindings.findChildViewById(rootView, id);
      if (xImage1 == null) {
        break missingId;
      }

      id = R.id.x_image_2;
      ShapeableImageView xImage2 = ViewBindings.findChildViewById(rootView, id);
      if (xImage2 == null) {
        break missingId;
      }

      id = R.id.x_image_3;
      ShapeableImageView xImage3 = ViewBindings.findChildViewById(rootView, id);
      if (xImage3 == null) {
        break missingId;
      }

      id = R.id.x_image_4;
      ShapeableImageView xImage4 = ViewBindings.findChildViewById(rootView, id);
      if (xImage4 == null) {
        break missingId;
      }

      id = R.id.x_lottie;
      TextView xLottie = ViewBindings.findChildViewById(rootView, id);
      if (xLottie == null) {
        break missingId;
      }

      id = R.id.x_lottie_photo;
      TextView xLottiePhoto = ViewBindings.findChildViewById(rootView, id);
      if (xLottiePhoto == null) {
        break missingId;
      }

      id = R.id.x_mobile;
      Chip xMobile = ViewBindings.findChildViewById(rootView, id);
      if (xMobile == null) {
        break missingId;
      }

      id = R.id.x_photo_count;
      TextView xPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (xPhotoCount == null) {
        break missingId;
      }

      id = R.id.x_photo_img;
      ImageView xPhotoImg = ViewBindings.findChildViewById(rootView, id);
      if (xPhotoImg == null) {
        break missingId;
      }

      id = R.id.x_photo_layout;
      ConstraintLayout xPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (xPhotoLayout == null) {
        break missingId;
      }

      id = R.id.x_video_1;
      ShapeableImageView xVideo1 = ViewBindings.findChildViewById(rootView, id);
      if (xVideo1 == null) {
        break missingId;
      }

      id = R.id.x_video_2;
      ShapeableImageView xVideo2 = ViewBindings.findChildViewById(rootView, id);
      if (xVideo2 == null) {
        break missingId;
      }

      id = R.id.x_video_3;
      ShapeableImageView xVideo3 = ViewBindings.findChildViewById(rootView, id);
      if (xVideo3 == null) {
        break missingId;
      }

      id = R.id.x_video_4;
      ShapeableImageView xVideo4 = ViewBindings.findChildViewById(rootView, id);
      if (xVideo4 == null) {
        break missingId;
      }

      id = R.id.x_video_count;
      TextView xVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (xVideoCount == null) {
        break missingId;
      }

      id = R.id.x_video_img;
      ImageView xVideoImg = ViewBindings.findChildViewById(rootView, id);
      if (xVideoImg == null) {
        break missingId;
      }

      id = R.id.x_video_layout;
      ConstraintLayout xVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (xVideoLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind only accepts a tree whose top view is that
      // class. Any other root fails with ClassCastException even when every child is found.
      return new FragmentGalleryMettaXBinding((ConstraintLayout) rootView, chipGroup,
          constraintLayout1, constraintLayout2, constraintLayout3, constraintLayout4, xCamera,
          xEmrCount, xEmrImg, xEmrLayout, xImage1, xImage2, xImage3, xImage4, xLottie, xLottiePhoto,
          xMobile, xPhotoCount, xPhotoImg, xPhotoLayout, xVideo1, xVideo2, xVideo3, xVideo4,
          xVideoCount, xVideoImg, xVideoLayout);
    }
    // This point is reached only through a break, with id still holding the lookup that failed.
    // getResourceName turns that numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a partly bound object
    // whose fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
