package com.mg.dashcam.activity;

import com.mg.dashcam.HiltEntryActivity;

import dagger.hilt.internal.UnsafeCasts;

/** Base of CreateAccountActivity: the shared activity base, injecting CreateAccountActivity through its activity component. */
public abstract class Hilt_CreateAccountActivity extends HiltEntryActivity {
  Hilt_CreateAccountActivity() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((CreateAccountActivity_GeneratedInjector) component).injectCreateAccountActivity(UnsafeCasts.<CreateAccountActivity>unsafeCast(this));
  }
}
