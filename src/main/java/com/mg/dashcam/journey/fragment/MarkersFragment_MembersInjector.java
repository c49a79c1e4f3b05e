/*
 * Fills a MarkersFragment's preference manager, Supabase client and Realm database fields from
 * three providers stored at construction. Each injectMembers call pulls a value from every
 * provider and routes it through a static setter that assigns the field directly. The setters can
 * also be called alone to set one field without a provider.
 */
package com.mg.dashcam.journey.fragment;

import com.mg.dashcam.localdb.RealmDatabase;
import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class MarkersFragment_MembersInjector implements MembersInjector<MarkersFragment> {
  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  private final Provider<SupabaseClient> supabaseClientProvider;

  private final Provider<RealmDatabase> realmDataBaseProvider;

  public MarkersFragment_MembersInjector(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<SupabaseClient> supabaseClientProvider,
      Provider<RealmDatabase> realmDataBaseProvider) {
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
    this.supabaseClientProvider = supabaseClientProvider;
    this.realmDataBaseProvider = realmDataBaseProvider;
  }

  /**
   * Static factory equal to the constructor, returning the injector under its interface type.
   */
  public static MembersInjector<MarkersFragment> create(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<SupabaseClient> supabaseClientProvider,
      Provider<RealmDatabase> realmDataBaseProvider) {
    return new MarkersFragment_MembersInjector(sharedPreferenceManagerProvider, supabaseClientProvider, realmDataBaseProvider);
  }

  /**
   * Injects in the order preferences, client, database. A null instance fails with
   * NullPointerException at the first assignment, after only the first provider has been queried.
   */
  @Override
  public void injectMembers(MarkersFragment instance) {
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
    injectSupabaseClient(instance, supabaseClientProvider.get());
    injectRealmDataBase(instance, realmDataBaseProvider.get());
  }

  public static void injectSharedPreferenceManager(MarkersFragment instance,
      SharedPreferenceManager sharedPreferenceManager) {
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }

  public static void injectSupabaseClient(MarkersFragment instance,
      SupabaseClient supabaseClient) {
    instance.supabaseClient = supabaseClient;
  }

  public static void injectRealmDataBase(MarkersFragment instance, RealmDatabase realmDataBase) {
    instance.realmDataBase = realmDataBase;
  }
}
