/*
 * Gives typed access to the photo list layout: two images, two text views, two LinearLayouts, a
 * nested ConstraintLayout, a LottieAnimationView and a RecyclerView under a ConstraintLayout root.
 * Callers either inflate a new tree or bind an existing one, and both paths end in bind. bind
 * resolves the nine ids one after another and constructs the binding only when all nine were
 * found. The fields are final and set once, so an instance always reflects the tree it was built
 * from.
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

/**
 * Instances come only from bind, because the constructor is private. Holding a binding keeps the
 * whole view tree reachable through rootView and the fields.
 */
public final class FragmentPhotoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final LinearLayout xDelete;

  @NonNull
  public final ConstraintLayout xDeleteLayout;

  @NonNull
  public final LottieAnimationView xLottie;

  @NonNull
  public final RecyclerView xRecyclerView;

  @NonNull
  public final LinearLayout xShare;

  private FragmentPhotoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull TextView textView16,
      @NonNull TextView textView18, @NonNull LinearLayout xDelete,
      @NonNull ConstraintLayout xDeleteLayout, @NonNull LottieAnimationView xLottie,
      @NonNull RecyclerView xRecyclerView, @NonNull LinearLayout xShare) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.textView16 = textView16;
    this.textView18 = textView18;
    this.xDelete = xDelete;
    this.xDeleteLayout = xDeleteLayout;
    this.xLottie = xLottie;
    this.xRecyclerView = xRecyclerView;
    this.xShare = xShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout parameters for the root, so the root's
    // layout_ attributes have no effect until a container assigns parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it. The root is
    // added here, after inflation, not by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. With both textView18 and x_share
      // absent, the break happens at textView18 and x_share is never looked for.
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

      id = R.id.x_share;
      LinearLayout xShare = ViewBindings.findChildViewById(rootView, id);
      if (xShare == null) {
        break missingId;
      }

      // The cast to ConstraintLayout succeeds only when the layout's top element is one; otherwise
      // a ClassCastException follows even though all nine lookups passed.
      return new FragmentPhotoListBinding((ConstraintLayout) rootView, imageView4, imageView5,
          textView16, textView18, xDelete, xDeleteLayout, xLottie, xRecyclerView, xShare);
    }
    // getResourceName turns the int id back into a package:id/entry name for a readable message.
    // The error is thrown as an unchecked NullPointerException, so callers need no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
