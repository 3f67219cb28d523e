/*
 * Counts full-screen ad views in preferences under the key adViews. Each get builds a fresh
 * wrapper, so the count lives only in the store.
 */
package app.game.record;

import android.content.Context;

import common.prefs.PreferenceStore;

/**
 * Counts the full-screen ads shown, kept in preferences.
 */
public class GameRecord extends PreferenceStore {

    private GameRecord(Context context) {
        super(context);
    }

    public static GameRecord get(Context context) {
        return new GameRecord(context);
    }

    public void recordAdView() {
        // Reads and then writes the value, starting from 0 when the key is absent, so the first
        // view stores 1.
        putInt("adViews", getInt("adViews", 0) + 1);
    }
}
