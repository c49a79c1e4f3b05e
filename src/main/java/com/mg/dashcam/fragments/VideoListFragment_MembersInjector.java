/*
 * Gives a VideoListFragment its SharedPreferenceManager. The injector keeps one Provider and, on
 * each injectMembers call, fetches a value and passes it to the static setter for a direct field
 * write.
 */
package com.mg.dashcam.fragments;

import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoListFragment_MembersInjector implements MembersInjector<VideoListFragment> {
  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  public VideoListFragment_MembersInjector(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
  }

  public static MembersInjector<VideoListFragment> create(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    // Equivalent to calling the constructor.
    return new VideoListFragment_MembersInjector(sharedPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(VideoListFragment instance) {
    // Calling this twice fetches again and replaces the earlier value.
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
  }

  public static void injectSharedPreferenceManager(VideoListFragment instance,
      SharedPreferenceManager sharedPreferenceManager) {
    // A null value is stored as is.
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }
}
