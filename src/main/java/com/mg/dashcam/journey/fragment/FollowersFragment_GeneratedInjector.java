/*
 * Declares one method that supplies a FollowersFragment's dependencies.
 */
package com.mg.dashcam.journey.fragment;

public interface FollowersFragment_GeneratedInjector {
  void injectFollowersFragment(FollowersFragment followersFragment);
}
