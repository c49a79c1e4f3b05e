/*
 * Supplies a MemoriesFragment with a MyProgressDialog and a SupabaseClient, each from its own
 * Provider. injectMembers fetches the dialog first and assigns it, then fetches and assigns the
 * client. Each static setter writes one package-visible field and can be called on its own.
 */
package com.mg.dashcam.fragments;

import com.mg.dashcam.utils.MyProgressDialog;

import dagger.MembersInjector;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class MemoriesFragment_MembersInjector implements MembersInjector<MemoriesFragment> {
  private final Provider<MyProgressDialog> progressDialogProvider;

  private final Provider<SupabaseClient> supabaseClientProvider;

  public MemoriesFragment_MembersInjector(Provider<MyProgressDialog> progressDialogProvider,
      Provider<SupabaseClient> supabaseClientProvider) {
    this.progressDialogProvider = progressDialogProvider;
    // The two providers are independent; one being absent or failing does not affect storing the
    // other.
    this.supabaseClientProvider = supabaseClientProvider;
  }

  public static MembersInjector<MemoriesFragment> create(
      Provider<MyProgressDialog> progressDialogProvider,
      Provider<SupabaseClient> supabaseClientProvider) {
    return new MemoriesFragment_MembersInjector(progressDialogProvider, supabaseClientProvider);
  }

  @Override
  public void injectMembers(MemoriesFragment instance) {
    // The dialog is set before the client provider is read, so a failure in
    // supabaseClientProvider.get() leaves the dialog assigned but the client field untouched.
    injectProgressDialog(instance, progressDialogProvider.get());
    injectSupabaseClient(instance, supabaseClientProvider.get());
  }

  public static void injectProgressDialog(MemoriesFragment instance,
      MyProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }

  public static void injectSupabaseClient(MemoriesFragment instance,
      SupabaseClient supabaseClient) {
    // Replaces any client already held by the fragment.
    instance.supabaseClient = supabaseClient;
  }
}
