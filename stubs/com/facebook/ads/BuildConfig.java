// Stand-in for the Audience Network SDK's build flags.
package com.facebook.ads;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
