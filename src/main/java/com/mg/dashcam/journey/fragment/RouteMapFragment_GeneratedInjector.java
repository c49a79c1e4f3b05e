/*
 * Declares one method that supplies a RouteMapFragment's dependencies.
 */
package com.mg.dashcam.journey.fragment;

public interface RouteMapFragment_GeneratedInjector {
  void injectRouteMapFragment(RouteMapFragment routeMapFragment);
}
