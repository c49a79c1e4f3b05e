package com.mg.dashcam.fragments;

import com.mg.dashcam.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/** Base of GalleryFragment: the shared fragment base, injecting GalleryFragment through its fragment component. */
public abstract class Hilt_GalleryFragment extends HiltEntryFragment {
  Hilt_GalleryFragment() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((GalleryFragment_GeneratedInjector) component).injectGalleryFragment(UnsafeCasts.<GalleryFragment>unsafeCast(this));
  }
}
