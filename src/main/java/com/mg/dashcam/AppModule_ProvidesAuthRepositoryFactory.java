/*
 * Supplies an AuthRepository to Dagger from three dependencies: a NetworkConnectionInterceptor, a
 * SharedPreferenceManager and a NetworkUtil. Each get resolves all three providers afresh and
 * forwards them to AppModule.INSTANCE.providesAuthRepository, so any scoping or reuse comes from
 * those providers, not from this class. The static create method builds the factory from
 * providers, while providesAuthRepository lets a caller that already holds the three objects skip
 * the providers.
 */
package com.mg.dashcam;

import com.mg.dashcam.utils.AuthRepository;
import com.mg.dashcam.utils.NetworkConnectionInterceptor;
import com.mg.dashcam.utils.NetworkUtil;
import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAuthRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider;

  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  public AppModule_ProvidesAuthRepositoryFactory(
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    this.networkConnectionInterceptorProvider = networkConnectionInterceptorProvider;
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
    this.networkUtilProvider = networkUtilProvider;
  }

  @Override
  public AuthRepository get() {
    // The providers are resolved in argument order, interceptor first, then preferences, then
    // network utility, and only then does the module method run.
    return providesAuthRepository(networkConnectionInterceptorProvider.get(), sharedPreferenceManagerProvider.get(), networkUtilProvider.get());
  }

  public static AppModule_ProvidesAuthRepositoryFactory create(
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    return new AppModule_ProvidesAuthRepositoryFactory(networkConnectionInterceptorProvider, sharedPreferenceManagerProvider, networkUtilProvider);
  }

  public static AuthRepository providesAuthRepository(
      NetworkConnectionInterceptor networkConnectionInterceptor,
      SharedPreferenceManager sharedPreferenceManager, NetworkUtil networkUtil) {
    // A null repository from the module ends in NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesAuthRepository(networkConnectionInterceptor, sharedPreferenceManager, networkUtil));
  }
}
