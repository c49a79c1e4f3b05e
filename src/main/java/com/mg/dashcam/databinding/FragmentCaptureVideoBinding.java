/*
 * Holds the views of the fragment_capture_video layout: a MaterialButton, a TextView, a
 * LinearProgressIndicator and a libVLC VLCVideoLayout under a ConstraintLayout root. inflate turns
 * the layout resource into a view tree and passes its root to bind. bind looks up the four ids in
 * order and throws NullPointerException naming the first one not found. Only a fully resolved tree
 * reaches the private constructor, so the public fields are set once and are never null.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mg.dashcam.R;

import org.videolan.libvlc.util.VLCVideoLayout;

public final class FragmentCaptureVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton xGallery;

  @NonNull
  public final TextView xPercentText;

  @NonNull
  public final LinearProgressIndicator xProgress;

  /**
   * The VLCVideoLayout is held like any other view; this class only finds it and does no playback
   * setup.
   */
  @NonNull
  public final VLCVideoLayout xVlc;

  private FragmentCaptureVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton xGallery, @NonNull TextView xPercentText,
      @NonNull LinearProgressIndicator xProgress, @NonNull VLCVideoLayout xVlc) {
    this.rootView = rootView;
    this.xGallery = xGallery;
    this.xPercentText = xPercentText;
    this.xProgress = xProgress;
    this.xVlc = xVlc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the root stays detached. addView attaches it only when
    // the flag is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_capture_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureVideoBinding bind(@NonNull View rootView) {
    int id;
    // With x_vlc missing, the first three lookups succeed and the break leaves id equal to
    // R.id.x_vlc, which the message then names.
    missingId: {
      id = R.id.x_gallery;
      MaterialButton xGallery = ViewBindings.findChildViewById(rootView, id);
      if (xGallery == null) {
        break missingId;
      }

      id = R.id.x_percent_text;
      TextView xPercentText = ViewBindings.findChildViewById(rootView, id);
      if (xPercentText == null) {
        break missingId;
      }

      id = R.id.x_progress;
      LinearProgressIndicator xProgress = ViewBindings.findChildViewById(rootView, id);
      if (xProgress == null) {
        break missingId;
      }

      id = R.id.x_vlc;
      VLCVideoLayout xVlc = ViewBindings.findChildViewById(rootView, id);
      if (xVlc == null) {
        break missingId;
      }

      return new FragmentCaptureVideoBinding((ConstraintLayout) rootView, xGallery, xPercentText,
          xProgress, xVlc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
