/*
 * Fragment counterpart of AdActivity: feed containers go through AdManager.showBanner unless ads
 * are disabled, and onViewReady is the hook that runs after an interstitial.
 */
package tai.movedream.novels.ad;

import android.widget.FrameLayout;

import tai.movedream.novels.base.BaseFragment;

/**
 * A fragment that shows feed ads and interstitials; onViewReady runs once an interstitial closes.
 */
public abstract class AdFragment extends BaseFragment {

    protected void showFeedAd(FrameLayout container) {
        if (!AdConfig.adDisabled) {
            AdManager.getInstance().showBanner(container);
        }
    }

    protected void showInterstitialAd() {
        AdManager.getInstance().showInterstitial(this::onViewReady);
    }

    protected void onViewReady() {
    }
}
