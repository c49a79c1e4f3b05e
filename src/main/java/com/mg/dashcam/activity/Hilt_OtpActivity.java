package com.mg.dashcam.activity;

import com.mg.dashcam.HiltEntryActivity;

import dagger.hilt.internal.UnsafeCasts;

/** Base of OtpActivity: the shared activity base, injecting OtpActivity through its activity component. */
public abstract class Hilt_OtpActivity extends HiltEntryActivity {
  Hilt_OtpActivity() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((OtpActivity_GeneratedInjector) component).injectOtpActivity(UnsafeCasts.<OtpActivity>unsafeCast(this));
  }
}
