/*
 * Fixed build settings as compile-time constants; debug switches the test-only branches in
 * MenuDialogs and AlarmService.
 */
package com.base.main.config;

public final class AppConfig {
    public static final boolean debug = false;
    public static final String packageName = "com.mcu.game.mom.play.game.free";
    public static final String buildType = "release";
    public static final String flavor = "prod";
    public static final int versionCode = 19;
    public static final String versionName = "1.9";
}
