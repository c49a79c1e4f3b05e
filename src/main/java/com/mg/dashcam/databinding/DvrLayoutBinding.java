/*
 * Holds typed references to the views of the dvr_layout resource, so callers need no lookups of
 * their own. Both inflate overloads inflate that layout and hand the root to bind. bind finds nine
 * child views by id in a fixed order and builds an instance only when all of them exist. The first
 * absent id stops the search and becomes the message of a NullPointerException, so a returned
 * binding never holds a null view.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.mg.dashcam.R;

import me.relex.circleindicator.CircleIndicator;

public final class DvrLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout, so a root of another type fails with ClassCastException after every child
   * was found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MaterialButton xAddDevice;

  @NonNull
  public final CircleIndicator xCircleIndicator;

  @NonNull
  public final ProgressBar xProgress;

  @NonNull
  public final TextView xReadInstruction;

  private DvrLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull TextView textView17, @NonNull TextView textView5,
      @NonNull ViewPager viewPager, @NonNull MaterialButton xAddDevice,
      @NonNull CircleIndicator xCircleIndicator, @NonNull ProgressBar xProgress,
      @NonNull TextView xReadInstruction) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.textView17 = textView17;
    this.textView5 = textView5;
    this.viewPager = viewPager;
    this.xAddDevice = xAddDevice;
    this.xCircleIndicator = xCircleIndicator;
    this.xProgress = xProgress;
    this.xReadInstruction = xReadInstruction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is returned
   * detached for the caller to place.
   */
  @NonNull
  public static DvrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DvrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that match
    // parent while keeping the root detached. Attaching happens below only on request, and a true
    // flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dvr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DvrLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so after a break id names the missing view.
    // For example, if only x_progress is absent, the first seven lookups succeed, id becomes
    // R.id.x_progress, the block exits and x_read_instruction is never checked.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.x_add_device;
      MaterialButton xAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (xAddDevice == null) {
        break missingId;
      }

      id = R.id.x_circle_indicator;
      CircleIndicator xCircleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (xCircleIndicator == null) {
        break missingId;
      }

      id = R.id.x_progress;
      ProgressBar xProgress = ViewBindings.findChildViewById(rootView, id);
      if (xProgress == null) {
        break missingId;
      }

      id = R.id.x_read_instruction;
      TextView xReadInstruction = ViewBindings.findChildViewById(rootView, id);
      if (xReadInstruction == null) {
        break missingId;
      }

      return new DvrLayoutBinding((ConstraintLayout) rootView, imageView, textView, textView17,
          textView5, viewPager, xAddDevice, xCircleIndicator, xProgress, xReadInstruction);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
