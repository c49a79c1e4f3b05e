package com.mg.dashcam.fragments;

import com.mg.dashcam.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/** Base of AddDeviceFragment: the shared fragment base, injecting AddDeviceFragment through its fragment component. */
public abstract class Hilt_AddDeviceFragment extends HiltEntryFragment {
  Hilt_AddDeviceFragment() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((AddDeviceFragment_GeneratedInjector) component).injectAddDeviceFragment(UnsafeCasts.<AddDeviceFragment>unsafeCast(this));
  }
}
