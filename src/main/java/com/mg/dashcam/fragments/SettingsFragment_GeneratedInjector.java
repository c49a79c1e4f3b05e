/*
 * Declares one method that receives a SettingsFragment so its fields can be injected.
 */
package com.mg.dashcam.fragments;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
