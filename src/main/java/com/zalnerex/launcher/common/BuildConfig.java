package com.zalnerex.launcher.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.zalnerex.launcher.common";
  /**
   * Is the project in debug build type
   */
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String ENV = "Production";
  public static final Boolean USE_MDM = Boolean.parseBoolean("true");

  public static final String HOME_NATION_SCHOOL = "V2";

  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "studentToB";
  public static final int VERSION_CODE = 313115;
  public static final String VERSION_NAME = "v3.131.15.20260904S";
  // Field from product flavor: studentToB
  public static final String FLAVOR_business = "toB";
  // Field from product flavor: studentToB
  public static final String FLAVOR_client = "student";
  public static final String APP_ID = "CA106004";
}
