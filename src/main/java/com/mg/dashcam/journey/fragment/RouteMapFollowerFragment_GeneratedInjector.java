/*
 * Declares one method that supplies a RouteMapFollowerFragment's dependencies.
 */
package com.mg.dashcam.journey.fragment;

public interface RouteMapFollowerFragment_GeneratedInjector {
  void injectRouteMapFollowerFragment(RouteMapFollowerFragment routeMapFollowerFragment);
}
