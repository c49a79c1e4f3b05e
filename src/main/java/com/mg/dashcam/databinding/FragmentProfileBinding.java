/*
 * Holds typed references to every required view of the fragment_profile layout, covering name,
 * picture, version and help entries as well as both a login and a logout button. inflate builds
 * the tree from that layout resource, attaches it to a parent only if asked, and passes the root
 * to bind. bind looks up thirteen children by id in a fixed order and builds the holder only when
 * all are found; otherwise it throws with the resource name of the first missing id. The root
 * given to bind must be a ConstraintLayout, and the binding's final fields are fixed once it is
 * constructed.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mg.dashcam.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Layout root, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ConstraintLayout loginDetails;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final ConstraintLayout xHelp;

  /**
   * xLogin and xLogout are both required, so the layout must always contain both buttons; showing
   * only one at a time has to be done through visibility, not by leaving one out.
   */
  @NonNull
  public final Button xLogin;

  @NonNull
  public final Button xLogout;

  @NonNull
  public final TextView xName;

  @NonNull
  public final ShapeableImageView xProfileImage;

  @NonNull
  public final ImageView xUpdateProfile;

  @NonNull
  public final TextView xVersion;

  /**
   * xVersionl is a ConstraintLayout, separate from the xVersion TextView; both must be present.
   */
  @NonNull
  public final ConstraintLayout xVersionl;

  /**
   * Private so that the only route to an instance is bind, after all lookups succeed.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView10,
      @NonNull ImageView imageView17, @NonNull ConstraintLayout loginDetails,
      @NonNull TextView textView22, @NonNull ConstraintLayout xHelp, @NonNull Button xLogin,
      @NonNull Button xLogout, @NonNull TextView xName, @NonNull ShapeableImageView xProfileImage,
      @NonNull ImageView xUpdateProfile, @NonNull TextView xVersion,
      @NonNull ConstraintLayout xVersionl) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageView10 = imageView10;
    this.imageView17 = imageView17;
    this.loginDetails = loginDetails;
    this.textView22 = textView22;
    this.xHelp = xHelp;
    this.xLogin = xLogin;
    this.xLogout = xLogout;
    this.xName = xName;
    this.xProfileImage = xProfileImage;
    this.xUpdateProfile = xUpdateProfile;
    this.xVersion = xVersion;
    this.xVersionl = xVersionl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that it returns the layout's own root rather than the
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the view that was
    // missing; the first missing view in this order is the one reported.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.login_details;
      ConstraintLayout loginDetails = ViewBindings.findChildViewById(rootView, id);
      if (loginDetails == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.x_help;
      ConstraintLayout xHelp = ViewBindings.findChildViewById(rootView, id);
      if (xHelp == null) {
        break missingId;
      }

      id = R.id.x_login;
      Button xLogin = ViewBindings.findChildViewById(rootView, id);
      if (xLogin == null) {
        break missingId;
      }

      id = R.id.x_logout;
      Button xLogout = ViewBindings.findChildViewById(rootView, id);
      if (xLogout == null) {
        break missingId;
      }

      id = R.id.x_name;
      TextView xName = ViewBindings.findChildViewById(rootView, id);
      if (xName == null) {
        break missingId;
      }

      id = R.id.x_profile_image;
      ShapeableImageView xProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (xProfileImage == null) {
        break missingId;
      }

      id = R.id.x_update_profile;
      ImageView xUpdateProfile = ViewBindings.findChildViewById(rootView, id);
      if (xUpdateProfile == null) {
        break missingId;
      }

      id = R.id.x_version;
      TextView xVersion = ViewBindings.findChildViewById(rootView, id);
      if (xVersion == null) {
        break missingId;
      }

      id = R.id.x_versionl;
      ConstraintLayout xVersionl = ViewBindings.findChildViewById(rootView, id);
      if (xVersionl == null) {
        break missingId;
      }

      // Only reached when all thirteen views were found; the cast throws if rootView is not a
      // ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, constraintLayout, imageView10,
          imageView17, loginDetails, textView22, xHelp, xLogin, xLogout, xName, xProfileImage,
          xUpdateProfile, xVersion, xVersionl);
    }
    // Resolves the id into a package:type/entry name, such as com.mg.dashcam:id/x_login, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
