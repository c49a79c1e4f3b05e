/*
 * Holds typed references to the views of the fragment_video_list layout, so callers can reach them
 * without doing their own lookups. Both inflate methods end in bind, and bind can also be called
 * directly on a root that was inflated elsewhere. bind looks up nine child IDs in a fixed order
 * and builds the holder only when every one of them is found; otherwise it throws a
 * NullPointerException naming the first ID that is absent. The private constructor sets the root
 * and the nine fields once.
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

public final class FragmentVideoListBinding implements ViewBinding {
  /**
   * The layout root itself; bind casts it to ConstraintLayout, so a root of another type fails
   * with ClassCastException, but only after all children have been found.
   */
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

  /**
   * Private, so an instance can only come from bind, and every argument was found under the same
   * root.
   */
  private FragmentVideoListBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent; the
    // parent still lets the inflater create layout params of the parent's type.
    View root = inflater.inflate(R.layout.fragment_video_list, parent, false);
    // parent must be non-null whenever this flag is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // id is set before each lookup, so when a lookup returns null and the labelled block is
      // left, id holds exactly the ID that was missing.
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

      // Reached only when all nine lookups succeed. The lookup order decides what is reported: if
      // imageView5 and x_share are both absent, the error names imageView5.
      return new FragmentVideoListBinding((ConstraintLayout) rootView, imageView4, imageView5,
          textView16, textView18, xDelete, xDeleteLayout, xLottie, xRecyclerView, xShare);
    }
    // getResourceName turns the int into its package:type/entry name so that the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
