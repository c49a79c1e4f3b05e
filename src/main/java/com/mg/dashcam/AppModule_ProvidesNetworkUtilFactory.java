/*
 * Supplies a NetworkUtil to Dagger by resolving a Context from contextProvider on every get and
 * passing it to AppModule.INSTANCE.providesNetworkUtil. The same type is the third input that
 * AppModule_ProvidesAuthRepositoryFactory needs.
 */
package com.mg.dashcam;

import android.content.Context;

import com.mg.dashcam.utils.NetworkUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesNetworkUtilFactory implements Factory<NetworkUtil> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesNetworkUtilFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkUtil get() {
    return providesNetworkUtil(contextProvider.get());
  }

  public static AppModule_ProvidesNetworkUtilFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidesNetworkUtilFactory(contextProvider);
  }

  public static NetworkUtil providesNetworkUtil(Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesNetworkUtil(context));
  }
}
