package com.mg.dashcam.fragments;

import com.mg.dashcam.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/** Base of DVRFragment: the shared fragment base, injecting DVRFragment through its fragment component. */
public abstract class Hilt_DVRFragment extends HiltEntryFragment {
  Hilt_DVRFragment() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((DVRFragment_GeneratedInjector) component).injectDVRFragment(UnsafeCasts.<DVRFragment>unsafeCast(this));
  }
}
