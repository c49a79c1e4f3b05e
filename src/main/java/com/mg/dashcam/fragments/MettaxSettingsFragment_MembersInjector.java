/*
 * Provides a MettaxSettingsFragment with its SharedPreferenceManager. Construction only stores the
 * Provider; injectMembers reads it and routes the value through the static setter, which writes
 * the fragment field.
 */
package com.mg.dashcam.fragments;

import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MettaxSettingsFragment_MembersInjector implements MembersInjector<MettaxSettingsFragment> {
  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  public MettaxSettingsFragment_MembersInjector(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
  }

  public static MembersInjector<MettaxSettingsFragment> create(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    // Same result as calling the constructor; offered as a static entry point.
    return new MettaxSettingsFragment_MembersInjector(sharedPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(MettaxSettingsFragment instance) {
    // A null instance fails at the field write inside the setter, after get() has already run.
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
  }

  public static void injectSharedPreferenceManager(MettaxSettingsFragment instance,
      SharedPreferenceManager sharedPreferenceManager) {
    // Direct write; no check on the value.
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }
}
