/*
 * Sets the SharedPreferenceManager field of a GalleryFragment from a stored Provider.
 * injectMembers fetches one value per call and passes it to the static setter, which assigns the
 * field directly, so the field must not be private.
 */
package com.mg.dashcam.fragments;

import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryFragment_MembersInjector implements MembersInjector<GalleryFragment> {
  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  public GalleryFragment_MembersInjector(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
  }

  public static MembersInjector<GalleryFragment> create(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    return new GalleryFragment_MembersInjector(sharedPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(GalleryFragment instance) {
    // get() runs on every call; whether it returns a shared instance depends on how the provider
    // is bound.
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
  }

  public static void injectSharedPreferenceManager(GalleryFragment instance,
      SharedPreferenceManager sharedPreferenceManager) {
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }
}
