package com.mg.dashcam.journey.fragment;

import com.mg.dashcam.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/** Base of RouteMapFollowerFragment: the shared fragment base, injecting RouteMapFollowerFragment through its fragment component. */
public abstract class Hilt_RouteMapFollowerFragment extends HiltEntryFragment {
  Hilt_RouteMapFollowerFragment() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((RouteMapFollowerFragment_GeneratedInjector) component).injectRouteMapFollowerFragment(UnsafeCasts.<RouteMapFollowerFragment>unsafeCast(this));
  }
}
