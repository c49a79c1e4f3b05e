/*
 * Declares the hook that gives a JourneyActivity instance its injected fields.
 */
package com.mg.dashcam.journey;

public interface JourneyActivity_GeneratedInjector {
  void injectJourneyActivity(JourneyActivity journeyActivity);
}
