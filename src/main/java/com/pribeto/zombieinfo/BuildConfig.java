package com.pribeto.zombieinfo;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
