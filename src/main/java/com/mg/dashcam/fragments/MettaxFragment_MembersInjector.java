/*
 * Sets a MettaxFragment's SharedPreferenceManager field. The Provider kept here is asked for a
 * value on every injectMembers call, and the static setter assigns that value to the fragment
 * directly.
 */
package com.mg.dashcam.fragments;

import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MettaxFragment_MembersInjector implements MembersInjector<MettaxFragment> {
  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  public MettaxFragment_MembersInjector(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
  }

  public static MembersInjector<MettaxFragment> create(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    return new MettaxFragment_MembersInjector(sharedPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(MettaxFragment instance) {
    // Fetch happens per call, not once per injector, so repeated injection can see different
    // instances if the binding is unscoped.
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
  }

  public static void injectSharedPreferenceManager(MettaxFragment instance,
      SharedPreferenceManager sharedPreferenceManager) {
    // Needs the field to be non-private.
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }
}
