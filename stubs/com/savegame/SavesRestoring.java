package com.savegame;

import android.app.Activity;

/**
 * Stand-in for outside save-restoring code that the launcher calls first; it does nothing here.
 */
public class SavesRestoring {

    private SavesRestoring() {
    }

    public static void DoSmth(Activity activity) {
    }
}
