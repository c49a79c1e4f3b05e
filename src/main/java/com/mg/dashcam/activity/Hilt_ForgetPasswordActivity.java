package com.mg.dashcam.activity;

import com.mg.dashcam.HiltEntryActivity;

import dagger.hilt.internal.UnsafeCasts;

/** Base of ForgetPasswordActivity: the shared activity base, injecting ForgetPasswordActivity through its activity component. */
public abstract class Hilt_ForgetPasswordActivity extends HiltEntryActivity {
  Hilt_ForgetPasswordActivity() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((ForgetPasswordActivity_GeneratedInjector) component).injectForgetPasswordActivity(UnsafeCasts.<ForgetPasswordActivity>unsafeCast(this));
  }
}
