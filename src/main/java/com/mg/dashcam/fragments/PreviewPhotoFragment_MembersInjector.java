/*
 * Gives a PreviewPhotoFragment its SharedPreferenceManager. The injector holds one Provider, pulls
 * a value from it on each injectMembers call, and hands it to the static setter for a direct field
 * assignment.
 */
package com.mg.dashcam.fragments;

import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewPhotoFragment_MembersInjector implements MembersInjector<PreviewPhotoFragment> {
  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  public PreviewPhotoFragment_MembersInjector(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
  }

  public static MembersInjector<PreviewPhotoFragment> create(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    // Static wrapper around the constructor.
    return new PreviewPhotoFragment_MembersInjector(sharedPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(PreviewPhotoFragment instance) {
    // Each call fetches anew and overwrites the field.
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
  }

  public static void injectSharedPreferenceManager(PreviewPhotoFragment instance,
      SharedPreferenceManager sharedPreferenceManager) {
    // Accepts null without complaint; the field simply becomes null.
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }
}
