package com.mg.dashcam.journey.fragment;

import com.mg.dashcam.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/** Base of SavedJourneyFragment: the shared fragment base, injecting SavedJourneyFragment through its fragment component. */
public abstract class Hilt_SavedJourneyFragment extends HiltEntryFragment {
  Hilt_SavedJourneyFragment() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((SavedJourneyFragment_GeneratedInjector) component).injectSavedJourneyFragment(UnsafeCasts.<SavedJourneyFragment>unsafeCast(this));
  }
}
