/*
 * Binds a ConstraintLayout-rooted layout to final fields: an image, a text view, a LinearLayout, a
 * nested ConstraintLayout, a LottieAnimationView and a RecyclerView. Both inflate overloads
 * produce a tree and pass it to bind. bind resolves the six ids in a set order and calls the
 * private constructor only if all are present; otherwise it throws, naming the first absent id.
 * Its fields are a subset of FragmentPhotoListBinding's under the same names, but the two classes
 * share no type beyond ViewBinding, so code written against one cannot take the other.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mg.dashcam.R;

public final class FragmentPhotoListMettaxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final LinearLayout xDelete;

  @NonNull
  public final ConstraintLayout xDeleteLayout;

  @NonNull
  public final LottieAnimationView xLottie;

  @NonNull
  public final RecyclerView xRecyclerView;

  private FragmentPhotoListMettaxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView4, @NonNull TextView textView16, @NonNull LinearLayout xDelete,
      @NonNull ConstraintLayout xDeleteLayout, @NonNull LottieAnimationView xLottie,
      @NonNull RecyclerView xRecyclerView) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.textView16 = textView16;
    this.xDelete = xDelete;
    this.xDeleteLayout = xDeleteLayout;
    this.xLottie = xLottie;
    this.xRecyclerView = xRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoListMettaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching: the returned root has no parent, and
    // the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoListMettaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_list_mettax, parent, false);
    // Attaching happens here, after the inflater has returned, which is why parent must not be
    // null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoListMettaxBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // Reached only when imageView4 was found; each check below likewise runs only if every check
      // before it succeeded.
      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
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

      id = R.id.x_lottie;
      LottieAnimationView xLottie = ViewBindings.findChildViewById(rootView, id);
      if (xLottie == null) {
        break missingId;
      }

      id = R.id.x_recycler_view;
      RecyclerView xRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (xRecyclerView == null) {
        break missingId;
      }

      // All six lookups succeeded by this point, so each constructor argument is non-null, as its
      // annotation states.
      return new FragmentPhotoListMettaxBinding((ConstraintLayout) rootView, imageView4, textView16,
          xDelete, xDeleteLayout, xLottie, xRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
