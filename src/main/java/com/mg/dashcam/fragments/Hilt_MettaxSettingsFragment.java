package com.mg.dashcam.fragments;

import com.mg.dashcam.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/** Base of MettaxSettingsFragment: the shared fragment base, injecting MettaxSettingsFragment through its fragment component. */
public abstract class Hilt_MettaxSettingsFragment extends HiltEntryFragment {
  Hilt_MettaxSettingsFragment() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((MettaxSettingsFragment_GeneratedInjector) component).injectMettaxSettingsFragment(UnsafeCasts.<MettaxSettingsFragment>unsafeCast(this));
  }
}
