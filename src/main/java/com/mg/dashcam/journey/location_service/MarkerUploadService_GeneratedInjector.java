/*
 * Declares one method that supplies a MarkerUploadService's dependencies.
 */
package com.mg.dashcam.journey.location_service;

public interface MarkerUploadService_GeneratedInjector {
  void injectMarkerUploadService(MarkerUploadService markerUploadService);
}
