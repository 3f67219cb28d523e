/*
 * Sends debug and error text to android.util.Log. log joins any values under one fixed tag.
 */
package core.kit.util.tools;

import android.util.Log;

/**
 * Writes to the Android log.
 */
public class AppLog {

    private static final String TAG = "AppLog";

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * Logs the values joined by spaces.
     */
    public static void log(Object... values) {
        StringBuilder text = new StringBuilder();
        for (Object v : values) {
            // A null value appends as "null", and each value is followed by a space.
            text.append(v).append(' ');
        }
        // trim drops the trailing space; with no values, an empty message is logged.
        Log.d(TAG, text.toString().trim());
    }
}
