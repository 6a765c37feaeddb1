package com.CalmeLia.ZebraDove;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
