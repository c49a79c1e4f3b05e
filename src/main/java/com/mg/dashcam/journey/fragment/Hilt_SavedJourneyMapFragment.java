package com.mg.dashcam.journey.fragment;

import com.mg.dashcam.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/** Base of SavedJourneyMapFragment: the shared fragment base, injecting SavedJourneyMapFragment through its fragment component. */
public abstract class Hilt_SavedJourneyMapFragment extends HiltEntryFragment {
  Hilt_SavedJourneyMapFragment() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((SavedJourneyMapFragment_GeneratedInjector) component).injectSavedJourneyMapFragment(UnsafeCasts.<SavedJourneyMapFragment>unsafeCast(this));
  }
}
