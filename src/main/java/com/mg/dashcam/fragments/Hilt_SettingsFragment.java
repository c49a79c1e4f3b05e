package com.mg.dashcam.fragments;

import com.mg.dashcam.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/** Base of SettingsFragment: the shared fragment base, injecting SettingsFragment through its fragment component. */
public abstract class Hilt_SettingsFragment extends HiltEntryFragment {
  Hilt_SettingsFragment() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((SettingsFragment_GeneratedInjector) component).injectSettingsFragment(UnsafeCasts.<SettingsFragment>unsafeCast(this));
  }
}
