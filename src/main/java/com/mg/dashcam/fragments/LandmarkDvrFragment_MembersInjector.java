/*
 * Injects a SharedPreferenceManager and a MyProgressDialog into a LandmarkDvrFragment. Both
 * providers are kept from the constructor or create, and nothing is fetched until injectMembers
 * runs. Each injection then reads both providers once and writes the values through the two static
 * setters, which touch only the named field.
 */
package com.mg.dashcam.fragments;

import com.mg.dashcam.utils.MyProgressDialog;
import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LandmarkDvrFragment_MembersInjector implements MembersInjector<LandmarkDvrFragment> {
  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  private final Provider<MyProgressDialog> progressDialogProvider;

  public LandmarkDvrFragment_MembersInjector(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<MyProgressDialog> progressDialogProvider) {
    // Providers are stored as given; a null provider only fails later, when injectMembers calls
    // get() on it.
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
    this.progressDialogProvider = progressDialogProvider;
  }

  public static MembersInjector<LandmarkDvrFragment> create(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<MyProgressDialog> progressDialogProvider) {
    return new LandmarkDvrFragment_MembersInjector(sharedPreferenceManagerProvider, progressDialogProvider);
  }

  @Override
  public void injectMembers(LandmarkDvrFragment instance) {
    // If this get() throws, neither field is set, because the progress dialog is fetched only
    // afterwards.
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
    injectProgressDialog(instance, progressDialogProvider.get());
  }

  public static void injectSharedPreferenceManager(LandmarkDvrFragment instance,
      SharedPreferenceManager sharedPreferenceManager) {
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }

  public static void injectProgressDialog(LandmarkDvrFragment instance,
      MyProgressDialog progressDialog) {
    // Overwrites any value already in the field, so injecting the same fragment twice replaces the
    // dialog.
    instance.progressDialog = progressDialog;
  }
}
