package config;

/** Build constants read under this package (Gradle wrote such a class; the Maven build has it as source): a release build. */
public final class BuildConfig {
    public static final boolean DEBUG = com.fenribex.ai.app.BuildConfig.IS_DEBUG;
}
