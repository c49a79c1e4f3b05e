/*
 * Declares the hook that gives a MarkerActivity instance its injected fields.
 */
package com.mg.dashcam.journey;

public interface MarkerActivity_GeneratedInjector {
  void injectMarkerActivity(MarkerActivity markerActivity);
}
