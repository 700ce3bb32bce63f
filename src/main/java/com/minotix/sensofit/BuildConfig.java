package com.minotix.sensofit;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
