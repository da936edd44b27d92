package com.selleren.apruebo;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
