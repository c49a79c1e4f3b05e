/*
 * Gives typed access to the views of the fragment_memories layout, so callers need no lookups of
 * their own. Both inflate overloads inflate that layout and hand its root to bind. bind finds nine
 * views by ID, wraps one of them in a nested FollowerResumeLayoutBinding, and passes them with the
 * root to the private constructor. A binding exists only when every required view was found;
 * otherwise bind throws a NullPointerException naming the first absent ID in lookup order. All
 * fields are final and set once in the constructor.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mg.dashcam.R;

public final class FragmentMemoriesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same View object that bind received, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView34;

  /**
   * Holds a nested binding rather than a raw View, so the children of x_follower_resume_layout are
   * reached through that object's own fields.
   */
  @NonNull
  public final FollowerResumeLayoutBinding xFollowerResumeLayout;

  @NonNull
  public final TextView xJourneyName;

  @NonNull
  public final ShapeableImageView xPlayBack;

  @NonNull
  public final CardView xPlayBackLayout;

  @NonNull
  public final CardView xShareJourney;

  @NonNull
  public final ShapeableImageView xStartJourney;

  private FragmentMemoriesBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull TextView textView27, @NonNull TextView textView34,
      @NonNull FollowerResumeLayoutBinding xFollowerResumeLayout, @NonNull TextView xJourneyName,
      @NonNull ShapeableImageView xPlayBack, @NonNull CardView xPlayBackLayout,
      @NonNull CardView xShareJourney, @NonNull ShapeableImageView xStartJourney) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.textView27 = textView27;
    this.textView34 = textView34;
    this.xFollowerResumeLayout = xFollowerResumeLayout;
    this.xJourneyName = xJourneyName;
    this.xPlayBack = xPlayBack;
    this.xPlayBackLayout = xPlayBackLayout;
    this.xShareJourney = xShareJourney;
    this.xStartJourney = xStartJourney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps attaching separate from inflation; a
    // non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_memories, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView, so attaching needs
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemoriesBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out and its ID is reported.
    int id;
    // The block ends in a return, so control reaches the lines after it only by a break from a
    // failed lookup.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.x_follower_resume_layout;
      View xFollowerResumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (xFollowerResumeLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the later lookups;
      // anything its own bind throws leaves this method unchanged.
      FollowerResumeLayoutBinding binding_xFollowerResumeLayout = FollowerResumeLayoutBinding.bind(xFollowerResumeLayout);

      id = R.id.x_journey_name;
      TextView xJourneyName = ViewBindings.findChildViewById(rootView, id);
      if (xJourneyName == null) {
        break missingId;
      }

      id = R.id.x_play_back;
      ShapeableImageView xPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (xPlayBack == null) {
        break missingId;
      }

      id = R.id.x_play_back_layout;
      CardView xPlayBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (xPlayBackLayout == null) {
        break missingId;
      }

      id = R.id.x_share_journey;
      CardView xShareJourney = ViewBindings.findChildViewById(rootView, id);
      if (xShareJourney == null) {
        break missingId;
      }

      id = R.id.x_start_journey;
      ShapeableImageView xStartJourney = ViewBindings.findChildViewById(rootView, id);
      if (xStartJourney == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after every
      // child was found.
      return new FragmentMemoriesBinding((ConstraintLayout) rootView, cardView, textView27,
          textView34, binding_xFollowerResumeLayout, xJourneyName, xPlayBack, xPlayBackLayout,
          xShareJourney, xStartJourney);
    }
    // For example, if cardView and textView27 are found but textView34 is not, id still holds
    // R.id.textView34 and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
