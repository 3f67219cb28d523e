/*
 * Lazily creates one shared FontBook whose getters hand out system typefaces: bold sans-serif for
 * titles, plain sans-serif for text and bold monospace for numbers.
 */
package engine.app.common;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's typefaces (system ones).
 */
public class FontBook {
    private static FontBook instance;

    private FontBook() {
    }

    public static FontBook get(Context context) {
        // The first call creates the instance, and every later call returns that same one whatever
        // context is passed.
        if (instance == null) {
            instance = new FontBook();
        }
        return instance;
    }

    public Typeface getTitleFont() {
        return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    public Typeface getTextFont() {
        return Typeface.SANS_SERIF;
    }

    public Typeface getNumberFont() {
        return Typeface.create(Typeface.MONOSPACE, Typeface.BOLD);
    }
}
