package com.mg.dashcam.fragments;

import com.mg.dashcam.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/** Base of MemoriesFragment: the shared fragment base, injecting MemoriesFragment through its fragment component. */
public abstract class Hilt_MemoriesFragment extends HiltEntryFragment {
  Hilt_MemoriesFragment() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((MemoriesFragment_GeneratedInjector) component).injectMemoriesFragment(UnsafeCasts.<MemoriesFragment>unsafeCast(this));
  }
}
