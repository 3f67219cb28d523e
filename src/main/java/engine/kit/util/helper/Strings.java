/*
 * Static helper that returns the string resource with the given id through the context.
 */
package engine.kit.util.helper;

import android.content.Context;

/**
 * Reads string resources.
 */
public class Strings {

    public static String get(Context context, int resId) {
        return context.getString(resId);
    }
}
