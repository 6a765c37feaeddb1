package com.CalmeLia.CanaryBird;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
