/*
 * Declares one method that supplies a SavedJourneyFragment's dependencies.
 */
package com.mg.dashcam.journey.fragment;

public interface SavedJourneyFragment_GeneratedInjector {
  void injectSavedJourneyFragment(SavedJourneyFragment savedJourneyFragment);
}
