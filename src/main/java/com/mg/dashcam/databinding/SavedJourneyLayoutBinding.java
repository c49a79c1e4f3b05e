/*
 * Gives typed access to the saved_journey_layout tree, a CardView root with seven TextViews.
 * inflate creates the tree and delegates to bind, which resolves the seven ids in a fixed order
 * and throws on the first absent one. Every field is final and set once in the private
 * constructor, so a binding reflects the views found at bind time; views added or replaced under
 * the root afterwards are not picked up.
 */
package com.mg.dashcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.dashcam.R;

public final class SavedJourneyLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView xCompletedAt;

  @NonNull
  public final TextView xCount;

  @NonNull
  public final TextView xCreatedAt;

  @NonNull
  public final TextView xDescription;

  @NonNull
  public final TextView xDuration;

  @NonNull
  public final TextView xJourneyName;

  @NonNull
  public final TextView xViewMarker;

  private SavedJourneyLayoutBinding(@NonNull CardView rootView, @NonNull TextView xCompletedAt,
      @NonNull TextView xCount, @NonNull TextView xCreatedAt, @NonNull TextView xDescription,
      @NonNull TextView xDuration, @NonNull TextView xJourneyName, @NonNull TextView xViewMarker) {
    this.rootView = rootView;
    this.xCompletedAt = xCompletedAt;
    this.xCount = xCount;
    this.xCreatedAt = xCreatedAt;
    this.xDescription = xDescription;
    this.xDuration = xDuration;
    this.xJourneyName = xJourneyName;
    this.xViewMarker = xViewMarker;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedJourneyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedJourneyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is not attached yet. When attachToParent is
    // true, the next lines add it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.saved_journey_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedJourneyLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.x_completed_at;
      TextView xCompletedAt = ViewBindings.findChildViewById(rootView, id);
      if (xCompletedAt == null) {
        break missingId;
      }

      id = R.id.x_count;
      TextView xCount = ViewBindings.findChildViewById(rootView, id);
      if (xCount == null) {
        break missingId;
      }

      id = R.id.x_created_at;
      TextView xCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (xCreatedAt == null) {
        break missingId;
      }

      id = R.id.x_description;
      TextView xDescription = ViewBindings.findChildViewById(rootView, id);
      if (xDescription == null) {
        break missingId;
      }

      id = R.id.x_duration;
      TextView xDuration = ViewBindings.findChildViewById(rootView, id);
      if (xDuration == null) {
        break missingId;
      }

      id = R.id.x_journey_name;
      TextView xJourneyName = ViewBindings.findChildViewById(rootView, id);
      if (xJourneyName == null) {
        break missingId;
      }

      id = R.id.x_view_marker;
      TextView xViewMarker = ViewBindings.findChildViewById(rootView, id);
      if (xViewMarker == null) {
        break missingId;
      }

      // Casting to CardView means bind must be given the root of this layout, not one of its
      // children.
      return new SavedJourneyLayoutBinding((CardView) rootView, xCompletedAt, xCount, xCreatedAt,
          xDescription, xDuration, xJourneyName, xViewMarker);
    }
    // If, for example, the first six lookups succeed and x_view_marker is absent, id holds
    // R.id.x_view_marker here and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
