/*
 * Fills a MarkerUploadService's Supabase client and preference manager fields from two providers
 * held since construction. injectMembers queries each provider on every call, client first, and
 * hands the value to a static setter that assigns the field directly.
 */
package com.mg.dashcam.journey.location_service;

import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class MarkerUploadService_MembersInjector implements MembersInjector<MarkerUploadService> {
  private final Provider<SupabaseClient> supabaseClientProvider;

  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  public MarkerUploadService_MembersInjector(Provider<SupabaseClient> supabaseClientProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    this.supabaseClientProvider = supabaseClientProvider;
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
  }

  /**
   * Static factory equal to the constructor, returning the injector through its interface type.
   */
  public static MembersInjector<MarkerUploadService> create(
      Provider<SupabaseClient> supabaseClientProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    return new MarkerUploadService_MembersInjector(supabaseClientProvider, sharedPreferenceManagerProvider);
  }

  /**
   * If the client provider throws, the preference manager field is never set. A null instance
   * fails with NullPointerException in the first setter.
   */
  @Override
  public void injectMembers(MarkerUploadService instance) {
    injectSupabaseClient(instance, supabaseClientProvider.get());
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
  }

  public static void injectSupabaseClient(MarkerUploadService instance,
      SupabaseClient supabaseClient) {
    instance.supabaseClient = supabaseClient;
  }

  public static void injectSharedPreferenceManager(MarkerUploadService instance,
      SharedPreferenceManager sharedPreferenceManager) {
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }
}
