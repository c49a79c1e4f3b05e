/*
 * Supplies a SharedPreferenceManager to Dagger by resolving a Context from contextProvider on each
 * get and passing it to AppModule.INSTANCE.provideSharedPreferenceManager. The static create and
 * provide methods let callers build the factory, or call the module directly, without an instance.
 */
package com.mg.dashcam;

import android.content.Context;

import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSharedPreferenceManagerFactory implements Factory<SharedPreferenceManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedPreferenceManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferenceManager get() {
    return provideSharedPreferenceManager(contextProvider.get());
  }

  public static AppModule_ProvideSharedPreferenceManagerFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSharedPreferenceManagerFactory(contextProvider);
  }

  public static SharedPreferenceManager provideSharedPreferenceManager(Context context) {
    // A null result from the module raises NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSharedPreferenceManager(context));
  }
}
