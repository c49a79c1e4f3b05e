/*
 * Builds SharedViewModel instances for Dagger/Hilt. create stores the three providers. Each get()
 * asks the providers for an AuthRepository, a SharedPreferenceManager and a RealmDatabase and
 * passes them to newInstance, which calls the constructor. How long each dependency lives is set
 * by the providers' bindings, not here.
 */
package com.mg.dashcam.viewmodel;

import com.mg.dashcam.localdb.RealmDatabase;
import com.mg.dashcam.utils.AuthRepository;
import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SharedViewModel_Factory implements Factory<SharedViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  private final Provider<RealmDatabase> realmDatabaseProvider;

  public SharedViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<RealmDatabase> realmDatabaseProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
    this.realmDatabaseProvider = realmDatabaseProvider;
  }

  @Override
  public SharedViewModel get() {
    // Provider order matches the constructor: repository, preferences, then database. Adding a
    // constructor parameter needs a new field, a create argument and a newInstance argument
    // together.
    return newInstance(authRepositoryProvider.get(), sharedPreferenceManagerProvider.get(), realmDatabaseProvider.get());
  }

  public static SharedViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<RealmDatabase> realmDatabaseProvider) {
    return new SharedViewModel_Factory(authRepositoryProvider, sharedPreferenceManagerProvider, realmDatabaseProvider);
  }

  // Static, so code already holding the three dependencies can build the view model directly,
  // bypassing providers.
  public static SharedViewModel newInstance(AuthRepository authRepository,
      SharedPreferenceManager sharedPreferenceManager, RealmDatabase realmDatabase) {
    return new SharedViewModel(authRepository, sharedPreferenceManager, realmDatabase);
  }
}
