/*
 * Fills a RouteMapFollowerFragment's preference manager, progress dialog and Supabase client from
 * three providers stored at construction. injectMembers queries each provider once per call, in
 * that order, and passes the value to a static setter that writes the field directly. This needs
 * the fields to be non-private and reachable from this package.
 */
package com.mg.dashcam.journey.fragment;

import com.mg.dashcam.utils.MyProgressDialog;
import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class RouteMapFollowerFragment_MembersInjector implements MembersInjector<RouteMapFollowerFragment> {
  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  private final Provider<MyProgressDialog> progressDialogProvider;

  private final Provider<SupabaseClient> supabaseClientProvider;

  public RouteMapFollowerFragment_MembersInjector(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<MyProgressDialog> progressDialogProvider,
      Provider<SupabaseClient> supabaseClientProvider) {
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
    this.progressDialogProvider = progressDialogProvider;
    this.supabaseClientProvider = supabaseClientProvider;
  }

  /**
   * Factory with the same parameter order as the constructor, returning the injector through its
   * interface.
   */
  public static MembersInjector<RouteMapFollowerFragment> create(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<MyProgressDialog> progressDialogProvider,
      Provider<SupabaseClient> supabaseClientProvider) {
    return new RouteMapFollowerFragment_MembersInjector(sharedPreferenceManagerProvider, progressDialogProvider, supabaseClientProvider);
  }

  /**
   * Each call asks the providers again, so injecting the same fragment twice replaces all three
   * fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(RouteMapFollowerFragment instance) {
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
    injectProgressDialog(instance, progressDialogProvider.get());
    injectSupabaseClient(instance, supabaseClientProvider.get());
  }

  public static void injectSharedPreferenceManager(RouteMapFollowerFragment instance,
      SharedPreferenceManager sharedPreferenceManager) {
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }

  /**
   * Can be called alone, for example to swap in a different dialog without touching the other two
   * fields.
   */
  public static void injectProgressDialog(RouteMapFollowerFragment instance,
      MyProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }

  public static void injectSupabaseClient(RouteMapFollowerFragment instance,
      SupabaseClient supabaseClient) {
    instance.supabaseClient = supabaseClient;
  }
}
