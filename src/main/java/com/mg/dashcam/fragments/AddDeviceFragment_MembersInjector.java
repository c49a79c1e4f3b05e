/*
 * Sets the SharedPreferenceManager field of an AddDeviceFragment from a Provider held by this
 * injector. A caller builds the injector through create or the constructor, then calls
 * injectMembers on each fragment. That call pulls one value from the provider and passes it to the
 * static setter, which writes the fragment's field directly.
 */
package com.mg.dashcam.fragments;

import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDeviceFragment_MembersInjector implements MembersInjector<AddDeviceFragment> {
  /**
   * Only read inside injectMembers, so building the injector never calls get().
   */
  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  public AddDeviceFragment_MembersInjector(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
  }

  public static MembersInjector<AddDeviceFragment> create(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    return new AddDeviceFragment_MembersInjector(sharedPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(AddDeviceFragment instance) {
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
  }

  public static void injectSharedPreferenceManager(AddDeviceFragment instance,
      SharedPreferenceManager sharedPreferenceManager) {
    // Plain field write, so the fragment's field must stay visible to this package for this to
    // compile.
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }
}
