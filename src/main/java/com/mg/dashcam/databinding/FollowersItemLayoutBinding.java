/*
 * Wraps the followers_item_layout tree, a CardView root holding a ShapeableImageView and two
 * TextViews, in an object with one final field per view. Both inflate overloads end in bind. bind
 * finds follower_image, x_joined_at and x_name by id and throws NullPointerException naming the
 * first one that is absent.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mg.dashcam.R;

public final class FollowersItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView followerImage;

  @NonNull
  public final TextView xJoinedAt;

  @NonNull
  public final TextView xName;

  private FollowersItemLayoutBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView followerImage, @NonNull TextView xJoinedAt,
      @NonNull TextView xName) {
    this.rootView = rootView;
    this.followerImage = followerImage;
    this.xJoinedAt = xJoinedAt;
    this.xName = xName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowersItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowersItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params suited to it without attaching it.
    // addView runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.followers_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowersItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.follower_image;
      ShapeableImageView followerImage = ViewBindings.findChildViewById(rootView, id);
      if (followerImage == null) {
        break missingId;
      }

      id = R.id.x_joined_at;
      TextView xJoinedAt = ViewBindings.findChildViewById(rootView, id);
      if (xJoinedAt == null) {
        break missingId;
      }

      id = R.id.x_name;
      TextView xName = ViewBindings.findChildViewById(rootView, id);
      if (xName == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the root must be a CardView or the
      // cast throws ClassCastException.
      return new FollowersItemLayoutBinding((CardView) rootView, followerImage, xJoinedAt, xName);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName converts it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
