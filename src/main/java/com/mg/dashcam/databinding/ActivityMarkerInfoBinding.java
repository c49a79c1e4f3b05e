/*
 * Gives typed access to the activity_marker_info screen. It exposes a back image view,
 * imgMarkerImageDownload, four marker text views (title, description, time, address), a ViewPager
 * with a CircleIndicator, and a ConstraintLayout top bar. inflate builds the view tree and hands
 * its root to bind. bind finds the nine views under that root in a fixed order and builds the
 * binding only if all of them exist. Fields are final and public, and getRoot() returns the
 * LinearLayout root.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mg.dashcam.R;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityMarkerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same back_btn ID as ActivityMarkerBinding. Each binding resolves it under its own
   * inflated root, so the two refer to views in separate trees.
   */
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final AppCompatImageView imgMarkerImageDownload;

  @NonNull
  public final TextView textMarkerAddress;

  @NonNull
  public final TextView textMarkerDescription;

  @NonNull
  public final TextView textMarkerTime;

  @NonNull
  public final TextView textMarkerTitle;

  /**
   * Held only as a reference; this class sets up no adapter and does not link it to
   * xCircleIndicator.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ConstraintLayout xAppBarTop;

  @NonNull
  public final CircleIndicator xCircleIndicator;

  /**
   * Private, so instances come only from bind, after all nine views were found.
   */
  private ActivityMarkerInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull AppCompatImageView imgMarkerImageDownload, @NonNull TextView textMarkerAddress,
      @NonNull TextView textMarkerDescription, @NonNull TextView textMarkerTime,
      @NonNull TextView textMarkerTitle, @NonNull ViewPager viewPager,
      @NonNull ConstraintLayout xAppBarTop, @NonNull CircleIndicator xCircleIndicator) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.imgMarkerImageDownload = imgMarkerImageDownload;
    this.textMarkerAddress = textMarkerAddress;
    this.textMarkerDescription = textMarkerDescription;
    this.textMarkerTime = textMarkerTime;
    this.textMarkerTitle = textMarkerTitle;
    this.viewPager = viewPager;
    this.xAppBarTop = xAppBarTop;
    this.xCircleIndicator = xCircleIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarkerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarkerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches below when asked, so bind always gets the layout's
    // own root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_marker_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarkerInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is set before each lookup. When a lookup returns null, the break leaves id naming that
    // view and the remaining lookups are skipped.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.img_markerImageDownload;
      AppCompatImageView imgMarkerImageDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgMarkerImageDownload == null) {
        break missingId;
      }

      id = R.id.text_markerAddress;
      TextView textMarkerAddress = ViewBindings.findChildViewById(rootView, id);
      if (textMarkerAddress == null) {
        break missingId;
      }

      id = R.id.text_markerDescription;
      TextView textMarkerDescription = ViewBindings.findChildViewById(rootView, id);
      if (textMarkerDescription == null) {
        break missingId;
      }

      id = R.id.text_markerTime;
      TextView textMarkerTime = ViewBindings.findChildViewById(rootView, id);
      if (textMarkerTime == null) {
        break missingId;
      }

      id = R.id.text_markerTitle;
      TextView textMarkerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMarkerTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.x_app_bar_top;
      ConstraintLayout xAppBarTop = ViewBindings.findChildViewById(rootView, id);
      if (xAppBarTop == null) {
        break missingId;
      }

      id = R.id.x_circle_indicator;
      CircleIndicator xCircleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (xCircleIndicator == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMarkerInfoBinding((LinearLayout) rootView, backBtn, imgMarkerImageDownload,
          textMarkerAddress, textMarkerDescription, textMarkerTime, textMarkerTitle, viewPager,
          xAppBarTop, xCircleIndicator);
    }
    // Builds the message from the resource name rather than the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
