/*
 * Writes usage events as debug lines through AppLog under one tag, and uses the PreferenceStore it
 * extends to remember whether the install was already logged. Each get returns a new instance, and
 * the install flag is read and written through getBoolean and putBoolean rather than held in a
 * field.
 */
package engine.game.tracking;

import android.content.Context;

import common.prefs.PreferenceStore;
import core.kit.util.tools.AppLog;

/**
 * Logs the app's usage events through AppLog.
 */
public class EventLogger extends PreferenceStore {
    private static final String TAG = "EventLogger";

    private EventLogger(Context context) {
        super(context);
    }

    public static EventLogger get(Context context) {
        return new EventLogger(context);
    }

    private void log(String event) {
        AppLog.debug(TAG, event);
    }

    /** Logs a session start; userId may be null. */
    public void start(String userId) {
        // String concatenation turns a null userId into the text null, so the line reads
        // session_start null.
        log("session_start " + userId);
    }

    /** Logs the install once, on the first launch; referrer may be null. */
    public void init(String referrer) {
        // The flag is set before logging, so from the second call on nothing is logged; a missing
        // flag reads as false and counts as a first launch.
        if (!getBoolean("installed", false)) {
            putBoolean("installed", true);
            log("install " + referrer);
        }
    }

    public void logGameStart() {
        log("game_start");
    }

    public void logGameStop() {
        log("game_stop");
    }

    public void logSettingsOpen() {
        log("settings_open");
    }

    public void logGoldDialogAction() {
        log("gold_dialog");
    }

    public void logLeaderboardLogin() {
        log("leaderboard_login");
    }

    public void logFreeGoldAccepted() {
        log("free_gold_accepted");
    }

    public void logGoldPurchase1() {
        log("gold_purchase1");
    }

    public void logGoldPurchase2() {
        log("gold_purchase2");
    }

    public void logReview() {
        log("review");
    }

    public void logMoreApps() {
        log("more_apps");
    }

    public void logComplaint() {
        log("complaint");
    }

    public void logShare() {
        log("share");
    }
}
