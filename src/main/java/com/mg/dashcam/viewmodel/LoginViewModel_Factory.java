/*
 * Builds LoginViewModel instances for Dagger/Hilt. create stores the two providers. Each get()
 * asks both providers for an AuthRepository and a SharedPreferenceManager and hands them to
 * newInstance, which calls the constructor. Whether those dependencies are shared or fresh depends
 * on how the providers were bound, not on this class.
 */
package com.mg.dashcam.viewmodel;

import com.mg.dashcam.utils.AuthRepository;
import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  public LoginViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // Arguments go in constructor order: repository first, then preferences.
    return newInstance(authRepositoryProvider.get(), sharedPreferenceManagerProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    return new LoginViewModel_Factory(authRepositoryProvider, sharedPreferenceManagerProvider);
  }

  // Static, so code that already holds both dependencies can build the view model without
  // providers.
  public static LoginViewModel newInstance(AuthRepository authRepository,
      SharedPreferenceManager sharedPreferenceManager) {
    return new LoginViewModel(authRepository, sharedPreferenceManager);
  }
}
