/*
 * Supplies fixed ARGB colour ints for views, plus an indexed palette. Every getter returns a
 * constant, so the context is not used, and a single instance is shared.
 */
package core.app.config;

import android.content.Context;

/**
 * The app's colours: named ones for views and a palette of levels 0 to 8.
 */
public class ThemeColors {
    /**
     * Each entry is an opaque ARGB int, with alpha FF; the index is the level passed to colorAt.
     */
    private static final int[] LEVELS = {
            0xFFFFFFFF, 0xFF212121, 0xFFD32F2F, 0xFFEF6C00, 0xFF2E7D32,
            0xFF1565C0, 0xFF6A1B9A, 0xFF5D4037, 0xFFC2185B
    };
    private static ThemeColors instance;

    private ThemeColors() {
    }

    /**
     * The context is ignored, and every call returns the same lazily created object.
     */
    public static ThemeColors of(Context context) {
        if (instance == null) {
            instance = new ThemeColors();
        }
        return instance;
    }

    /** Palette colour of a level, 0 (white) to 8. */
    public int colorAt(int level) {
        // A level outside 0 to 8 throws ArrayIndexOutOfBoundsException, because the index goes
        // straight into the array.
        return LEVELS[level];
    }

    public int mainColor() {
        // Returns the same ARGB value as palette level 0 and as the even row colour.
        return 0xFFFFFFFF;
    }

    public int textColor() {
        return 0xFF333333;
    }

    public int titleColor() {
        return 0xFFFFFFFF;
    }

    public int primaryColor() {
        return 0xFF43A047;
    }

    public int secondaryColor() {
        return 0xFFFB8C00;
    }

    public int cellColor() {
        return 0xFFFFF3E0;
    }

    public int cellTextColor() {
        return 0xFF4E342E;
    }

    public int activeColor() {
        return 0xFF3E2723;
    }

    public int inactiveColor() {
        return 0xFFBDBDBD;
    }

    public int evenRowColor() {
        return 0xFFFFFFFF;
    }

    public int oddRowColor() {
        return 0xFFF1F1F1;
    }
}
