/*
 * Binds the fragment_followers layout to typed references: its root ConstraintLayout and nine
 * child views, among them a floating action button, two MaterialButtons, a RecyclerView, a
 * SwipeRefreshLayout and an empty-state group. Both inflate overloads end in bind, and bind can
 * also take a tree that is already inflated. bind looks up every child by id and builds the
 * instance only once all of them are found, so a returned binding never holds a null view. If any
 * view is absent, bind throws instead.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.material.button.MaterialButton;
import com.mg.dashcam.R;

public final class FragmentFollowersBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addFollowers;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTextDesc;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final MaterialButton xDropMarker;

  @NonNull
  public final RecyclerView xRecyclerView;

  @NonNull
  public final MaterialButton xStartJourney;

  @NonNull
  public final SwipeRefreshLayout xSwipeRefresh;

  /**
   * Private so instances come only from bind, after it has checked every argument for null.
   */
  private FragmentFollowersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addFollowers, @NonNull ConstraintLayout emptyLayout,
      @NonNull TextView emptyText, @NonNull TextView emptyTextDesc, @NonNull ImageView imageView15,
      @NonNull MaterialButton xDropMarker, @NonNull RecyclerView xRecyclerView,
      @NonNull MaterialButton xStartJourney, @NonNull SwipeRefreshLayout xSwipeRefresh) {
    this.rootView = rootView;
    this.addFollowers = addFollowers;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.emptyTextDesc = emptyTextDesc;
    this.imageView15 = imageView15;
    this.xDropMarker = xDropMarker;
    this.xRecyclerView = xRecyclerView;
    this.xStartJourney = xStartJourney;
    this.xSwipeRefresh = xSwipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * unattached.
   */
  @NonNull
  public static FragmentFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the return value the layout's own root rather than parent, which the
    // cast in bind needs. A non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_followers, parent, false);
    // A true attachToParent needs a non-null parent, because the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the first is reported.
      // For example, if empty_text and x_recycler_view are both missing, empty_text is named.
      id = R.id.add_followers;
      FloatingActionButton addFollowers = ViewBindings.findChildViewById(rootView, id);
      if (addFollowers == null) {
        break missingId;
      }

      id = R.id.empty_layout;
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

      id = R.id.x_drop_marker;
      MaterialButton xDropMarker = ViewBindings.findChildViewById(rootView, id);
      if (xDropMarker == null) {
        break missingId;
      }

      id = R.id.x_recycler_view;
      RecyclerView xRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (xRecyclerView == null) {
        break missingId;
      }

      id = R.id.x_start_journey;
      MaterialButton xStartJourney = ViewBindings.findChildViewById(rootView, id);
      if (xStartJourney == null) {
        break missingId;
      }

      id = R.id.x_swipe_refresh;
      SwipeRefreshLayout xSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (xSwipeRefresh == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentFollowersBinding((ConstraintLayout) rootView, addFollowers, emptyLayout,
          emptyText, emptyTextDesc, imageView15, xDropMarker, xRecyclerView, xStartJourney,
          xSwipeRefresh);
    }
    // id still holds the id from the lookup that failed, and its resource name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
