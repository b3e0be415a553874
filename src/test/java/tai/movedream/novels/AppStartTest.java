/*
 * Starts the app through its launcher entry under Robolectric and checks the first-start flow. The
 * database file is copied, the privacy dialog appears, agreeing moves through LauncherActivity to
 * MainActivity with four labelled tabs, and a second start skips the dialog. Disagreeing finishes
 * the start screen without storing agreement, and a database copy that fails midway leaves no file
 * behind.
 */
package tai.movedream.novels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.AssetManager;

import androidx.appcompat.app.AlertDialog;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscAssetInputStream;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import tai.movedream.novels.activity.LauncherActivity;
import tai.movedream.novels.activity.StartActivity;
import tai.movedream.novels.util.DatabaseHelper;

/**
 * The start command: the app as a device starts it, from the manifest's launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void firstStartAsksOnceThenReachesTheMainScreen() throws Exception {
        Activity start = Start.launcher();
        assertTrue(start instanceof StartActivity);
        // The database file exists right after launch, before any choice is made in the dialog.
        assertTrue(App.getInstance().getDatabasePath("maome.db").isFile());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The screenshot results are printed, so a run shows what was captured.
        System.out.println("Screenshot: " + Start.screenshot("1-privacy-dialog",
                start.getWindow().getDecorView(), dialog.getWindow().getDecorView()));

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.idle();
        assertTrue(start.isFinishing());
        // Two hops: the start screen hands over to LauncherActivity, which hands over to
        // MainActivity.
        MainActivity main = Start.next(Start.next(start, LauncherActivity.class), MainActivity.class);
        Start.idle();
        QMUITabSegment tabs = main.findViewById(unparalleled.reading.book.R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        String[] labels = {"首页", "分类大全", "我的书架", "我的"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], tabs.getTab(i).getText().toString());
        }
        System.out.println("Screenshot: " + Start.screenshot("2-main", main.getWindow().getDecorView()));
        System.out.println("Reached: " + main.getClass().getName());

        // Counting shown dialogs before and after a second launch proves that no new privacy
        // dialog appears once agreement is stored.
        int shown = ShadowDialog.getShownDialogs().size();
        Activity again = Start.launcher();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        Start.next(again, LauncherActivity.class);
    }

    @Test
    public void disagreeClosesTheApp() throws Exception {
        Activity start = Start.launcher();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Start.idle();
        assertTrue(start.isFinishing());
        // Mode 0 is MODE_PRIVATE; this reads the same file and key that PrivacyDialogs writes.
        assertFalse(App.getInstance().getSharedPreferences("privacy", 0).getBoolean("privacy_agreed", false));
    }

    /**
     * While failing is set, an asset stream's second read throws, as a copy that breaks off does.
     */
    @Implements(AssetManager.AssetInputStream.class)
    public static class BrokenAssetRead extends ShadowArscAssetInputStream {
        /**
         * Static and shared by every stream, so the test resets it in a finally block to keep
         * reads in later tests whole.
         */
        static boolean failing;
        /**
         * Counts reads per stream only while failing is set: the first call sees 0 and passes, the
         * second sees 1 and throws.
         */
        private int reads;
        @RealObject
        private AssetManager.AssetInputStream stream;

        @Implementation
        protected int read(byte[] buffer) throws IOException {
            if (failing && reads++ > 0) {
                throw new IOException("read broke off");
            }
            // Delegates to the real three-argument read, so passing reads return the asset's
            // bytes.
            return stream.read(buffer, 0, buffer.length);
        }
    }

    @Test
    @Config(shadows = BrokenAssetRead.class)
    public void aCopyThatBreaksOffLeavesNoDatabaseAndTheNextCopyIsWhole() {
        File database = App.getInstance().getDatabasePath("maome.db");
        // Length of the copy made at start, compared with the fresh copy at the end.
        long whole = database.length();
        assertTrue(database.delete());
        BrokenAssetRead.failing = true;
        try {
            // openDatabase gives null when the copy breaks off.
            assertEquals(null, new DatabaseHelper().openDatabase());
        } finally {
            BrokenAssetRead.failing = false;
        }
        // No partial file is left, so the next open copies afresh instead of opening a truncated
        // database.
        assertFalse(database.exists());
        new DatabaseHelper().openDatabase().close();
        assertEquals(whole, database.length());
    }
}
