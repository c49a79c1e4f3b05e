package com.mg.dashcam.journey.fragment;

import com.mg.dashcam.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/** Base of FollowersFragment: the shared fragment base, injecting FollowersFragment through its fragment component. */
public abstract class Hilt_FollowersFragment extends HiltEntryFragment {
  Hilt_FollowersFragment() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((FollowersFragment_GeneratedInjector) component).injectFollowersFragment(UnsafeCasts.<FollowersFragment>unsafeCast(this));
  }
}
