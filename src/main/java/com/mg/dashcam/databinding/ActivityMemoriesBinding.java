/*
 * Wraps the views of the activity_memories layout in one typed holder, with a LinearLayout as the
 * root. Either inflate builds the view tree from the layout and passes it to bind, or a caller
 * passes bind a tree it already has. bind looks up the back button, the top bar and the fragment
 * container under the root and stores them as final fields. The root is stored twice: privately as
 * rootView for getRoot, and publicly as main.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.dashcam.R;

public final class ActivityMemoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ConstraintLayout xAppBarTop;

  @NonNull
  public final FrameLayout xFragmentContainer;

  /**
   * The constructor is private, so instances come only from bind, and bind calls it only after
   * every lookup has succeeded.
   */
  private ActivityMemoriesBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout main, @NonNull ConstraintLayout xAppBarTop,
      @NonNull FrameLayout xFragmentContainer) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.main = main;
    this.xAppBarTop = xAppBarTop;
    this.xFragmentContainer = xFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater so the root gets layout params that suit it, but the
   * inflater is always told not to attach; the add happens here instead. When attachToParent is
   * true, parent must not be null, or addView throws.
   */
  @NonNull
  public static ActivityMemoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_memories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemoriesBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in field order and stop at the first view that is absent, so only that id is
    // reported even if later views are missing too.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // main is the root itself, not a child lookup. The cast throws ClassCastException if the
      // tree's root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.x_app_bar_top;
      ConstraintLayout xAppBarTop = ViewBindings.findChildViewById(rootView, id);
      if (xAppBarTop == null) {
        break missingId;
      }

      id = R.id.x_fragment_container;
      FrameLayout xFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (xFragmentContainer == null) {
        break missingId;
      }

      return new ActivityMemoriesBinding((LinearLayout) rootView, backBtn, main, xAppBarTop,
          xFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
