/*
 * Fills a JourneyActivity's sharedPreferenceManager and supabaseClient fields from two Dagger
 * providers. injectMembers asks each provider for a value at injection time, not when the injector
 * is built. It assigns the preference manager first, then the Supabase client. The static inject
 * methods make the same single assignments without needing an injector instance.
 */
package com.mg.dashcam.journey;

import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class JourneyActivity_MembersInjector implements MembersInjector<JourneyActivity> {
  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  private final Provider<SupabaseClient> supabaseClientProvider;

  public JourneyActivity_MembersInjector(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<SupabaseClient> supabaseClientProvider) {
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
    this.supabaseClientProvider = supabaseClientProvider;
  }

  public static MembersInjector<JourneyActivity> create(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<SupabaseClient> supabaseClientProvider) {
    return new JourneyActivity_MembersInjector(sharedPreferenceManagerProvider, supabaseClientProvider);
  }

  @Override
  public void injectMembers(JourneyActivity instance) {
    // get() is called on every injection, so the provider's own binding decides whether the
    // activity receives a shared or a fresh instance.
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
    injectSupabaseClient(instance, supabaseClientProvider.get());
  }

  public static void injectSharedPreferenceManager(JourneyActivity instance,
      SharedPreferenceManager sharedPreferenceManager) {
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }

  public static void injectSupabaseClient(JourneyActivity instance, SupabaseClient supabaseClient) {
    instance.supabaseClient = supabaseClient;
  }
}
