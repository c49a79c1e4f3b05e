package com.rc.permissions;

public final class R {
  private R() {}

  public static final class style {
    private style() {}

    public static int Permissions_TransparentTheme = 2132083035;
  }
}
