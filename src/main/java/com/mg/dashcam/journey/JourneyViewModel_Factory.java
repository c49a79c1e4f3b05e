/*
 * Builds JourneyViewModel instances for Dagger from providers of a SupabaseClient, a
 * SharedPreferenceManager and an AuthRepository. get() pulls one value from each provider and
 * passes them to newInstance in constructor order, so every call constructs a new view model.
 * create wires the three providers into a factory. newInstance builds a view model from values the
 * caller already has.
 */
package com.mg.dashcam.journey;

import com.mg.dashcam.utils.AuthRepository;
import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class JourneyViewModel_Factory implements Factory<JourneyViewModel> {
  private final Provider<SupabaseClient> supabaseClientProvider;

  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public JourneyViewModel_Factory(Provider<SupabaseClient> supabaseClientProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.supabaseClientProvider = supabaseClientProvider;
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public JourneyViewModel get() {
    // The providers are queried in argument order: the Supabase client, then the preference
    // manager, then the auth repository.
    return newInstance(supabaseClientProvider.get(), sharedPreferenceManagerProvider.get(), authRepositoryProvider.get());
  }

  public static JourneyViewModel_Factory create(
      Provider<SupabaseClient> supabaseClientProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new JourneyViewModel_Factory(supabaseClientProvider, sharedPreferenceManagerProvider, authRepositoryProvider);
  }

  public static JourneyViewModel newInstance(SupabaseClient supabaseClient,
      SharedPreferenceManager sharedPreferenceManager, AuthRepository authRepository) {
    return new JourneyViewModel(supabaseClient, sharedPreferenceManager, authRepository);
  }
}
