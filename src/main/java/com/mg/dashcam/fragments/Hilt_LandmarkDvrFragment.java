package com.mg.dashcam.fragments;

import com.mg.dashcam.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/** Base of LandmarkDvrFragment: the shared fragment base, injecting LandmarkDvrFragment through its fragment component. */
public abstract class Hilt_LandmarkDvrFragment extends HiltEntryFragment {
  Hilt_LandmarkDvrFragment() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((LandmarkDvrFragment_GeneratedInjector) component).injectLandmarkDvrFragment(UnsafeCasts.<LandmarkDvrFragment>unsafeCast(this));
  }
}
