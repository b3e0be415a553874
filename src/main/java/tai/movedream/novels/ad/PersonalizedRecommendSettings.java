/*
 * Reads and writes one boolean in the ad_settings preferences file through App.getInstance(), so
 * App must exist before either method is called.
 */
package tai.movedream.novels.ad;

import android.content.Context;
import android.content.SharedPreferences;

import tai.movedream.novels.App;

/**
 * Whether ads may be personalised; on until the user turns it off, and kept across starts.
 */
public final class PersonalizedRecommendSettings {
    private static final String KEY = "personalized_recommend";

    private PersonalizedRecommendSettings() {
    }

    public static boolean isEnabled() {
        return preferences().getBoolean(KEY, true);
    }

    public static void setEnabled(boolean enabled) {
        // apply updates memory at once and writes to disk in the background, so an isEnabled call
        // right after sees the new value.
        preferences().edit().putBoolean(KEY, enabled).apply();
    }

    private static SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }
}
