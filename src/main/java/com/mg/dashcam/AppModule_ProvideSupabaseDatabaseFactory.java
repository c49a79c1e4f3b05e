/*
 * Supplies the Supabase Postgrest client to Dagger: get resolves a SupabaseClient from
 * clientProvider and passes it to AppModule.INSTANCE.provideSupabaseDatabase. The database handle
 * therefore depends on whatever client that provider yields at call time.
 */
package com.mg.dashcam;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.github.jan.supabase.SupabaseClient;
import io.github.jan.supabase.postgrest.Postgrest;

import javax.inject.Provider;

public final class AppModule_ProvideSupabaseDatabaseFactory implements Factory<Postgrest> {
  private final Provider<SupabaseClient> clientProvider;

  public AppModule_ProvideSupabaseDatabaseFactory(Provider<SupabaseClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Postgrest get() {
    return provideSupabaseDatabase(clientProvider.get());
  }

  public static AppModule_ProvideSupabaseDatabaseFactory create(
      Provider<SupabaseClient> clientProvider) {
    return new AppModule_ProvideSupabaseDatabaseFactory(clientProvider);
  }

  public static Postgrest provideSupabaseDatabase(SupabaseClient client) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSupabaseDatabase(client));
  }
}
