package com.mg.dashcam.fragments;

import com.mg.dashcam.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/** Base of LandmarkSettingsFragment: the shared fragment base, injecting LandmarkSettingsFragment through its fragment component. */
public abstract class Hilt_LandmarkSettingsFragment extends HiltEntryFragment {
  Hilt_LandmarkSettingsFragment() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((LandmarkSettingsFragment_GeneratedInjector) component).injectLandmarkSettingsFragment(UnsafeCasts.<LandmarkSettingsFragment>unsafeCast(this));
  }
}
