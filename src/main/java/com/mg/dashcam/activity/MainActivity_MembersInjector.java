/*
 * Fills the supabaseClient field of a MainActivity: injectMembers pulls a SupabaseClient from the
 * provider held since construction and passes it to the static injectSupabaseClient, which assigns
 * the field.
 */
package com.mg.dashcam.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SupabaseClient> supabaseClientProvider;

  public MainActivity_MembersInjector(Provider<SupabaseClient> supabaseClientProvider) {
    this.supabaseClientProvider = supabaseClientProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<SupabaseClient> supabaseClientProvider) {
    return new MainActivity_MembersInjector(supabaseClientProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // get() runs once per injection, so whether two activities share one client depends on how the
    // provider is bound.
    injectSupabaseClient(instance, supabaseClientProvider.get());
  }

  @InjectedFieldSignature("com.mg.dashcam.activity.MainActivity.supabaseClient")
  public static void injectSupabaseClient(MainActivity instance,
      SupabaseClient supabaseClient) {
    // The field is assigned directly, so it cannot be private in MainActivity.
    instance.supabaseClient = supabaseClient;
  }
}
