/*
 * Fills three fields of a ProfileFragment: its SharedPreferenceManager, its RealmDatabase and its
 * MyProgressDialog. The three providers are stored at construction in that order, and
 * injectMembers reads them in the same order, assigning each value before moving on. Each public
 * static setter writes exactly one field, so a field can also be set individually.
 */
package com.mg.dashcam.fragments;

import com.mg.dashcam.localdb.RealmDatabase;
import com.mg.dashcam.utils.MyProgressDialog;
import com.mg.dashcam.utils.SharedPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  private final Provider<RealmDatabase> realmDatabaseProvider;

  private final Provider<MyProgressDialog> progressDialogProvider;

  public ProfileFragment_MembersInjector(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<RealmDatabase> realmDatabaseProvider,
      Provider<MyProgressDialog> progressDialogProvider) {
    // Constructor and create take the providers in the same order; swapping arguments of one type
    // is caught by the compiler, since the three types differ.
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
    this.realmDatabaseProvider = realmDatabaseProvider;
    this.progressDialogProvider = progressDialogProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<RealmDatabase> realmDatabaseProvider,
      Provider<MyProgressDialog> progressDialogProvider) {
    return new ProfileFragment_MembersInjector(sharedPreferenceManagerProvider, realmDatabaseProvider, progressDialogProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Fixed order: preference manager, then database, then progress dialog. If the database
    // provider throws, the preference manager is already set and the dialog is not.
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
    injectRealmDatabase(instance, realmDatabaseProvider.get());
    injectProgressDialog(instance, progressDialogProvider.get());
  }

  public static void injectSharedPreferenceManager(ProfileFragment instance,
      SharedPreferenceManager sharedPreferenceManager) {
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }

  public static void injectRealmDatabase(ProfileFragment instance, RealmDatabase realmDatabase) {
    // Assigns the field directly; the fragment must keep it non-private.
    instance.realmDatabase = realmDatabase;
  }

  public static void injectProgressDialog(ProfileFragment instance,
      MyProgressDialog progressDialog) {
    // Overwrites any earlier dialog without checking for null.
    instance.progressDialog = progressDialog;
  }
}
