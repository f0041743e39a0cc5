package com.taltalia.eye;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG_DEBUG = false;
  public static final String APPLICATION_ID = "com.ramona.eyepro";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "1.9.4.11.2";
  public static final long BUILD_TIMESTAMP = 1750677800815L;
  public static final int AUTH_CODE = 2;
}
