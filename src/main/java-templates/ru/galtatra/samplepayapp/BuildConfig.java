package ru.galtatra.samplepayapp;

/**
 * Build facts; templating-maven-plugin fills this template in at each build.
 */
public final class BuildConfig {
    /**
     * Time of the build (UTC), shown with the version.
     */
    public static final String BUILD_TIME = "${build.time}";

    private BuildConfig() {
    }
}
