/*
 * Fills a FollowersFragment's Supabase client and Realm database fields from two providers held
 * since construction. injectMembers asks each provider for a value on every call and hands it to a
 * static setter that writes the field directly, so the fragment's fields must be visible in this
 * package.
 */
package com.mg.dashcam.journey.fragment;

import com.mg.dashcam.localdb.RealmDatabase;

import dagger.MembersInjector;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class FollowersFragment_MembersInjector implements MembersInjector<FollowersFragment> {
  private final Provider<SupabaseClient> supabaseClientProvider;

  private final Provider<RealmDatabase> realmDataBaseProvider;

  public FollowersFragment_MembersInjector(Provider<SupabaseClient> supabaseClientProvider,
      Provider<RealmDatabase> realmDataBaseProvider) {
    this.supabaseClientProvider = supabaseClientProvider;
    this.realmDataBaseProvider = realmDataBaseProvider;
  }

  public static MembersInjector<FollowersFragment> create(
      Provider<SupabaseClient> supabaseClientProvider,
      Provider<RealmDatabase> realmDataBaseProvider) {
    return new FollowersFragment_MembersInjector(supabaseClientProvider, realmDataBaseProvider);
  }

  /**
   * Sets the client before the database. Because get() runs on every call, whether instances are
   * shared between fragments depends on the providers.
   */
  @Override
  public void injectMembers(FollowersFragment instance) {
    injectSupabaseClient(instance, supabaseClientProvider.get());
    injectRealmDataBase(instance, realmDataBaseProvider.get());
  }

  public static void injectSupabaseClient(FollowersFragment instance,
      SupabaseClient supabaseClient) {
    instance.supabaseClient = supabaseClient;
  }

  public static void injectRealmDataBase(FollowersFragment instance, RealmDatabase realmDataBase) {
    instance.realmDataBase = realmDataBase;
  }
}
