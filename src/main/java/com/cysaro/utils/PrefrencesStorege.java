/*
 * Wraps the private preference file "food_ordering". Every instance opens the same file, so a
 * value saved through one instance is read by any other.
 */
package com.cysaro.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's saved strings: merchant, user and totals. A key never saved reads as "". */
public class PrefrencesStorege {
    private SharedPreferences preferences;

    public PrefrencesStorege(Context context) {
        preferences = context.getSharedPreferences("food_ordering", Context.MODE_PRIVATE);
    }

    public void saveStringData(String key, String value) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // read right after it sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public String getStringData(String key) {
        return preferences.getString(key, "");
    }
}
