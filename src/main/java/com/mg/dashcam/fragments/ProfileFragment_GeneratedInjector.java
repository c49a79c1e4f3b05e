/*
 * Declares one method that receives a ProfileFragment so its fields can be injected.
 */
package com.mg.dashcam.fragments;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
