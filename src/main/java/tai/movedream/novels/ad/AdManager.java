/*
 * One instance, created when the class loads, serves every screen through getInstance. It keeps no
 * state, so calls from any activity or fragment behave the same.
 */
package tai.movedream.novels.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad service (an ad network is not rebuilt): nothing is shown, banner and feed
 * containers are folded away, and an interstitial reports closed at once, so the action waiting
 * on it runs.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        // No ad is shown, so no activity is kept.
    }

    public void show(boolean immediately) {
        // No ad is shown.
    }

    public void showBanner(ViewGroup container) {
        if (container != null) {
            // GONE rather than INVISIBLE, so the empty container takes no layout space; a null
            // container is ignored.
            container.setVisibility(View.GONE);
        }
    }

    public void showInterstitial(Runnable onClosed) {
        // onClosed must not be null; it runs synchronously on the calling thread, before
        // showInterstitial returns.
        onClosed.run();
    }
}
