/*
 * Supplies a NetworkConnectionInterceptor to Dagger: get pulls a Context from contextProvider and
 * hands it to AppModule.INSTANCE.providesNetworkInterceptor. This type is the first input that
 * AppModule_ProvidesAuthRepositoryFactory takes.
 */
package com.mg.dashcam;

import android.content.Context;

import com.mg.dashcam.utils.NetworkConnectionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesNetworkInterceptorFactory implements Factory<NetworkConnectionInterceptor> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesNetworkInterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectionInterceptor get() {
    return providesNetworkInterceptor(contextProvider.get());
  }

  public static AppModule_ProvidesNetworkInterceptorFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesNetworkInterceptorFactory(contextProvider);
  }

  public static NetworkConnectionInterceptor providesNetworkInterceptor(Context context) {
    // A null from the module raises NullPointerException, so callers never receive a null
    // interceptor.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesNetworkInterceptor(context));
  }
}
