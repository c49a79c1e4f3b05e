/*
 * Fills a MarkerActivity's supabaseClient, sharedPreferenceManager and progressDialog fields from
 * three Dagger providers. injectMembers asks each provider for a value on every call, in that
 * order, and writes it straight into the activity's field. That direct write means those fields
 * cannot be private. The static create method builds an injector from the providers, and the
 * static inject methods make single assignments without needing an injector.
 */
package com.mg.dashcam.journey;

import com.mg.dashcam.utils.MyProgressDialog;
import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class MarkerActivity_MembersInjector implements MembersInjector<MarkerActivity> {
  private final Provider<SupabaseClient> supabaseClientProvider;

  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  private final Provider<MyProgressDialog> progressDialogProvider;

  public MarkerActivity_MembersInjector(Provider<SupabaseClient> supabaseClientProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<MyProgressDialog> progressDialogProvider) {
    this.supabaseClientProvider = supabaseClientProvider;
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
    this.progressDialogProvider = progressDialogProvider;
  }

  public static MembersInjector<MarkerActivity> create(
      Provider<SupabaseClient> supabaseClientProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<MyProgressDialog> progressDialogProvider) {
    return new MarkerActivity_MembersInjector(supabaseClientProvider, sharedPreferenceManagerProvider, progressDialogProvider);
  }

  @Override
  public void injectMembers(MarkerActivity instance) {
    // Values are fetched at injection time rather than when the injector is constructed, so each
    // activity instance gets whatever its providers return at that moment.
    injectSupabaseClient(instance, supabaseClientProvider.get());
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
    // The progress dialog comes from its provider like the other fields. Whether a new dialog is
    // made for each activity depends on that provider's binding.
    injectProgressDialog(instance, progressDialogProvider.get());
  }

  public static void injectSupabaseClient(MarkerActivity instance, SupabaseClient supabaseClient) {
    instance.supabaseClient = supabaseClient;
  }

  public static void injectSharedPreferenceManager(MarkerActivity instance,
      SharedPreferenceManager sharedPreferenceManager) {
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }

  public static void injectProgressDialog(MarkerActivity instance, MyProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }
}
