/*
 * Gives typed access to the fourteen named views of connected_wifi_layout. These include a
 * VLCVideoLayout surface, a progress bar, photo-capture, fullscreen and stop controls, a
 * record-time text, a Lottie recording view and two LinearLayouts. inflate creates the layout and
 * passes its root to bind. bind resolves each view by id in declaration order and only then calls
 * the private constructor, so a returned binding always has every field set. Because the fields
 * are final and public, holders read the views directly, and the binding keeps no state beyond
 * these references.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mg.dashcam.R;

import org.videolan.libvlc.util.VLCVideoLayout;

public final class ConnectedWifiLayoutBinding implements ViewBinding {
  /**
   * This outer ConstraintLayout is returned by getRoot; stream and xSwitchView are separate
   * ConstraintLayouts found inside it by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout stream;

  /**
   * Typed as libVLC's VLCVideoLayout, so a view of another class under this id makes bind throw
   * ClassCastException at the assignment instead of returning a binding.
   */
  @NonNull
  public final VLCVideoLayout videoLayout;

  @NonNull
  public final ImageView xCapturePhoto;

  @NonNull
  public final ImageView xFullscreen;

  @NonNull
  public final LinearLayout xImage;

  @NonNull
  public final LottieAnimationView xRecoding;

  @NonNull
  public final TextView xRecordTime;

  @NonNull
  public final Button xStop;

  @NonNull
  public final ConstraintLayout xSwitchView;

  @NonNull
  public final LinearLayout xVideo;

  @NonNull
  public final TextView xVideoBtn;

  @NonNull
  public final ImageView xVideoImg;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ConnectedWifiLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView7, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout stream, @NonNull VLCVideoLayout videoLayout,
      @NonNull ImageView xCapturePhoto, @NonNull ImageView xFullscreen,
      @NonNull LinearLayout xImage, @NonNull LottieAnimationView xRecoding,
      @NonNull TextView xRecordTime, @NonNull Button xStop, @NonNull ConstraintLayout xSwitchView,
      @NonNull LinearLayout xVideo, @NonNull TextView xVideoBtn, @NonNull ImageView xVideoImg) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.progressBar = progressBar;
    this.stream = stream;
    this.videoLayout = videoLayout;
    this.xCapturePhoto = xCapturePhoto;
    this.xFullscreen = xFullscreen;
    this.xImage = xImage;
    this.xRecoding = xRecoding;
    this.xRecordTime = xRecordTime;
    this.xStop = xStop;
    this.xSwitchView = xSwitchView;
    this.xVideo = xVideo;
    this.xVideoBtn = xVideoBtn;
    this.xVideoImg = xVideoImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectedWifiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither given layout params from a parent nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectedWifiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false here. The root is attached by addView below, and
    // only when requested, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.connected_wifi_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectedWifiLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    // The fourteen lookups run in this order, and the first absent id ends the block, so later
    // views are never searched. For example, if x_stop and x_video are both missing, the error
    // names x_stop.
    missingId: {
      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stream;
      ConstraintLayout stream = ViewBindings.findChildViewById(rootView, id);
      if (stream == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      VLCVideoLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.x_capture_photo;
      ImageView xCapturePhoto = ViewBindings.findChildViewById(rootView, id);
      if (xCapturePhoto == null) {
        break missingId;
      }

      id = R.id.x_fullscreen;
      ImageView xFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (xFullscreen == null) {
        break missingId;
      }

      id = R.id.x_image;
      LinearLayout xImage = ViewBindings.findChildViewById(rootView, id);
      if (xImage == null) {
        break missingId;
      }

      id = R.id.x_recoding;
      LottieAnimationView xRecoding = ViewBindings.findChildViewById(rootView, id);
      if (xRecoding == null) {
        break missingId;
      }

      id = R.id.x_record_time;
      TextView xRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (xRecordTime == null) {
        break missingId;
      }

      id = R.id.x_stop;
      Button xStop = ViewBindings.findChildViewById(rootView, id);
      if (xStop == null) {
        break missingId;
      }

      id = R.id.x_switch_view;
      ConstraintLayout xSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (xSwitchView == null) {
        break missingId;
      }

      id = R.id.x_video;
      LinearLayout xVideo = ViewBindings.findChildViewById(rootView, id);
      if (xVideo == null) {
        break missingId;
      }

      id = R.id.x_video_btn;
      TextView xVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (xVideoBtn == null) {
        break missingId;
      }

      id = R.id.x_video_img;
      ImageView xVideoImg = ViewBindings.findChildViewById(rootView, id);
      if (xVideoImg == null) {
        break missingId;
      }

      // The cast of the root succeeds only for a ConstraintLayout root. Otherwise
      // ClassCastException is thrown, even though every child was found.
      return new ConnectedWifiLayoutBinding((ConstraintLayout) rootView, imageView7, progressBar,
          stream, videoLayout, xCapturePhoto, xFullscreen, xImage, xRecoding, xRecordTime, xStop,
          xSwitchView, xVideo, xVideoBtn, xVideoImg);
    }
    // id still holds the value set just before the failed lookup. getResourceName maps it to its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
