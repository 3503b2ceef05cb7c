/*
 * Saves the dark-mode choice in the private "theme" preferences file and reads false when it was
 * never set.
 */
package app.common.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemePrefs {

    private final SharedPreferences prefs;

    public ThemePrefs(Context context) {
        prefs = context.getSharedPreferences("theme", Context.MODE_PRIVATE);
    }

    public boolean isDarkMode() {
        return prefs.getBoolean("dark_mode", false);
    }

    public void setDarkMode(boolean dark) {
        // apply updates memory at once and writes to disk in the background.
        prefs.edit().putBoolean("dark_mode", dark).apply();
    }
}
