/*
 * Sets the SharedPreferenceManager field of a PhotoListFragment. The stored Provider is read once
 * per injectMembers call, and the value goes through the static setter, which assigns the
 * fragment's field directly.
 */
package com.mg.dashcam.fragments;

import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoListFragment_MembersInjector implements MembersInjector<PhotoListFragment> {
  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  public PhotoListFragment_MembersInjector(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
  }

  public static MembersInjector<PhotoListFragment> create(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    // Wraps the constructor; nothing is fetched here.
    return new PhotoListFragment_MembersInjector(sharedPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(PhotoListFragment instance) {
    // Any exception from get() propagates and leaves the field as it was.
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
  }

  public static void injectSharedPreferenceManager(PhotoListFragment instance,
      SharedPreferenceManager sharedPreferenceManager) {
    // Field must stay accessible from this package.
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }
}
