package com.mg.dashcam.activity;

import com.mg.dashcam.HiltEntryActivity;

import dagger.hilt.internal.UnsafeCasts;

/** Base of LoginActivity: the shared activity base, injecting LoginActivity through its activity component. */
public abstract class Hilt_LoginActivity extends HiltEntryActivity {
  Hilt_LoginActivity() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((LoginActivity_GeneratedInjector) component).injectLoginActivity(UnsafeCasts.<LoginActivity>unsafeCast(this));
  }
}
