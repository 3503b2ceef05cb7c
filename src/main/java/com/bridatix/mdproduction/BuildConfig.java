package com.bridatix.mdproduction;

/**
 * The app's own build flags. The Maven build makes release builds only, so DEBUG is false.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
