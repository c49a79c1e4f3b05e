/*
 * Gives typed access to the 27 child views of the fragment_settings_onecam layout: image views,
 * text views, constraint layouts, material switches and one recycler view, under a FrameLayout
 * root. inflate builds the layout and hands its root to bind, and bind can also be called on a
 * view already inflated from that layout. bind checks the ids one after another and calls the
 * private constructor only when every view was found. Otherwise it throws, naming the first absent
 * id. The binding only holds references: it sets no text, switch state or adapter.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.mg.dashcam.R;

public final class FragmentSettingsOnecamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The numbered image and text views are as required as the named ones: if any of them is absent
   * from the layout, bind throws.
   */
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView288;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView2987;

  @NonNull
  public final TextView textView78;

  @NonNull
  public final TextView textView789;

  /**
   * The four MaterialSwitch fields are only located by bind. Their checked state is whatever the
   * layout or later code gives them.
   */
  @NonNull
  public final MaterialSwitch xAudioRecording;

  @NonNull
  public final TextView xCameraVersion;

  @NonNull
  public final ConstraintLayout xFormat;

  @NonNull
  public final ConstraintLayout xPreviewAutoLayout;

  /**
   * xPreviewAutoLayout and xPreviewAutoLayout1 come from two distinct ids, and both must be
   * present.
   */
  @NonNull
  public final ConstraintLayout xPreviewAutoLayout1;

  @NonNull
  public final MaterialSwitch xPreviewAutoRecording;

  @NonNull
  public final MaterialSwitch xPreviewAutoRecordingSwitch;

  /**
   * No adapter or layout manager is attached here. Callers must set those up on this view
   * themselves.
   */
  @NonNull
  public final RecyclerView xRecyclerView;

  @NonNull
  public final ConstraintLayout xReset;

  @NonNull
  public final MaterialSwitch xStopRecodingConfirmation;

  @NonNull
  public final ConstraintLayout xTimesync;

  @NonNull
  public final TextView xWifiName;

  @NonNull
  public final ConstraintLayout xWifiNameLabel;

  @NonNull
  public final TextView xWifiPassword;

  @NonNull
  public final ConstraintLayout xWifiPasswordLabel;

  /**
   * Private, so instances come only from bind, which guarantees that each argument was found. The
   * argument order must match the call in bind, since many parameters share a type and a swapped
   * pair would still compile.
   */
  private FragmentSettingsOnecamBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView10, @NonNull ImageView imageView12, @NonNull ImageView imageView13,
      @NonNull ImageView imageView9, @NonNull TextView textView1, @NonNull TextView textView16,
      @NonNull TextView textView28, @NonNull TextView textView288, @NonNull TextView textView29,
      @NonNull TextView textView2987, @NonNull TextView textView78, @NonNull TextView textView789,
      @NonNull MaterialSwitch xAudioRecording, @NonNull TextView xCameraVersion,
      @NonNull ConstraintLayout xFormat, @NonNull ConstraintLayout xPreviewAutoLayout,
      @NonNull ConstraintLayout xPreviewAutoLayout1,
      @NonNull MaterialSwitch xPreviewAutoRecording,
      @NonNull MaterialSwitch xPreviewAutoRecordingSwitch, @NonNull RecyclerView xRecyclerView,
      @NonNull ConstraintLayout xReset, @NonNull MaterialSwitch xStopRecodingConfirmation,
      @NonNull ConstraintLayout xTimesync, @NonNull TextView xWifiName,
      @NonNull ConstraintLayout xWifiNameLabel, @NonNull TextView xWifiPassword,
      @NonNull ConstraintLayout xWifiPasswordLabel) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView9 = imageView9;
    this.textView1 = textView1;
    this.textView16 = textView16;
    this.textView28 = textView28;
    this.textView288 = textView288;
    this.textView29 = textView29;
    this.textView2987 = textView2987;
    this.textView78 = textView78;
    this.textView789 = textView789;
    this.xAudioRecording = xAudioRecording;
    this.xCameraVersion = xCameraVersion;
    this.xFormat = xFormat;
    this.xPreviewAutoLayout = xPreviewAutoLayout;
    this.xPreviewAutoLayout1 = xPreviewAutoLayout1;
    this.xPreviewAutoRecording = xPreviewAutoRecording;
    this.xPreviewAutoRecordingSwitch = xPreviewAutoRecordingSwitch;
    this.xRecyclerView = xRecyclerView;
    this.xReset = xReset;
    this.xStopRecodingConfirmation = xStopRecodingConfirmation;
    this.xTimesync = xTimesync;
    this.xWifiName = xWifiName;
    this.xWifiNameLabel = xWifiNameLabel;
    this.xWifiPassword = xWifiPassword;
    this.xWifiPasswordLabel = xWifiPasswordLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsOnecamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsOnecamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true the root is added by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_onecam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsOnecamBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // All 27 lookups run in field order. If x_timesync is missing, the 22 lookups before it have
    // already succeeded, id is left at R.id.x_timesync, and later views such as x_wifi_name are
    // never checked. So only one missing view is reported per call.
    missingId: {
      id = R.id.imageView10;
      // findChildViewById looks only beneath the root, child by child. A view matching an id on
      // the root itself is not returned.
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView288;
      TextView textView288 = ViewBindings.findChildViewById(rootView, id);
      if (textView288 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView2987;
      TextView textView2987 = ViewBindings.findChildViewById(rootView, id);
      if (textView2987 == null) {
        break missingId;
      }

      id = R.id.textView78;
      TextView textView78 = ViewBindings.findChildViewById(rootView, id);
      if (textView78 == null) {
        break missingId;
      }

      id = R.id.textView789;
      TextView textView789 = ViewBindings.findChildViewById(rootView, id);
      if (textView789 == null) {
        break missingId;
      }

      id = R.id.x_audio_recording;
      MaterialSwitch xAudioRecording = ViewBindings.findChildViewById(rootView, id);
      if (xAudioRecording == null) {
        break missingId;
      }

      id = R.id.x_camera_version;
      TextView xCameraVersion = ViewBindings.findChildViewById(rootView, id);
      if (xCameraVersion == null) {
        break missingId;
      }

      id = R.id.x_format;
      ConstraintLayout xFormat = ViewBindings.findChildViewById(rootView, id);
      if (xFormat == null) {
        break missingId;
      }

      id = R.id.x_preview_auto_layout;
      ConstraintLayout xPreviewAutoLayout = ViewBindings.findChildViewById(rootView, id);
      if (xPreviewAutoLayout == null) {
        break missingId;
      }

      id = R.id.x_preview_auto_layout1;
      ConstraintLayout xPreviewAutoLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (xPreviewAutoLayout1 == null) {
        break missingId;
      }

      id = R.id.x_preview_auto_recording;
      MaterialSwitch xPreviewAutoRecording = ViewBindings.findChildViewById(rootView, id);
      if (xPreviewAutoRecording == null) {
        break missingId;
      }

      id = R.id.x_preview_auto_recording_switch;
      MaterialSwitch xPreviewAutoRecordingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (xPreviewAutoRecordingSwitch == null) {
        break missingId;
      }

      id = R.id.x_recycler_view;
      RecyclerView xRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (xRecyclerView == null) {
        break missingId;
      }

      id = R.id.x_reset;
      ConstraintLayout xReset = ViewBindings.findChildViewById(rootView, id);
      if (xReset == null) {
        break missingId;
      }

      id = R.id.x_stop_recoding_confirmation;
      MaterialSwitch xStopRecodingConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (xStopRecodingConfirmation == null) {
        break missingId;
      }

      id = R.id.x_timesync;
      ConstraintLayout xTimesync = ViewBindings.findChildViewById(rootView, id);
      if (xTimesync == null) {
        break missingId;
      }

      id = R.id.x_wifi_name;
      TextView xWifiName = ViewBindings.findChildViewById(rootView, id);
      if (xWifiName == null) {
        break missingId;
      }

      id = R.id.x_wifi_name_label;
      ConstraintLayout xWifiNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (xWifiNameLabel == null) {
        break missingId;
      }

      id = R.id.x_wifi_password;
      TextView xWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (xWifiPassword == null) {
        break missingId;
      }

      id = R.id.x_wifi_password_label;
      ConstraintLayout xWifiPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (xWifiPasswordLabel == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new FragmentSettingsOnecamBinding((FrameLayout) rootView, imageView10, imageView12,
          imageView13, imageView9, textView1, textView16, textView28, textView288, textView29,
          textView2987, textView78, textView789, xAudioRecording, xCameraVersion, xFormat,
          xPreviewAutoLayout, xPreviewAutoLayout1, xPreviewAutoRecording, xPreviewAutoRecordingSwitch,
          xRecyclerView, xReset, xStopRecodingConfirmation, xTimesync, xWifiName, xWifiNameLabel,
          xWifiPassword, xWifiPasswordLabel);
    }
    // The resource name has the form package:id/entry, for example package:id/x_timesync in the
    // case above. It gives the exception message a readable view name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
