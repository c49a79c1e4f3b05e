package com.mg.dashcam;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.github.jan.supabase.SupabaseClient;

/**
 * Takes no inputs, so one shared factory instance serves every caller. Each get() asks the module
 * for a new client; the component's singleton scope is what keeps the app on one client.
 */
public final class AppModule_ProvideSupabaseClientFactory implements Factory<SupabaseClient> {
  @Override
  public SupabaseClient get() {
    return provideSupabaseClient();
  }

  public static AppModule_ProvideSupabaseClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SupabaseClient provideSupabaseClient() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSupabaseClient());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideSupabaseClientFactory INSTANCE = new AppModule_ProvideSupabaseClientFactory();
  }
}
