/*
 * Runs PermissionUtils on a FeedbackActivity under Robolectric and answers permission requests by
 * hand. The plain path runs the callback when everything is granted and, after a denial, offers a
 * dialog whose yes button opens the app's settings page. The cached path stores each denial in the
 * quanxian preferences and refuses later requests with a toast while the permission is still
 * denied.
 */
package tai.movedream.novels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tai.movedream.novels.activity.FeedbackActivity;
import tai.movedream.novels.util.PermissionUtils;

/**
 * PermissionUtils on this build's path, and on the vivo path with its cache of denials.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    private static final String STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static final String CAMERA = "android.permission.CAMERA";
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;
    private FeedbackActivity activity;
    private int callbacks;

    @Before
    public void open() {
        // setup carries the activity through create, start and resume, so it can request
        // permissions and show dialogs.
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    private void answer(int... results) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Results pair with the requested permissions by position, as in the platform callback.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        Start.idle();
    }

    private int settingsRequestCode() {
        // Drains the activities started for a result and returns the request code of the
        // app-details settings screen, or -1 when none was started.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.intent.getAction())) {
                return started.requestCode;
            }
        }
        return -1;
    }

    private static void press(Dialog dialog, String label) {
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText also matches text that only contains the label, so the exact
        // comparison below picks the button.
        dialog.getWindow().getDecorView().findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (((TextView) view).getText().toString().equals(label)) {
                view.performClick();
                Start.idle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    @Test
    public void grantedRunsTheCallbackAndDeniedOffersTheSettingsOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        PermissionUtils.requestPermissions(activity, () -> callbacks++, STORAGE);
        // Already granted: the callback runs at once, with no request and no dialog.
        assertEquals(1, callbacks);
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        PermissionUtils.requestPermissions(activity, () -> callbacks++, CAMERA, STORAGE);
        // One grant and one denial: the callback does not run and one dialog appears.
        answer(GRANTED, DENIED);
        assertEquals(1, callbacks);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        press(ShadowDialog.getLatestDialog(), "否");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Declining in the dialog closes it without opening the settings screen.
        assertEquals(-1, settingsRequestCode());

        PermissionUtils.requestPermissions(activity, () -> callbacks++, STORAGE);
        answer(DENIED);
        press(ShadowDialog.getLatestDialog(), "是");
        // Accepting opens the settings screen with request code 1025.
        assertEquals(1025, settingsRequestCode());
    }

    @Test
    public void vivoPathRemembersDenialsAndRefusesWhileStillDenied() {
        PermissionUtils.requestPermissionsWithCache(activity, () -> callbacks++, STORAGE);
        answer(DENIED);
        SharedPreferences cache = activity.getSharedPreferences("quanxian", 0);
        // The denial is stored under the permission's name.
        assertEquals(true, cache.getBoolean(STORAGE, false));
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        PermissionUtils.requestPermissionsWithCache(activity, () -> callbacks++, STORAGE);
        assertEquals("相关权限被拒绝，该功能无法正常使用，请到设置界面开启权限", ShadowToast.getTextOfLatestToast());
        // The second call is refused with the toast and requests nothing new; the last request is
        // still the earlier one.
        assertEquals(asked, shadowOf(activity).getLastRequestedPermission());
        assertEquals(0, callbacks);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Once the permission is granted, the cache no longer blocks and the callback runs.
        PermissionUtils.requestPermissionsWithCache(activity, () -> callbacks++, STORAGE);
        assertEquals(1, callbacks);
    }
}
