/*
 * Reads the stored trophy count through the shared preferences file and turns it into a tier.
 */
package common.util;

import android.content.Context;

import common.prefs.PreferenceStore;

/**
 * The player's tier: one tier per 10 stored trophies.
 */
public class TierProvider extends PreferenceStore {

    private static final int TROPHIES_PER_TIER = 10;

    private TierProvider(Context context) {
        super(context);
    }

    public static TierProvider get(Context context) {
        return new TierProvider(context);
    }

    public int getTier() {
        // Integer division drops the remainder, so 25 trophies give tier 2. A missing key reads as
        // 0, which gives tier 0.
        return getInt("trophy", 0) / TROPHIES_PER_TIER;
    }
}
