package com.mg.dashcam.journey.fragment;

import com.mg.dashcam.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/** Base of RouteMapFragment: the shared fragment base, injecting RouteMapFragment through its fragment component. */
public abstract class Hilt_RouteMapFragment extends HiltEntryFragment {
  Hilt_RouteMapFragment() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((RouteMapFragment_GeneratedInjector) component).injectRouteMapFragment(UnsafeCasts.<RouteMapFragment>unsafeCast(this));
  }
}
