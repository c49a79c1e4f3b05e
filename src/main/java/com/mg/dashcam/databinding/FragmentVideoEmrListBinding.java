/*
 * Gives typed access to nine child views of the fragment_video_emr_list layout and to its
 * ConstraintLayout root. These are image and text views, two LinearLayouts, a ConstraintLayout, a
 * LottieAnimationView and a RecyclerView. inflate builds the layout and passes its root to bind,
 * which can also be called on a view already inflated from that layout. bind finds each child by
 * id in field order and creates the object only when all nine exist; otherwise it throws, naming
 * the first missing id. The instance stores nothing beyond these references.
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

public final class FragmentVideoEmrListBinding implements ViewBinding {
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

  /**
   * xDelete is a LinearLayout while xDeleteLayout is a ConstraintLayout; each is bound from its
   * own id.
   */
  @NonNull
  public final LinearLayout xDelete;

  @NonNull
  public final ConstraintLayout xDeleteLayout;

  /**
   * Only located by bind. No animation is loaded or started here.
   */
  @NonNull
  public final LottieAnimationView xLottie;

  /**
   * Found by id only. Adapter and layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView xRecyclerView;

  @NonNull
  public final LinearLayout xShare;

  /**
   * Private, so every instance comes from bind with all arguments already found. The order must
   * match the call in bind because several arguments share a type.
   */
  private FragmentVideoEmrListBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentVideoEmrListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoEmrListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A requested attach is done by addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_emr_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoEmrListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id tracks the lookup in progress. If, say, x_lottie is missing, the six lookups before it
    // have passed, id stays at R.id.x_lottie, and x_recycler_view and x_share are not checked.
    missingId: {
      id = R.id.imageView4;
      // findChildViewById searches the root's children, not the root itself, and returns null for
      // a root that is not a ViewGroup.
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

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentVideoEmrListBinding((ConstraintLayout) rootView, imageView4, imageView5,
          textView16, textView18, xDelete, xDeleteLayout, xLottie, xRecyclerView, xShare);
    }
    // Gives a name like package:id/x_lottie for the message, so the failing view can be identified
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
