package com.welvetix.abcdemo;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
