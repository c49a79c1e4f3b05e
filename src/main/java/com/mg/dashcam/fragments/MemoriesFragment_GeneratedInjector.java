/*
 * Declares one method that receives a MemoriesFragment so its fields can be injected.
 */
package com.mg.dashcam.fragments;

public interface MemoriesFragment_GeneratedInjector {
  void injectMemoriesFragment(MemoriesFragment memoriesFragment);
}
