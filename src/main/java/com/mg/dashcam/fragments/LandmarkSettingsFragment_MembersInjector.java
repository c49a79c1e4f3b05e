/*
 * Gives a LandmarkSettingsFragment its SharedPreferenceManager. The injector keeps one Provider;
 * each injectMembers call takes a value from it and writes it straight into the fragment's field
 * through the static setter.
 */
package com.mg.dashcam.fragments;

import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LandmarkSettingsFragment_MembersInjector implements MembersInjector<LandmarkSettingsFragment> {
  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  public LandmarkSettingsFragment_MembersInjector(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
  }

  public static MembersInjector<LandmarkSettingsFragment> create(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    // Static factory that only wraps the constructor.
    return new LandmarkSettingsFragment_MembersInjector(sharedPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(LandmarkSettingsFragment instance) {
    // Calling this twice on one fragment fetches again and overwrites the earlier value.
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
  }

  public static void injectSharedPreferenceManager(LandmarkSettingsFragment instance,
      SharedPreferenceManager sharedPreferenceManager) {
    // Direct assignment with no null check.
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }
}
