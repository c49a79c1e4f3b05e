package com.mg.dashcam.journey;

import com.mg.dashcam.HiltEntryActivity;

import dagger.hilt.internal.UnsafeCasts;

/** Base of JourneyActivity: the shared activity base, injecting JourneyActivity through its activity component. */
public abstract class Hilt_JourneyActivity extends HiltEntryActivity {
  Hilt_JourneyActivity() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((JourneyActivity_GeneratedInjector) component).injectJourneyActivity(UnsafeCasts.<JourneyActivity>unsafeCast(this));
  }
}
