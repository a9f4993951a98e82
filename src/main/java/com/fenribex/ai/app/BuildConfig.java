package com.fenribex.ai.app;

/** Build constants of the app (Gradle wrote this class; the Maven build has it as source): a release build. */
public final class BuildConfig {
    public static final boolean IS_DEBUG = false;
}
