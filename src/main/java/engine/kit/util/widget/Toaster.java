/*
 * Makes a short-duration toast with the text and returns it unshown, so the caller calls show.
 */
package engine.kit.util.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts: make(...).show().
 */
public class Toaster {
    private Toaster() {
    }

    public static Toast make(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
