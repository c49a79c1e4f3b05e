package com.mg.dashcam.journey.location_service;

import com.mg.dashcam.HiltEntryService;

import dagger.hilt.internal.UnsafeCasts;

/** Base of LocationUpService: the shared service base, injecting LocationUpService through its service component. */
public abstract class Hilt_LocationUpService extends HiltEntryService {
  @Override
  protected void inject(Object component) {
    ((LocationUpService_GeneratedInjector) component).injectLocationUpService(UnsafeCasts.<LocationUpService>unsafeCast(this));
  }
}
