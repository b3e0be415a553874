package tai.movedream.novels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import tai.movedream.novels.activity.LauncherActivity;
import tai.movedream.novels.activity.StartActivity;

/**
 * Job 1 and the start command: the app as a device starts it, from the manifest's launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void firstStartAsksOnceThenReachesTheMainScreen() throws Exception {
        Activity start = Start.launcher();
        assertTrue(start instanceof StartActivity);
        assertTrue(App.getInstance().getDatabasePath("maome.db").isFile());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        System.out.println("Screenshot: " + Start.screenshot("1-privacy-dialog",
                start.getWindow().getDecorView(), dialog.getWindow().getDecorView()));

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.idle();
        assertTrue(start.isFinishing());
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
        assertFalse(App.getInstance().getSharedPreferences("privacy", 0).getBoolean("privacy_agreed", false));
    }
}
