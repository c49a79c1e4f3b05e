/*
 * Declares one method that receives a MettaxFragment so its fields can be injected.
 */
package com.mg.dashcam.fragments;

public interface MettaxFragment_GeneratedInjector {
  void injectMettaxFragment(MettaxFragment mettaxFragment);
}
