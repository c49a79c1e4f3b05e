/*
 * Exposes the six TextViews of info_layout together with its ConstraintLayout root. Callers get an
 * instance from inflate, which always hands the new tree to bind, or they call bind on a tree they
 * inflated themselves. bind looks up the six IDs one after another and reports only the first that
 * is absent, by throwing a NullPointerException with its resource name.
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

import com.mg.dashcam.R;

public final class InfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView xCreatedLabel;

  @NonNull
  public final TextView xCreatedOn;

  @NonNull
  public final TextView xFileName;

  @NonNull
  public final TextView xSize;

  private InfoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView20,
      @NonNull TextView textView28, @NonNull TextView xCreatedLabel, @NonNull TextView xCreatedOn,
      @NonNull TextView xFileName, @NonNull TextView xSize) {
    this.rootView = rootView;
    this.textView20 = textView20;
    this.textView28 = textView28;
    this.xCreatedLabel = xCreatedLabel;
    this.xCreatedOn = xCreatedOn;
    this.xFileName = xFileName;
    this.xSize = xSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the value returned is the layout root and not the parent; attaching
    // happens next, and only on request.
    View root = inflater.inflate(R.layout.info_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // id is overwritten before every lookup, so when a lookup returns null and the block is
      // left, id still holds that lookup's ID for the error message.
      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.x_created_label;
      TextView xCreatedLabel = ViewBindings.findChildViewById(rootView, id);
      if (xCreatedLabel == null) {
        break missingId;
      }

      id = R.id.x_created_on;
      TextView xCreatedOn = ViewBindings.findChildViewById(rootView, id);
      if (xCreatedOn == null) {
        break missingId;
      }

      id = R.id.x_file_name;
      TextView xFileName = ViewBindings.findChildViewById(rootView, id);
      if (xFileName == null) {
        break missingId;
      }

      id = R.id.x_size;
      TextView xSize = ViewBindings.findChildViewById(rootView, id);
      if (xSize == null) {
        break missingId;
      }

      // Reached only when all six lookups return views. If x_file_name and x_size are both absent,
      // for example, the block is left at x_file_name and x_size is never looked up.
      return new InfoLayoutBinding((ConstraintLayout) rootView, textView20, textView28,
          xCreatedLabel, xCreatedOn, xFileName, xSize);
    }
    // The int ID becomes its package:type/entry resource name, so the message names the view, for
    // example one ending in id/x_created_on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
