/*
 * Supplies a MyProgressDialog to Dagger: get pulls a Context from the held provider and hands it
 * to AppModule.INSTANCE.provideMyProgress, so each call asks the module anew and nothing is cached
 * here.
 */
package com.mg.dashcam;

import android.content.Context;

import com.mg.dashcam.utils.MyProgressDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMyProgressFactory implements Factory<MyProgressDialog> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideMyProgressFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MyProgressDialog get() {
    return provideMyProgress(contextProvider.get());
  }

  public static AppModule_ProvideMyProgressFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideMyProgressFactory(contextProvider);
  }

  public static MyProgressDialog provideMyProgress(Context context) {
    // Fails with a NullPointerException if the module returns null, so a null dialog is never
    // handed out.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMyProgress(context));
  }
}
