package com.mg.dashcam.fragments;

import com.mg.dashcam.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/** Base of GalleryMettaX: the shared fragment base, injecting GalleryMettaX through its fragment component. */
public abstract class Hilt_GalleryMettaX extends HiltEntryFragment {
  Hilt_GalleryMettaX() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((GalleryMettaX_GeneratedInjector) component).injectGalleryMettaX(UnsafeCasts.<GalleryMettaX>unsafeCast(this));
  }
}
