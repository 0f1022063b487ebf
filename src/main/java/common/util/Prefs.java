/*
 * Wraps the private preferences file of the given name; putInt uses commit, which writes
 * synchronously, so the value is stored when it returns.
 */
package common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named preferences file.
 */
public final class Prefs {
    private final SharedPreferences preferences;

    public Prefs(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }
}
