/*
 * Holds typed references to the playback screen of activity_main_vlc_player: a GLSurfaceView, a
 * LinearLayout container, a FrameLayout overlay, control buttons, status indicators and two text
 * labels. inflate builds the view tree and passes its root to bind. bind looks up all sixteen
 * child views by ID in a fixed order and constructs the object only when none is missing;
 * otherwise it throws, naming the first absent ID. The public fields are final, so a binding keeps
 * pointing at the same views, and re-inflating yields a new binding.
 */
package com.mg.dashcam.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.dashcam.R;

public final class ActivityMainVlcPlayerBinding implements ViewBinding {
  /**
   * The FrameLayout at the top of the tree. It is a different view from vlcOverlay, which is found
   * among the root's descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton imgbtnAudio;

  @NonNull
  public final ImageButton imgbtnDisconnect;

  @NonNull
  public final ImageButton imgbtnFile;

  @NonNull
  public final ImageButton imgbtnMenu;

  @NonNull
  public final ImageButton imgbtnMode;

  @NonNull
  public final ImageButton imgbtnPIP;

  @NonNull
  public final ImageButton imgbtnRecordorcapture;

  /**
   * Declared as ImageButton like the action buttons, so bind needs the layout to use that type for
   * each imgview_ ID; any other view type fails the assignment with ClassCastException.
   */
  @NonNull
  public final ImageButton imgviewAudioStatus;

  @NonNull
  public final ImageButton imgviewBatteryStatus;

  @NonNull
  public final ImageButton imgviewMultiShotStatus;

  @NonNull
  public final ImageButton imgviewRecordStatus;

  @NonNull
  public final TextView tvResStatus;

  @NonNull
  public final TextView tvTimeRemain;

  @NonNull
  public final LinearLayout vlcContainer;

  @NonNull
  public final FrameLayout vlcOverlay;

  /**
   * The binding only holds this surface; configuring its renderer is not done here.
   */
  @NonNull
  public final GLSurfaceView vlcSurface;

  /**
   * Private, so only bind calls it, after all sixteen lookups have succeeded, which means each
   * field is non-null.
   */
  private ActivityMainVlcPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton imgbtnAudio, @NonNull ImageButton imgbtnDisconnect,
      @NonNull ImageButton imgbtnFile, @NonNull ImageButton imgbtnMenu,
      @NonNull ImageButton imgbtnMode, @NonNull ImageButton imgbtnPIP,
      @NonNull ImageButton imgbtnRecordorcapture, @NonNull ImageButton imgviewAudioStatus,
      @NonNull ImageButton imgviewBatteryStatus, @NonNull ImageButton imgviewMultiShotStatus,
      @NonNull ImageButton imgviewRecordStatus, @NonNull TextView tvResStatus,
      @NonNull TextView tvTimeRemain, @NonNull LinearLayout vlcContainer,
      @NonNull FrameLayout vlcOverlay, @NonNull GLSurfaceView vlcSurface) {
    this.rootView = rootView;
    this.imgbtnAudio = imgbtnAudio;
    this.imgbtnDisconnect = imgbtnDisconnect;
    this.imgbtnFile = imgbtnFile;
    this.imgbtnMenu = imgbtnMenu;
    this.imgbtnMode = imgbtnMode;
    this.imgbtnPIP = imgbtnPIP;
    this.imgbtnRecordorcapture = imgbtnRecordorcapture;
    this.imgviewAudioStatus = imgviewAudioStatus;
    this.imgviewBatteryStatus = imgviewBatteryStatus;
    this.imgviewMultiShotStatus = imgviewMultiShotStatus;
    this.imgviewRecordStatus = imgviewRecordStatus;
    this.tvResStatus = tvResStatus;
    this.tvTimeRemain = tvTimeRemain;
    this.vlcContainer = vlcContainer;
    this.vlcOverlay = vlcOverlay;
    this.vlcSurface = vlcSurface;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainVlcPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must place getRoot() in a window or parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainVlcPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below, so root is the layout's own
    // FrameLayout, which bind then casts.
    View root = inflater.inflate(R.layout.activity_main_vlc_player, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainVlcPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the view that failed and
    // skips the later lookups. If imgbtn_mode and vlc_surface are both absent, only imgbtn_mode is
    // reported.
    missingId: {
      id = R.id.imgbtn_audio;
      ImageButton imgbtnAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnAudio == null) {
        break missingId;
      }

      id = R.id.imgbtn_disconnect;
      ImageButton imgbtnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnDisconnect == null) {
        break missingId;
      }

      id = R.id.imgbtn_file;
      ImageButton imgbtnFile = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnFile == null) {
        break missingId;
      }

      id = R.id.imgbtn_menu;
      ImageButton imgbtnMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnMenu == null) {
        break missingId;
      }

      id = R.id.imgbtn_mode;
      ImageButton imgbtnMode = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnMode == null) {
        break missingId;
      }

      id = R.id.imgbtn_PIP;
      ImageButton imgbtnPIP = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnPIP == null) {
        break missingId;
      }

      id = R.id.imgbtn_recordorcapture;
      ImageButton imgbtnRecordorcapture = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRecordorcapture == null) {
        break missingId;
      }

      id = R.id.imgview_audio_status;
      ImageButton imgviewAudioStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgviewAudioStatus == null) {
        break missingId;
      }

      id = R.id.imgview_battery_status;
      ImageButton imgviewBatteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgviewBatteryStatus == null) {
        break missingId;
      }

      id = R.id.imgview_multi_shot_status;
      ImageButton imgviewMultiShotStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgviewMultiShotStatus == null) {
        break missingId;
      }

      id = R.id.imgview_record_status;
      ImageButton imgviewRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgviewRecordStatus == null) {
        break missingId;
      }

      id = R.id.tv_res_status;
      TextView tvResStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvResStatus == null) {
        break missingId;
      }

      id = R.id.tv_time_remain;
      TextView tvTimeRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRemain == null) {
        break missingId;
      }

      id = R.id.vlc_container;
      LinearLayout vlcContainer = ViewBindings.findChildViewById(rootView, id);
      if (vlcContainer == null) {
        break missingId;
      }

      id = R.id.vlc_overlay;
      FrameLayout vlcOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vlcOverlay == null) {
        break missingId;
      }

      id = R.id.vlc_surface;
      GLSurfaceView vlcSurface = ViewBindings.findChildViewById(rootView, id);
      if (vlcSurface == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The cast assumes the layout root
      // is a FrameLayout.
      return new ActivityMainVlcPlayerBinding((FrameLayout) rootView, imgbtnAudio,
          imgbtnDisconnect, imgbtnFile, imgbtnMenu, imgbtnMode, imgbtnPIP, imgbtnRecordorcapture,
          imgviewAudioStatus, imgviewBatteryStatus, imgviewMultiShotStatus, imgviewRecordStatus,
          tvResStatus, tvTimeRemain, vlcContainer, vlcOverlay, vlcSurface);
    }
    // Turns the numeric ID into its resource name so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
