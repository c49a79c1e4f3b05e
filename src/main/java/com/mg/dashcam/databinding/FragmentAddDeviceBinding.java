/*
 * Binds the fragment_add_device layout: two TextViews, a LottieAnimationView, a RecyclerView and
 * an ImageView under a ConstraintLayout root. bind is public, so it can also wrap a tree inflated
 * elsewhere. It checks the five ids in declaration order and returns an instance only when none is
 * missing. The first missing id ends the search and is reported by resource name in a
 * NullPointerException, so code using the public fields can rely on them being present.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mg.dashcam.R;

public final class FragmentAddDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final LottieAnimationView xLottie;

  @NonNull
  public final RecyclerView xRecyclerView;

  @NonNull
  public final ImageView xRefresh;

  private FragmentAddDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull LottieAnimationView xLottie,
      @NonNull RecyclerView xRecyclerView, @NonNull ImageView xRefresh) {
    this.rootView = rootView;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.xLottie = xLottie;
    this.xRecyclerView = xRecyclerView;
    this.xRefresh = xRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Example: with x_recycler_view absent, textView13, textView14 and x_lottie resolve, then id
    // is set to R.id.x_recycler_view. That lookup returns null, and the break leaves x_refresh
    // unchecked.
    missingId: {
      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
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

      id = R.id.x_refresh;
      ImageView xRefresh = ViewBindings.findChildViewById(rootView, id);
      if (xRefresh == null) {
        break missingId;
      }

      return new FragmentAddDeviceBinding((ConstraintLayout) rootView, textView13, textView14,
          xLottie, xRecyclerView, xRefresh);
    }
    // Reached only by a break; the resource name of the failed id forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
