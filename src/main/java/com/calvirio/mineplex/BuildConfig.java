package com.calvirio.mineplex;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
