package com.mg.dashcam.journey.location_service;

import com.mg.dashcam.HiltEntryService;

import dagger.hilt.internal.UnsafeCasts;

/** Base of MarkerUploadService: the shared service base, injecting MarkerUploadService through its service component. */
public abstract class Hilt_MarkerUploadService extends HiltEntryService {
  @Override
  protected void inject(Object component) {
    ((MarkerUploadService_GeneratedInjector) component).injectMarkerUploadService(UnsafeCasts.<MarkerUploadService>unsafeCast(this));
  }
}
