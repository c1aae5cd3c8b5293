package com.fenvivio.msp.pc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenvivio.msp.pc";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "4.2.43";
  public static final int VERSION_CODE = 346;
}
