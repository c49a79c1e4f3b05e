/*
 * Interface with a single method, injectApp, through which an App instance is passed to be
 * injected.
 */
package com.mg.dashcam;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
