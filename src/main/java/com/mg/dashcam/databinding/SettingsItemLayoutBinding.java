/*
 * Wraps the settings_item_layout tree, a ConstraintLayout containing an ImageView, three TextViews
 * and a nested ConstraintLayout, in final fields. inflate builds the tree and hands the root to
 * bind, which resolves five ids in order and throws on the first that is absent. Callers get
 * either a binding with every field set or an exception; there is no partly filled result.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.dashcam.R;

public final class SettingsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1956;

  @NonNull
  public final TextView xNote;

  @NonNull
  public final ConstraintLayout xSpeakerLayout;

  @NonNull
  public final TextView xStatus;

  @NonNull
  public final TextView xTitle;

  private SettingsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1956, @NonNull TextView xNote,
      @NonNull ConstraintLayout xSpeakerLayout, @NonNull TextView xStatus,
      @NonNull TextView xTitle) {
    this.rootView = rootView;
    this.imageView1956 = imageView1956;
    this.xNote = xNote;
    this.xSpeakerLayout = xSpeakerLayout;
    this.xStatus = xStatus;
    this.xTitle = xTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.imageView1956;
      ImageView imageView1956 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1956 == null) {
        break missingId;
      }

      id = R.id.x_note;
      TextView xNote = ViewBindings.findChildViewById(rootView, id);
      if (xNote == null) {
        break missingId;
      }

      id = R.id.x_speaker_layout;
      // The lookup searches the root's descendants at any depth, so this nested layout is matched
      // by id wherever it sits in the tree, not only as a direct child.
      ConstraintLayout xSpeakerLayout = ViewBindings.findChildViewById(rootView, id);
      if (xSpeakerLayout == null) {
        break missingId;
      }

      id = R.id.x_status;
      TextView xStatus = ViewBindings.findChildViewById(rootView, id);
      if (xStatus == null) {
        break missingId;
      }

      id = R.id.x_title;
      TextView xTitle = ViewBindings.findChildViewById(rootView, id);
      if (xTitle == null) {
        break missingId;
      }

      // Both the root and xSpeakerLayout are ConstraintLayouts, but only the root goes through
      // this cast, which fails for a root of another type.
      return new SettingsItemLayoutBinding((ConstraintLayout) rootView, imageView1956, xNote,
          xSpeakerLayout, xStatus, xTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
