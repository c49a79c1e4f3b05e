/*
 * Supplies a SettingsFragment with its SharedPreferenceManager. One Provider is stored here; each
 * injectMembers call reads it and writes the result straight into the fragment through the static
 * setter.
 */
package com.mg.dashcam.fragments;

import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  public SettingsFragment_MembersInjector(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    return new SettingsFragment_MembersInjector(sharedPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // get() runs on every call, so injecting twice replaces the first value.
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
  }

  public static void injectSharedPreferenceManager(SettingsFragment instance,
      SharedPreferenceManager sharedPreferenceManager) {
    // No null check on either argument.
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }
}
