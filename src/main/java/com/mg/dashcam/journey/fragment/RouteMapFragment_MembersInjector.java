/*
 * Fills a RouteMapFragment's four fields, the Supabase client, preference manager, progress dialog
 * and Realm database, from providers stored at construction. injectMembers walks them in that
 * order, calling get() on each and handing the result to a matching static setter that assigns the
 * field directly. No value is cached here, so every injection reflects what the providers return
 * at that moment.
 */
package com.mg.dashcam.journey.fragment;

import com.mg.dashcam.localdb.RealmDatabase;
import com.mg.dashcam.utils.MyProgressDialog;
import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class RouteMapFragment_MembersInjector implements MembersInjector<RouteMapFragment> {
  private final Provider<SupabaseClient> supabaseClientProvider;

  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  private final Provider<MyProgressDialog> progressDialogProvider;

  private final Provider<RealmDatabase> realmDataBaseProvider;

  public RouteMapFragment_MembersInjector(Provider<SupabaseClient> supabaseClientProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<MyProgressDialog> progressDialogProvider,
      Provider<RealmDatabase> realmDataBaseProvider) {
    this.supabaseClientProvider = supabaseClientProvider;
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
    this.progressDialogProvider = progressDialogProvider;
    this.realmDataBaseProvider = realmDataBaseProvider;
  }

  /**
   * Static factory equal to the constructor; the four providers keep their positions through to
   * the fields.
   */
  public static MembersInjector<RouteMapFragment> create(
      Provider<SupabaseClient> supabaseClientProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<MyProgressDialog> progressDialogProvider,
      Provider<RealmDatabase> realmDataBaseProvider) {
    return new RouteMapFragment_MembersInjector(supabaseClientProvider, sharedPreferenceManagerProvider, progressDialogProvider, realmDataBaseProvider);
  }

  /**
   * If one provider's get() throws, the fields set before it stay set and later ones are left as
   * they were, so a failed injection can leave the fragment partly filled.
   */
  @Override
  public void injectMembers(RouteMapFragment instance) {
    injectSupabaseClient(instance, supabaseClientProvider.get());
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
    injectProgressDialog(instance, progressDialogProvider.get());
    injectRealmDataBase(instance, realmDataBaseProvider.get());
  }

  public static void injectSupabaseClient(RouteMapFragment instance, SupabaseClient supabaseClient) {
    instance.supabaseClient = supabaseClient;
  }

  public static void injectSharedPreferenceManager(RouteMapFragment instance,
      SharedPreferenceManager sharedPreferenceManager) {
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }

  public static void injectProgressDialog(RouteMapFragment instance,
      MyProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }

  /**
   * Sets only the database field, leaving the other three untouched.
   */
  public static void injectRealmDataBase(RouteMapFragment instance, RealmDatabase realmDataBase) {
    instance.realmDataBase = realmDataBase;
  }
}
