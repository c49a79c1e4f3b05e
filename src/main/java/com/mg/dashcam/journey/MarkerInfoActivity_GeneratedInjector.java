package com.mg.dashcam.journey;

/**
 * Entry point through which a MarkerInfoActivity receives its injection.
 */
public interface MarkerInfoActivity_GeneratedInjector {
  void injectMarkerInfoActivity(MarkerInfoActivity markerInfoActivity);
}
