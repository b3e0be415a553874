/*
 * Gives activities banner and interstitial helpers over AdManager. Banners are skipped when
 * AdConfig.adDisabled is set, and onAdClosed is the hook a subclass overrides to continue after an
 * interstitial.
 */
package tai.movedream.novels.ad;

import android.view.ViewGroup;

import tai.movedream.novels.base.BaseActivity;

/**
 * An activity that shows banners and interstitials; onAdClosed runs once an interstitial closes.
 */
public abstract class AdActivity extends BaseActivity {

    protected void showBanner(ViewGroup bannerView) {
        if (!AdConfig.adDisabled) {
            AdManager.getInstance().showBanner(bannerView);
        }
    }

    protected void showBanners(ViewGroup bannerView, ViewGroup bannerView2) {
        showBanner(bannerView);
        showBanner(bannerView2);
    }

    protected void showInterstitialAd() {
        // AdManager runs the callback at once, so onAdClosed runs before this method returns.
        AdManager.getInstance().showInterstitial(this::onAdClosed);
    }

    protected void onAdClosed() {
    }
}
