/*
 * Declares one method that supplies a SavedJourneyMapFragment's dependencies.
 */
package com.mg.dashcam.journey.fragment;

public interface SavedJourneyMapFragment_GeneratedInjector {
  void injectSavedJourneyMapFragment(SavedJourneyMapFragment savedJourneyMapFragment);
}
