package com.mg.dashcam.journey;

import com.mg.dashcam.HiltEntryActivity;

import dagger.hilt.internal.UnsafeCasts;

/** Base of MarkerActivity: the shared activity base, injecting MarkerActivity through its activity component. */
public abstract class Hilt_MarkerActivity extends HiltEntryActivity {
  Hilt_MarkerActivity() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((MarkerActivity_GeneratedInjector) component).injectMarkerActivity(UnsafeCasts.<MarkerActivity>unsafeCast(this));
  }
}
