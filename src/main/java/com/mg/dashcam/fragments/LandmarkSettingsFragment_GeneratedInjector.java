/*
 * Declares one method that receives a LandmarkSettingsFragment so its fields can be injected.
 */
package com.mg.dashcam.fragments;

public interface LandmarkSettingsFragment_GeneratedInjector {
  void injectLandmarkSettingsFragment(LandmarkSettingsFragment landmarkSettingsFragment);
}
