/*
 * Declares one method that receives an AddDeviceFragment so its fields can be injected.
 */
package com.mg.dashcam.fragments;

public interface AddDeviceFragment_GeneratedInjector {
  void injectAddDeviceFragment(AddDeviceFragment addDeviceFragment);
}
