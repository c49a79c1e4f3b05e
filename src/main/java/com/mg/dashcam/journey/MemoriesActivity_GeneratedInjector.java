package com.mg.dashcam.journey;

/**
 * Entry point through which a MemoriesActivity receives its injection.
 */
public interface MemoriesActivity_GeneratedInjector {
  void injectMemoriesActivity(MemoriesActivity memoriesActivity);
}
