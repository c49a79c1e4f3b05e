/*
 * Holds typed references to every required view of the fragment_preview_video_metta_x layout.
 * inflate builds the tree from that layout resource, optionally attaches it to a parent, and
 * passes the root to bind, which looks up sixteen children by id in a fixed order. Only when all
 * of them are found does bind build the holder; the first missing one ends the lookups and
 * produces an exception naming its resource id. The root passed to bind must be a
 * ConstraintLayout, and the final fields never change once the binding exists. Several of its ids
 * are shared with FragmentPreviewVideoBinding but bound to different view types here.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mg.dashcam.R;

import org.videolan.libvlc.util.VLCVideoLayout;

public final class FragmentPreviewVideoMettaXBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; not exposed as a public field like the child views are.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final PlayerView insideView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final VLCVideoLayout videoLayout;

  /**
   * xDelete is a LinearLayout while xDeleteLayout is a separate ConstraintLayout; both are
   * required, so neither can be dropped from the layout without bind failing.
   */
  @NonNull
  public final LinearLayout xDelete;

  @NonNull
  public final ConstraintLayout xDeleteLayout;

  /**
   * Here xDownload, xInfo and xShare are LinearLayout containers, whereas in
   * FragmentPreviewVideoBinding the same ids are bound as a MaterialButton and ImageViews; code
   * shared between the two screens cannot assume one view type for these ids.
   */
  @NonNull
  public final LinearLayout xDownload;

  @NonNull
  public final ImageView xFullscreen;

  @NonNull
  public final LinearLayout xInfo;

  @NonNull
  public final LinearProgressIndicator xProgress;

  @NonNull
  public final LinearLayout xShare;

  /**
   * Private so instances are created only by bind, which calls this only after all sixteen views
   * have been found.
   */
  private FragmentPreviewVideoMettaXBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull PlayerView insideView, @NonNull SeekBar seekBar, @NonNull TextView textView16,
      @NonNull TextView textView18, @NonNull TextView textView19,
      @NonNull VLCVideoLayout videoLayout, @NonNull LinearLayout xDelete,
      @NonNull ConstraintLayout xDeleteLayout, @NonNull LinearLayout xDownload,
      @NonNull ImageView xFullscreen, @NonNull LinearLayout xInfo,
      @NonNull LinearProgressIndicator xProgress, @NonNull LinearLayout xShare) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.insideView = insideView;
    this.seekBar = seekBar;
    this.textView16 = textView16;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.videoLayout = videoLayout;
    this.xDelete = xDelete;
    this.xDeleteLayout = xDeleteLayout;
    this.xDownload = xDownload;
    this.xFullscreen = xFullscreen;
    this.xInfo = xInfo;
    this.xProgress = xProgress;
    this.xShare = xShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewVideoMettaXBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the returned root has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewVideoMettaXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the layout's own root instead
    // of the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_preview_video_metta_x, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewVideoMettaXBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is assigned before each lookup so that, on break, it still holds the id that was not
    // found; the lookup order decides which missing view gets reported when several are absent.
    missingId: {
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.insideView;
      PlayerView insideView = ViewBindings.findChildViewById(rootView, id);
      if (insideView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      VLCVideoLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.x_delete;
      LinearLayout xDelete = ViewBindings.findChildViewById(rootView, id);
      if (xDelete == null) {
        break missingId;
      }

      id = R.id.x_delete_layout;
      ConstraintLayout xDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (xDeleteLayout == null) {
        break missingId;
      }

      id = R.id.x_download;
      LinearLayout xDownload = ViewBindings.findChildViewById(rootView, id);
      if (xDownload == null) {
        break missingId;
      }

      id = R.id.x_fullscreen;
      ImageView xFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (xFullscreen == null) {
        break missingId;
      }

      id = R.id.x_info;
      LinearLayout xInfo = ViewBindings.findChildViewById(rootView, id);
      if (xInfo == null) {
        break missingId;
      }

      id = R.id.x_progress;
      LinearProgressIndicator xProgress = ViewBindings.findChildViewById(rootView, id);
      if (xProgress == null) {
        break missingId;
      }

      id = R.id.x_share;
      LinearLayout xShare = ViewBindings.findChildViewById(rootView, id);
      if (xShare == null) {
        break missingId;
      }

      // Runs only after every lookup has succeeded; the cast throws a ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentPreviewVideoMettaXBinding((ConstraintLayout) rootView, imageView4,
          imageView5, imageView6, insideView, seekBar, textView16, textView18, textView19,
          videoLayout, xDelete, xDeleteLayout, xDownload, xFullscreen, xInfo, xProgress, xShare);
    }
    // getResourceName yields a readable package:type/entry name, such as
    // com.mg.dashcam:id/x_share, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
