/*
 * Declares one method that receives a LandmarkDvrFragment so its fields can be injected.
 */
package com.mg.dashcam.fragments;

public interface LandmarkDvrFragment_GeneratedInjector {
  void injectLandmarkDvrFragment(LandmarkDvrFragment landmarkDvrFragment);
}
