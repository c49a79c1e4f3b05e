/*
 * Fills a SavedJourneyFragment's Supabase client from one provider held since construction. It
 * asks the provider for a value on each injectMembers call and assigns the field directly through
 * a static setter that can also be used alone.
 */
package com.mg.dashcam.journey.fragment;

import dagger.MembersInjector;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class SavedJourneyFragment_MembersInjector implements MembersInjector<SavedJourneyFragment> {
  private final Provider<SupabaseClient> supabaseClientProvider;

  public SavedJourneyFragment_MembersInjector(Provider<SupabaseClient> supabaseClientProvider) {
    this.supabaseClientProvider = supabaseClientProvider;
  }

  public static MembersInjector<SavedJourneyFragment> create(
      Provider<SupabaseClient> supabaseClientProvider) {
    return new SavedJourneyFragment_MembersInjector(supabaseClientProvider);
  }

  /**
   * A null instance fails with NullPointerException in the setter.
   */
  @Override
  public void injectMembers(SavedJourneyFragment instance) {
    injectSupabaseClient(instance, supabaseClientProvider.get());
  }

  public static void injectSupabaseClient(SavedJourneyFragment instance,
      SupabaseClient supabaseClient) {
    instance.supabaseClient = supabaseClient;
  }
}
