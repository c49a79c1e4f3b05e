/*
 * Declares one method that supplies a LocationUpService's dependencies.
 */
package com.mg.dashcam.journey.location_service;

public interface LocationUpService_GeneratedInjector {
  void injectLocationUpService(LocationUpService locationUpService);
}
