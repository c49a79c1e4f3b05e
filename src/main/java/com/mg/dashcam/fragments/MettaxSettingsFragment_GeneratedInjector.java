/*
 * Declares one method that receives a MettaxSettingsFragment so its fields can be injected.
 */
package com.mg.dashcam.fragments;

public interface MettaxSettingsFragment_GeneratedInjector {
  void injectMettaxSettingsFragment(MettaxSettingsFragment mettaxSettingsFragment);
}
