/*
 * Fills a LocationUpService's Realm database, Supabase client, network connection interceptor and
 * preference manager fields from four providers stored at construction. injectMembers calls get()
 * on each provider in that order and passes each value to a static setter that writes the field
 * directly, so the service's fields must be non-private. The static setters also let a caller set
 * any one field without a provider.
 */
package com.mg.dashcam.journey.location_service;

import com.mg.dashcam.localdb.RealmDatabase;
import com.mg.dashcam.utils.NetworkConnectionInterceptor;
import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class LocationUpService_MembersInjector implements MembersInjector<LocationUpService> {
  /**
   * Spelled realmDatabase here, unlike realmDataBase in the fragment injectors, to match the
   * service's own field name.
   */
  private final Provider<RealmDatabase> realmDatabaseProvider;

  private final Provider<SupabaseClient> supabaseClientProvider;

  private final Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider;

  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  public LocationUpService_MembersInjector(Provider<RealmDatabase> realmDatabaseProvider,
      Provider<SupabaseClient> supabaseClientProvider,
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    this.realmDatabaseProvider = realmDatabaseProvider;
    this.supabaseClientProvider = supabaseClientProvider;
    this.networkConnectionInterceptorProvider = networkConnectionInterceptorProvider;
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
  }

  /**
   * Static factory equal to the constructor, returning the injector under its interface type.
   */
  public static MembersInjector<LocationUpService> create(
      Provider<RealmDatabase> realmDatabaseProvider,
      Provider<SupabaseClient> supabaseClientProvider,
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    return new LocationUpService_MembersInjector(realmDatabaseProvider, supabaseClientProvider, networkConnectionInterceptorProvider, sharedPreferenceManagerProvider);
  }

  /**
   * Nothing is cached between calls: injecting the same service again asks all four providers anew
   * and overwrites every field. An exception from one get() leaves earlier fields set and later
   * ones unchanged.
   */
  @Override
  public void injectMembers(LocationUpService instance) {
    injectRealmDatabase(instance, realmDatabaseProvider.get());
    injectSupabaseClient(instance, supabaseClientProvider.get());
    injectNetworkConnectionInterceptor(instance, networkConnectionInterceptorProvider.get());
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
  }

  public static void injectRealmDatabase(LocationUpService instance, RealmDatabase realmDatabase) {
    instance.realmDatabase = realmDatabase;
  }

  public static void injectSupabaseClient(LocationUpService instance,
      SupabaseClient supabaseClient) {
    instance.supabaseClient = supabaseClient;
  }

  public static void injectNetworkConnectionInterceptor(LocationUpService instance,
      NetworkConnectionInterceptor networkConnectionInterceptor) {
    instance.networkConnectionInterceptor = networkConnectionInterceptor;
  }

  public static void injectSharedPreferenceManager(LocationUpService instance,
      SharedPreferenceManager sharedPreferenceManager) {
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }
}
