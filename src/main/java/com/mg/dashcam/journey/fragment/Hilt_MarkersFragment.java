package com.mg.dashcam.journey.fragment;

import com.mg.dashcam.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/** Base of MarkersFragment: the shared fragment base, injecting MarkersFragment through its fragment component. */
public abstract class Hilt_MarkersFragment extends HiltEntryFragment {
  Hilt_MarkersFragment() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((MarkersFragment_GeneratedInjector) component).injectMarkersFragment(UnsafeCasts.<MarkersFragment>unsafeCast(this));
  }
}
