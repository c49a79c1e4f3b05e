/*
 * Sets the SharedPreferenceManager field of a VideoEmrListFragment. The Provider stored at
 * construction is read on each injectMembers call, and the value is assigned through the static
 * setter, which writes the field directly.
 */
package com.mg.dashcam.fragments;

import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoEmrListFragment_MembersInjector implements MembersInjector<VideoEmrListFragment> {
  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  public VideoEmrListFragment_MembersInjector(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
  }

  public static MembersInjector<VideoEmrListFragment> create(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    // Static wrapper over the constructor; no value is fetched here.
    return new VideoEmrListFragment_MembersInjector(sharedPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(VideoEmrListFragment instance) {
    // A failing get() leaves the field unchanged.
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
  }

  public static void injectSharedPreferenceManager(VideoEmrListFragment instance,
      SharedPreferenceManager sharedPreferenceManager) {
    // Needs a field this package can see.
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }
}
