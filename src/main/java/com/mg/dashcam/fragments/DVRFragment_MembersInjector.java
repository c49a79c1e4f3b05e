/*
 * Fills two fields of a DVRFragment, its SharedPreferenceManager and its MyProgressDialog, from
 * providers stored at construction. injectMembers asks each provider for a value in turn and hands
 * it to a matching static setter, which assigns the fragment field directly. The setters are
 * public and static, so either field can also be set on its own without an injector instance.
 */
package com.mg.dashcam.fragments;

import com.mg.dashcam.utils.MyProgressDialog;
import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DVRFragment_MembersInjector implements MembersInjector<DVRFragment> {
  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  private final Provider<MyProgressDialog> progressDialogProvider;

  public DVRFragment_MembersInjector(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<MyProgressDialog> progressDialogProvider) {
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
    this.progressDialogProvider = progressDialogProvider;
  }

  public static MembersInjector<DVRFragment> create(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<MyProgressDialog> progressDialogProvider) {
    return new DVRFragment_MembersInjector(sharedPreferenceManagerProvider, progressDialogProvider);
  }

  @Override
  public void injectMembers(DVRFragment instance) {
    // The preference manager is fetched and assigned before the progress dialog provider is
    // queried; if the second get() throws, the first field is already set.
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
    injectProgressDialog(instance, progressDialogProvider.get());
  }

  public static void injectSharedPreferenceManager(DVRFragment instance,
      SharedPreferenceManager sharedPreferenceManager) {
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }

  public static void injectProgressDialog(DVRFragment instance, MyProgressDialog progressDialog) {
    // Assigns without checks, so a null argument leaves the field null.
    instance.progressDialog = progressDialog;
  }
}
