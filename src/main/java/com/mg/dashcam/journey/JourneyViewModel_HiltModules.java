/*
 * Registers JourneyViewModel with Hilt's view-model lookup through two Dagger modules. BindsModule
 * puts the view model into the HiltViewModelMap, keyed by its fully qualified class name.
 * KeyModule adds that same name to the key set. Both string literals spell out the class path, so
 * renaming or moving the class means changing both.
 */
package com.mg.dashcam.journey;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class JourneyViewModel_HiltModules {
  private JourneyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.mg.dashcam.journey.JourneyViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(JourneyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.mg.dashcam.journey.JourneyViewModel";
    }
  }
}
