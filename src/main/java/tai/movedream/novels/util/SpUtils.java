/*
 * Reads and writes boolean values in a named private SharedPreferences file, fetching the
 * preferences from the context on each call.
 */
package tai.movedream.novels.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private final String spName;
    private final Context context;

    public SpUtils(Context context, String spName) {
        this.context = context;
        this.spName = spName;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public boolean getBoolean2(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public void putBoolean2(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getBoolean2 already sees the value.
        getEditor().putBoolean(key, value).apply();
    }
}
