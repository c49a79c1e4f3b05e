package com.mg.dashcam;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "landmarkdc.app.ms";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "landmark";

  public static final int VERSION_CODE = 6;

  public static final String VERSION_NAME = "1.6";
}
