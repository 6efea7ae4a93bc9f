package com.braletor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jinke.game.app.kzzr.guopan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "guopanM9youH5";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.0";
  // Fields from product flavor: guopanM9youH5
  public static final String VENDOR = "google";
  public static final boolean RC = false;
  public static final String FLAVOR_game = "m9you";
  public static final String FLAVOR_channel = "guopan";
  public static final String FLAVOR_gametype = "h5";
}
