/*
 * Declares one method that supplies a MarkersFragment's dependencies.
 */
package com.mg.dashcam.journey.fragment;

public interface MarkersFragment_GeneratedInjector {
  void injectMarkersFragment(MarkersFragment markersFragment);
}
