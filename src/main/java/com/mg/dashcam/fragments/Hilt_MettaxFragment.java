package com.mg.dashcam.fragments;

import com.mg.dashcam.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/** Base of MettaxFragment: the shared fragment base, injecting MettaxFragment through its fragment component. */
public abstract class Hilt_MettaxFragment extends HiltEntryFragment {
  Hilt_MettaxFragment() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((MettaxFragment_GeneratedInjector) component).injectMettaxFragment(UnsafeCasts.<MettaxFragment>unsafeCast(this));
  }
}
