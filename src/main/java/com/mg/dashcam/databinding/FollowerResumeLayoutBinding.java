/*
 * Gives typed access to the follower_resume_layout views, two MaterialButtons and two TextViews
 * under a ConstraintLayout root. inflate creates the tree and calls bind, which resolves the four
 * ids in the order x_continue, x_following_since, x_leader_name, x_stop. The binding is
 * constructed only after all four are found. A missing view stops the search at that id and raises
 * a NullPointerException whose message carries the id's resource name.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mg.dashcam.R;

public final class FollowerResumeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton xContinue;

  @NonNull
  public final TextView xFollowingSince;

  @NonNull
  public final TextView xLeaderName;

  @NonNull
  public final MaterialButton xStop;

  private FollowerResumeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton xContinue, @NonNull TextView xFollowingSince,
      @NonNull TextView xLeaderName, @NonNull MaterialButton xStop) {
    this.rootView = rootView;
    this.xContinue = xContinue;
    this.xFollowingSince = xFollowingSince;
    this.xLeaderName = xLeaderName;
    this.xStop = xStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowerResumeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowerResumeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.follower_resume_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowerResumeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the same error path. Because id is reassigned
    // just before each lookup, a missing x_leader_name is reported by name even though x_continue
    // and x_following_since were already found.
    missingId: {
      id = R.id.x_continue;
      MaterialButton xContinue = ViewBindings.findChildViewById(rootView, id);
      if (xContinue == null) {
        break missingId;
      }

      id = R.id.x_following_since;
      TextView xFollowingSince = ViewBindings.findChildViewById(rootView, id);
      if (xFollowingSince == null) {
        break missingId;
      }

      id = R.id.x_leader_name;
      TextView xLeaderName = ViewBindings.findChildViewById(rootView, id);
      if (xLeaderName == null) {
        break missingId;
      }

      id = R.id.x_stop;
      MaterialButton xStop = ViewBindings.findChildViewById(rootView, id);
      if (xStop == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new FollowerResumeLayoutBinding((ConstraintLayout) rootView, xContinue,
          xFollowingSince, xLeaderName, xStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
