/*
 * Sets the SharedPreferenceManager field of a PreviewVideoFragment from a stored Provider.
 * injectMembers obtains one value per call and assigns it through the static setter, which can
 * also be used alone to set the field by hand.
 */
package com.mg.dashcam.fragments;

import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewVideoFragment_MembersInjector implements MembersInjector<PreviewVideoFragment> {
  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  public PreviewVideoFragment_MembersInjector(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    // Nothing is fetched yet; the provider is only kept.
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
  }

  public static MembersInjector<PreviewVideoFragment> create(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    return new PreviewVideoFragment_MembersInjector(sharedPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(PreviewVideoFragment instance) {
    // An exception thrown by get() stops injection before the field is written.
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
  }

  public static void injectSharedPreferenceManager(PreviewVideoFragment instance,
      SharedPreferenceManager sharedPreferenceManager) {
    // Plain assignment that replaces whatever was there.
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }
}
