/*
 * Supplies a RealmDatabase to Dagger from AppModule.INSTANCE.providesRealmDatabase, which takes no
 * inputs, so the factory holds no state.
 */
package com.mg.dashcam;

import com.mg.dashcam.localdb.RealmDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesRealmDatabaseFactory implements Factory<RealmDatabase> {
  @Override
  public RealmDatabase get() {
    return providesRealmDatabase();
  }

  public static AppModule_ProvidesRealmDatabaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealmDatabase providesRealmDatabase() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesRealmDatabase());
  }

  /**
   * The holder is initialized only when create first reads INSTANCE, so every create call returns
   * this one stateless factory.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvidesRealmDatabaseFactory INSTANCE = new AppModule_ProvidesRealmDatabaseFactory();
  }
}
