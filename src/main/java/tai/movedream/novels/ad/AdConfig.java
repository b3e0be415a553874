/*
 * Compile-time switches read by the ad helpers and the main screen.
 */
package tai.movedream.novels.ad;

/**
 * Ad and analytics settings of this build.
 */
public final class AdConfig {
    public static final String umengAppKey = "";
    /**
     * When true, AdActivity and AdFragment skip their banner and feed calls.
     */
    public static final boolean adDisabled = false;
    /**
     * In mode 2 the main screen shows the AdManager's ad besides its banner.
     */
    public static final int adMode = 2;

    private AdConfig() {
    }
}
