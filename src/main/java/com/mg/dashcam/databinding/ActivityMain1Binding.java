/*
 * Binds the activity_main1 layout to typed references for a connect button and a version label;
 * its LinearLayout root is also exposed as the fragmentGpcam field. inflate builds the tree and
 * passes its root to bind, which checks the two child IDs and only then constructs the object.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.dashcam.R;

public final class ActivityMain1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentGpcam;

  @NonNull
  public final ImageButton imgbtnConnect;

  @NonNull
  public final TextView tvVersion;

  private ActivityMain1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentGpcam, @NonNull ImageButton imgbtnConnect,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.fragmentGpcam = fragmentGpcam;
    this.imgbtnConnect = imgbtnConnect;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below when requested and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain1Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // This view is the root itself, so it needs no lookup and no missing check; fragmentGpcam
      // and getRoot() return the same object.
      LinearLayout fragmentGpcam = (LinearLayout) rootView;

      id = R.id.imgbtn_connect;
      ImageButton imgbtnConnect = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnConnect == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityMain1Binding((LinearLayout) rootView, fragmentGpcam, imgbtnConnect,
          tvVersion);
    }
    // id holds whichever of imgbtn_connect or tv_version failed first, because each is assigned
    // just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
