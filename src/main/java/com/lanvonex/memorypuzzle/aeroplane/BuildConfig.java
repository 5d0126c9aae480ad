package com.lanvonex.memorypuzzle.aeroplane;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
