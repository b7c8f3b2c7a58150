package com.velvarix.saver;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
