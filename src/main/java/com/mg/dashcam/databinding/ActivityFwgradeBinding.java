/*
 * Binds the activity_fwgrade layout, a LinearLayout root holding a Button with ID button1. bind
 * looks up only button1; fragmentGpcam is not searched for but is the root itself, so it and
 * getRoot() return the same object.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.dashcam.R;

public final class ActivityFwgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  /**
   * Same object as rootView, set by bind from the cast root.
   */
  @NonNull
  public final LinearLayout fragmentGpcam;

  private ActivityFwgradeBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
      @NonNull LinearLayout fragmentGpcam) {
    this.rootView = rootView;
    this.button1 = button1;
    this.fragmentGpcam = fragmentGpcam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFwgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFwgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here; addView below attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fwgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFwgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      // No lookup: the root is reused, so a wrong root type fails this cast with
      // ClassCastException rather than a missing-view error.
      LinearLayout fragmentGpcam = (LinearLayout) rootView;

      return new ActivityFwgradeBinding((LinearLayout) rootView, button1, fragmentGpcam);
    }
    // Reached only when button1 is absent, the one lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
