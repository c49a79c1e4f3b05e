package com.mg.dashcam.journey;

import com.mg.dashcam.HiltEntryActivity;

import dagger.hilt.internal.UnsafeCasts;

/** Base of MarkerInfoActivity: the shared activity base, injecting MarkerInfoActivity through its activity component. */
public abstract class Hilt_MarkerInfoActivity extends HiltEntryActivity {
  Hilt_MarkerInfoActivity() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((MarkerInfoActivity_GeneratedInjector) component).injectMarkerInfoActivity(UnsafeCasts.<MarkerInfoActivity>unsafeCast(this));
  }
}
