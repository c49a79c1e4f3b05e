/*
 * Binds marker_map_layout, which holds a ViewPager, a CircleIndicator and two TextViews under a
 * ConstraintLayout root. inflate builds the view tree and always passes it to bind. bind finds the
 * four views by ID in turn and returns a holder with them, or throws a NullPointerException naming
 * the first one that is absent. Instances are built only through bind, so every field refers to a
 * view found under the same root.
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
import androidx.viewpager.widget.ViewPager;

import com.mg.dashcam.R;

import me.relex.circleindicator.CircleIndicator;

public final class MarkerMapLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final CircleIndicator xCircleIndicator;

  @NonNull
  public final TextView xCreatedAt;

  @NonNull
  public final TextView xMarketTitle;

  private MarkerMapLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager viewPager, @NonNull CircleIndicator xCircleIndicator,
      @NonNull TextView xCreatedAt, @NonNull TextView xMarketTitle) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.xCircleIndicator = xCircleIndicator;
    this.xCreatedAt = xCreatedAt;
    this.xMarketTitle = xMarketTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached: the parent only supplies layout params, and the inflated root is returned
    // for bind, with attaching done below if requested.
    View root = inflater.inflate(R.layout.marker_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerMapLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The lookup order sets which ID is reported: if viewPager and x_created_at are both absent,
      // id still equals R.id.viewPager when the block is left.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.x_circle_indicator;
      CircleIndicator xCircleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (xCircleIndicator == null) {
        break missingId;
      }

      id = R.id.x_created_at;
      TextView xCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (xCreatedAt == null) {
        break missingId;
      }

      id = R.id.x_market_title;
      TextView xMarketTitle = ViewBindings.findChildViewById(rootView, id);
      if (xMarketTitle == null) {
        break missingId;
      }

      return new MarkerMapLayoutBinding((ConstraintLayout) rootView, viewPager, xCircleIndicator,
          xCreatedAt, xMarketTitle);
    }
    // getResourceName gives the full package:type/entry name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
