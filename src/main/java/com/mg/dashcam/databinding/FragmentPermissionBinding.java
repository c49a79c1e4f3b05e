/*
 * Binds the permission layout, a ConstraintLayout holding a MaterialButton and a WebView, to typed
 * final fields. inflate builds the tree and delegates to bind. bind looks both children up in a
 * fixed order and only then calls the private constructor, so every instance holds non-null views.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mg.dashcam.R;

public final class FragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton xAllowPermission;

  @NonNull
  public final WebView xWebView;

  private FragmentPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton xAllowPermission, @NonNull WebView xWebView) {
    this.rootView = rootView;
    this.xAllowPermission = xAllowPermission;
    this.xWebView = xWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only lends its layout parameters; the root is added further down, and that step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.x_allow_permission;
      MaterialButton xAllowPermission = ViewBindings.findChildViewById(rootView, id);
      if (xAllowPermission == null) {
        break missingId;
      }

      id = R.id.x_webView;
      WebView xWebView = ViewBindings.findChildViewById(rootView, id);
      if (xWebView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException even when both children were found.
      return new FragmentPermissionBinding((ConstraintLayout) rootView, xAllowPermission, xWebView);
    }
    // This point is reached only through a break, so id names the first lookup that failed. If the
    // button is missing, the WebView is never searched for, and the message carries the button's
    // resource name in package:id/x_allow_permission form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
