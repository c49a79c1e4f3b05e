/*
 * Declares one method that receives a DVRFragment so its fields can be injected.
 */
package com.mg.dashcam.fragments;

public interface DVRFragment_GeneratedInjector {
  void injectDVRFragment(DVRFragment dvrFragment);
}
