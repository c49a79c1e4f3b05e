package com.mg.dashcam.fragments;

import com.mg.dashcam.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/** Base of ProfileFragment: the shared fragment base, injecting ProfileFragment through its fragment component. */
public abstract class Hilt_ProfileFragment extends HiltEntryFragment {
  Hilt_ProfileFragment() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((ProfileFragment_GeneratedInjector) component).injectProfileFragment(UnsafeCasts.<ProfileFragment>unsafeCast(this));
  }
}
