/*
 * Robolectric tests of the settings tab on the main screen: policy pages loaded from a local HTTP
 * server, with fallback first to the HTTP response cache and then to bundled assets, feedback
 * validation, and the personalized recommendation switch. A PolicyServer is started once for the
 * class on a free port, and its URL is published as the api.baseUrl system property before any
 * activity is built. Every test then reaches the tab through Start.main() and follows the screens
 * it opens with Start.next.
 */
package tai.movedream.novels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import policyserver.PolicyServer;
import tai.movedream.novels.activity.FeedbackActivity;
import tai.movedream.novels.activity.PrivacyActivity;
import tai.movedream.novels.ad.PersonalizedRecommendSettings;
import tai.movedream.novels.entity.ChannelIdConfig;

import unparalleled.reading.book.R;

/**
 * 我的's policy pages through the policy server, feedback, and the switch.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port; the port actually used is read back from the
        // server's address.
        server = PolicyServer.start(0);
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/m/");
    }

    @AfterClass
    public static void stopServer() {
        // stop(0) closes the server without waiting for exchanges in progress.
        server.stop(0);
    }

    private static MainActivity settings() throws Exception {
        MainActivity main = Start.main();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(3);
        Start.idle();
        return main;
    }

    private static String policyPage(MainActivity main, int row) throws Exception {
        main.findViewById(row).performClick();
        Start.idle();
        PrivacyActivity page = Start.next(main, PrivacyActivity.class);
        WebView webView = page.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        // The page URL is loaded only after a request finishes, so the looper is idled up to 50
        // times (each Start.idle sleeps about 400 ms) until the web view has loaded something.
        for (int i = 0; i < 50 && shadow.getLastLoadedUrl() == null; i++) {
            Start.idle();
        }
        // The loading dialog must be gone once a URL has been loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // ShadowWebView never runs the page, so onPageFinished is called by hand; the screen must
        // then evaluate textModify with the app's display name.
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        assertEquals("textModify('小说阅读')", shadow.getLastEvaluatedJavascript());
        return shadow.getLastLoadedUrl();
    }

    @Test
    public void policyPagesComeFromTheServerOrTheBundledAssets() throws Exception {
        // channelId 11 comes from ChannelIdConfig and must appear in every URL the server serves.
        assertEquals(Integer.valueOf(11), ChannelIdConfig.getValue());
        MainActivity main = settings();
        String base = System.getProperty("api.baseUrl");
        assertEquals(base + "page/privacy?channelId=11", policyPage(main, R.id.layoutPrivacy));
        assertEquals(base + "page/agreement?channelId=11", policyPage(main, R.id.policy));
        // With the server stopped, the privacy page must still open at the server URL, served from
        // the RxHttpCache entries written by the loads above.
        server.stop(0);
        assertEquals(base + "page/privacy?channelId=11", policyPage(main, R.id.layoutPrivacy));
        // Once the cache files are deleted, only the bundled assets remain to fall back on, for
        // both pages.
        for (File cached : new File(main.getExternalCacheDir(), "RxHttpCache").listFiles()) {
            assertTrue(cached.delete());
        }
        assertEquals("file:///android_asset/privacy_policy_xiaomi.html", policyPage(main, R.id.layoutPrivacy));
        assertEquals("file:///android_asset/user_agreement.html", policyPage(main, R.id.policy));
    }

    @Test
    public void feedbackRefusesEmptyText() throws Exception {
        MainActivity main = settings();
        main.findViewById(R.id.feedback).performClick();
        Start.idle();
        FeedbackActivity feedback = Start.next(main, FeedbackActivity.class);
        View submit = feedback.findViewById(R.id.submit);
        // An empty submit must show a toast and keep the screen open; any text is accepted,
        // thanked for, and closes the screen.
        submit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.content)).setText("希望增加夜间模式");
        submit.performClick();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void recommendationSwitchFlipsAndIsKept() throws Exception {
        // settings() builds a new main screen each time, so the second screen showing the closed
        // icon proves the switch state is stored, not just held by the first view.
        ImageView toggle = settings().findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        toggle.performClick();
        Start.idle();
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(PersonalizedRecommendSettings.isEnabled());
        ImageView again = settings().findViewById(R.id.qib_user_notice);
        // getCreatedFromResId tells which mipmap the shown drawable was made from, that is, which
        // state the icon displays.
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(again.getDrawable()).getCreatedFromResId());
        again.performClick();
        Start.idle();
        assertTrue(PersonalizedRecommendSettings.isEnabled());
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(again.getDrawable()).getCreatedFromResId());
    }
}
