/*
 * Binds the activity_files_vlc_player layout: a FrameLayout root holding a play/pause image
 * button, a time text view, a linear container, an overlay frame and a GLSurfaceView. inflate
 * produces the tree and passes the root to bind, which checks the five IDs in order. It creates
 * the binding only when all are present; otherwise it throws a NullPointerException naming the
 * first absent ID.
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

public final class ActivityFilesVlcPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton imgbtnPlaypause;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayout vlcContainer;

  @NonNull
  public final FrameLayout vlcOverlay;

  /**
   * The view with ID vlc_surface must be a GLSurfaceView or a subclass, or the assignment from
   * findChildViewById in bind fails with ClassCastException.
   */
  @NonNull
  public final GLSurfaceView vlcSurface;

  private ActivityFilesVlcPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton imgbtnPlaypause, @NonNull TextView tvTime,
      @NonNull LinearLayout vlcContainer, @NonNull FrameLayout vlcOverlay,
      @NonNull GLSurfaceView vlcSurface) {
    this.rootView = rootView;
    this.imgbtnPlaypause = imgbtnPlaypause;
    this.tvTime = tvTime;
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
  public static ActivityFilesVlcPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilesVlcPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_files_vlc_player, parent, false);
    // With attachToParent true, parent must be non-null here, since the inflater was told not to
    // attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilesVlcPlayerBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the error path can name it.
    int id;
    missingId: {
      id = R.id.imgbtn_playpause;
      ImageButton imgbtnPlaypause = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnPlaypause == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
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

      // Last check: reaching the return below means all five views were found.
      id = R.id.vlc_surface;
      GLSurfaceView vlcSurface = ViewBindings.findChildViewById(rootView, id);
      if (vlcSurface == null) {
        break missingId;
      }

      return new ActivityFilesVlcPlayerBinding((FrameLayout) rootView, imgbtnPlaypause, tvTime,
          vlcContainer, vlcOverlay, vlcSurface);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
