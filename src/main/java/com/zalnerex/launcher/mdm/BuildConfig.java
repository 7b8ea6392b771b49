package com.zalnerex.launcher.mdm;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String FLAVOR_client = "student";
  public static final String FLAVOR_business = "toB";
  public static final String BUILD_TYPE = "release";
  public static final String APP_ID = "CA106004";
  public static final String ENV = "Production";
  public static final int VERSION_CODE = 313115;
  public static final String VERSION_NAME = "v3.131.15.20260904S";
  public static final String LIBRARY_PACKAGE_NAME = "com.zalnerex.launcher.mdm";
  public static final Boolean USE_MDM = true;
  public static final String FLAVOR = "studentToB";
  public static final java.lang.String HOME_NATION_SCHOOL = "V2";
}
