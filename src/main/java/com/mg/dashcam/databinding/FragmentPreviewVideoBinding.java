/*
 * Holds typed references to every required view of the fragment_preview_video layout so screen
 * code can reach them without repeated lookups. Either inflate overload builds the view tree from
 * that layout resource, optionally adds it to a parent, and hands the root to bind. bind looks up
 * each required child by id in a fixed order and constructs the holder only when all of them are
 * present; otherwise it throws, naming the first id it could not find. The layout's root must
 * itself be a ConstraintLayout, and every field is final and set once, so a binding never changes
 * after creation.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mg.dashcam.R;

import org.videolan.libvlc.util.VLCVideoLayout;

public final class FragmentPreviewVideoBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  /**
   * Both this media3 PlayerView and the VLCVideoLayout in xVlc are required, so the layout must
   * contain both even if a screen shows only one; bind throws when either is absent.
   */
  @NonNull
  public final PlayerView insideView;

  @NonNull
  public final ImageView playPauseImageView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ConstraintLayout stream;

  @NonNull
  public final MaterialButton xDownload;

  @NonNull
  public final ImageView xFullscreen;

  @NonNull
  public final ImageView xInfo;

  @NonNull
  public final LinearProgressIndicator xProgress;

  @NonNull
  public final ProgressBar xProgressBar;

  @NonNull
  public final ImageView xShare;

  @NonNull
  public final TextView xTime;

  @NonNull
  public final VLCVideoLayout xVlc;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private FragmentPreviewVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout5, @NonNull PlayerView insideView,
      @NonNull ImageView playPauseImageView, @NonNull SeekBar seekBar,
      @NonNull ConstraintLayout stream, @NonNull MaterialButton xDownload,
      @NonNull ImageView xFullscreen, @NonNull ImageView xInfo,
      @NonNull LinearProgressIndicator xProgress, @NonNull ProgressBar xProgressBar,
      @NonNull ImageView xShare, @NonNull TextView xTime, @NonNull VLCVideoLayout xVlc) {
    this.rootView = rootView;
    this.constraintLayout5 = constraintLayout5;
    this.insideView = insideView;
    this.playPauseImageView = playPauseImageView;
    this.seekBar = seekBar;
    this.stream = stream;
    this.xDownload = xDownload;
    this.xFullscreen = xFullscreen;
    this.xInfo = xInfo;
    this.xProgress = xProgress;
    this.xProgressBar = xProgressBar;
    this.xShare = xShare;
    this.xTime = xTime;
    this.xVlc = xVlc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere; the
    // caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, because LayoutInflater.inflate returns the parent rather than the
    // layout's own root when it attaches, and bind needs that root; a non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_preview_video, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id before its lookup, so after a break the id still names the view that
    // failed. Lookups run in field order, so if several views are missing, only the first of them
    // is reported.
    missingId: {
      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.insideView;
      PlayerView insideView = ViewBindings.findChildViewById(rootView, id);
      if (insideView == null) {
        break missingId;
      }

      id = R.id.playPauseImageView;
      ImageView playPauseImageView = ViewBindings.findChildViewById(rootView, id);
      if (playPauseImageView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.stream;
      ConstraintLayout stream = ViewBindings.findChildViewById(rootView, id);
      if (stream == null) {
        break missingId;
      }

      id = R.id.x_download;
      MaterialButton xDownload = ViewBindings.findChildViewById(rootView, id);
      if (xDownload == null) {
        break missingId;
      }

      id = R.id.x_fullscreen;
      ImageView xFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (xFullscreen == null) {
        break missingId;
      }

      id = R.id.x_info;
      ImageView xInfo = ViewBindings.findChildViewById(rootView, id);
      if (xInfo == null) {
        break missingId;
      }

      id = R.id.x_progress;
      LinearProgressIndicator xProgress = ViewBindings.findChildViewById(rootView, id);
      if (xProgress == null) {
        break missingId;
      }

      id = R.id.x_progress_bar;
      ProgressBar xProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (xProgressBar == null) {
        break missingId;
      }

      id = R.id.x_share;
      ImageView xShare = ViewBindings.findChildViewById(rootView, id);
      if (xShare == null) {
        break missingId;
      }

      id = R.id.x_time;
      TextView xTime = ViewBindings.findChildViewById(rootView, id);
      if (xTime == null) {
        break missingId;
      }

      id = R.id.x_vlc;
      VLCVideoLayout xVlc = ViewBindings.findChildViewById(rootView, id);
      if (xVlc == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast fails with a ClassCastException
      // unless the view passed to bind is a ConstraintLayout.
      return new FragmentPreviewVideoBinding((ConstraintLayout) rootView, constraintLayout5,
          insideView, playPauseImageView, seekBar, stream, xDownload, xFullscreen, xInfo, xProgress,
          xProgressBar, xShare, xTime, xVlc);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, for example
    // com.mg.dashcam:id/x_time, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
