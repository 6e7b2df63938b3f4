package com.selralix.alberteinsteinquiz;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
}
