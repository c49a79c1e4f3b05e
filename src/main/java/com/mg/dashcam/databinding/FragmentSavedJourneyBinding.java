/*
 * Gives typed access to five child views of the fragment_saved_journey layout and to its
 * ConstraintLayout root. inflate builds the layout and hands its root to bind, and bind can also
 * be called on a view already inflated from that layout. bind finds each child by id in a fixed
 * order and builds the object only when every one is found; otherwise it throws, naming the first
 * missing id. Nothing else is stored, so the references reflect the view tree at bind time.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.dashcam.R;

public final class FragmentSavedJourneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTextDesc;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final RecyclerView xRecyclerView;

  private FragmentSavedJourneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull TextView emptyText,
      @NonNull TextView emptyTextDesc, @NonNull ImageView imageView15,
      @NonNull RecyclerView xRecyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.emptyTextDesc = emptyTextDesc;
    this.imageView15 = imageView15;
    this.xRecyclerView = xRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without any container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. When it is true, the root is added by addView,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_saved_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedJourneyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.empty_layout;
      // findChildViewById searches each child subtree of the root in turn, not the root itself. It
      // yields null when the root is not a ViewGroup, and then empty_layout is reported as
      // missing.
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_text_desc;
      TextView emptyTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextDesc == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.x_recycler_view;
      RecyclerView xRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (xRecyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new FragmentSavedJourneyBinding((ConstraintLayout) rootView, emptyLayout, emptyText,
          emptyTextDesc, imageView15, xRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
