/*
 * Dagger factory for the String from SharedViewModel_HiltModules.KeyModule; get() and the static
 * provide() give the same value, and a null from the module throws rather than passing on.
 */
package com.mg.dashcam.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SharedViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Built on the first create() call; since the factory holds no state, every create() returns
   * this one instance.
   */
  private static final class InstanceHolder {
    private static final SharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
