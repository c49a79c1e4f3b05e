/*
 * Gives final, typed references to the 13 named views of the fragment_instruction layout, whose
 * top view is a ScrollView. inflate creates the tree, attaches it to a parent if asked, and passes
 * the root to bind. bind looks up each view by id in a fixed order and builds the binding only
 * when all of them are found. The first missing id ends the lookups and is reported in a
 * NullPointerException.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.dashcam.R;

public final class FragmentInstructionBinding implements ViewBinding {
  /**
   * Top view of the layout. It is exposed only through getRoot, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final TextView contactDetails;

  @NonNull
  public final ConstraintLayout faq;

  @NonNull
  public final TextView headerContactUs;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ConstraintLayout xInstallationGuide;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after all 13
   * lookups have succeeded.
   */
  private FragmentInstructionBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout constraintLayout6, @NonNull TextView contactDetails,
      @NonNull ConstraintLayout faq, @NonNull TextView headerContactUs, @NonNull ImageView icon1,
      @NonNull ImageView imageView10, @NonNull ImageView imageView2, @NonNull TextView textView10,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull ConstraintLayout xInstallationGuide) {
    this.rootView = rootView;
    this.constraintLayout6 = constraintLayout6;
    this.contactDetails = contactDetails;
    this.faq = faq;
    this.headerContactUs = headerContactUs;
    this.icon1 = icon1;
    this.imageView10 = imageView10;
    this.imageView2 = imageView2;
    this.textView10 = textView10;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.xInstallationGuide = xInstallationGuide;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller is responsible for adding the returned root to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting LayoutParams; attaching stays
    // false here and is done separately below.
    View root = inflater.inflate(R.layout.fragment_instruction, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstructionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checks follow the order below, not numeric order. For example, textView10 is checked
      // before textView6, so if both are absent the message names textView10.
      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.contact_details;
      TextView contactDetails = ViewBindings.findChildViewById(rootView, id);
      if (contactDetails == null) {
        break missingId;
      }

      id = R.id.faq;
      ConstraintLayout faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.header_contact_us;
      TextView headerContactUs = ViewBindings.findChildViewById(rootView, id);
      if (headerContactUs == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.x_installation_guide;
      ConstraintLayout xInstallationGuide = ViewBindings.findChildViewById(rootView, id);
      if (xInstallationGuide == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ScrollView. Any other root fails with
      // ClassCastException after all lookups have passed.
      return new FragmentInstructionBinding((ScrollView) rootView, constraintLayout6, contactDetails,
          faq, headerContactUs, icon1, imageView10, imageView2, textView10, textView6, textView7,
          textView8, textView9, xInstallationGuide);
    }
    // id holds the lookup that broke out of the block, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
