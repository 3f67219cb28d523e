/*
 * Holds app-wide settings in static flags and hands out the ad unit ids through one lazily created
 * instance. load copies its test-mode argument into the static flag.
 */
package app.core.config;

import android.content.Context;

/**
 * Runtime app config: whether ads are removed, test mode, and the ad unit ids.
 */
public class AppConfig {
    public static boolean adsRemoved = false;
    public static boolean testMode = false;

    private static final String BANNER_ID = "BANNER_AD_UNIT_PLACEHOLDER";
    private static final String INTERSTITIAL_ID = "INTERSTITIAL_AD_UNIT_PLACEHOLDER";
    private static final String REWARDED_ID = "REWARDED_AD_UNIT_PLACEHOLDER";

    private static AppConfig instance;

    private AppConfig() {
    }

    /**
     * The first call builds the instance, and every later call returns that same one.
     */
    public static AppConfig get(Context context) {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void load(Context context, boolean testMode) {
        // Writes the static field, so the new mode is seen through AppConfig.testMode everywhere,
        // not only through this instance.
        AppConfig.testMode = testMode;
    }

    public String getBannerId() {
        return BANNER_ID;
    }

    public String getInterstitialId() {
        return INTERSTITIAL_ID;
    }

    public String getRewardedId() {
        return REWARDED_ID;
    }
}
