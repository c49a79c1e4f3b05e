package com.mg.dashcam.activity;

import com.mg.dashcam.HiltEntryActivity;

import dagger.hilt.internal.UnsafeCasts;

/** Base of ResetPasswordActivity: the shared activity base, injecting ResetPasswordActivity through its activity component. */
public abstract class Hilt_ResetPasswordActivity extends HiltEntryActivity {
  Hilt_ResetPasswordActivity() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((ResetPasswordActivity_GeneratedInjector) component).injectResetPasswordActivity(UnsafeCasts.<ResetPasswordActivity>unsafeCast(this));
  }
}
