/*
 * Gives subclasses typed reads and writes over a single SharedPreferences file. The file is named
 * after the package, so every subclass shares one key space.
 */
package common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the stores: values kept in the app's one SharedPreferences file.
 */
public class PreferenceStore {

    protected Context context;
    private final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.context = context;
        // Two stores that use the same key read and overwrite each other's value, because they
        // open the same private file.
        this.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    protected int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    protected void putInt(String key, int value) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // getInt right after this sees the new value.
        prefs.edit().putInt(key, value).apply();
    }

    protected String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    protected void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    protected boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    protected void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
