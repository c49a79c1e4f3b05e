package com.mg.dashcam.journey;

import com.mg.dashcam.HiltEntryActivity;

import dagger.hilt.internal.UnsafeCasts;

/** Base of MemoriesActivity: the shared activity base, injecting MemoriesActivity through its activity component. */
public abstract class Hilt_MemoriesActivity extends HiltEntryActivity {
  Hilt_MemoriesActivity() {
    super();
  }

  @Override
  protected void inject(Object component) {
    ((MemoriesActivity_GeneratedInjector) component).injectMemoriesActivity(UnsafeCasts.<MemoriesActivity>unsafeCast(this));
  }
}
