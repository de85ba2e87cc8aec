package com.valvivia.zmoofit;

public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.parseBoolean("false");
}
