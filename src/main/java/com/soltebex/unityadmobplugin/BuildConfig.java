package com.soltebex.unityadmobplugin;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
