/*
 * Robolectric checks of screens built straight from an Intent rather than reached through the
 * launcher, plus the number-to-Chinese conversion. Each test builds its activity with Robolectric,
 * acts on views found by id or by visible text, and reads the outcome from toasts, finishing
 * state, result intents and LitePal rows. Start supplies looper idling and the launcher path where
 * a test needs them, and NovelsTest supplies tapping a list row.
 */
package tai.movedream.novels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import tai.movedream.novels.activity.AboutActivity;
import tai.movedream.novels.activity.AddxsActivity;
import tai.movedream.novels.activity.SimplePlayer;
import tai.movedream.novels.activity.wdsjActivity;
import tai.movedream.novels.entity.EditModel;
import tai.movedream.novels.entity.ZpModel;
import tai.movedream.novels.fragment.Tab4Fragment;
import tai.movedream.novels.util.ChineseNumbers;

import unparalleled.reading.book.R;

/**
 * Screens that an Intent opens, and ChineseNumbers.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * findViewsWithText matches any view whose text contains the given string, ignoring case, so
     * "V1.1" also passes for a longer label that includes it.
     */
    private static boolean shows(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return !views.isEmpty();
    }

    /**
     * Builds what a gallery pick returns: only the data is set, as a file URI of the path. The
     * assertions below expect the screen to keep the plain path, so "/covers/star.png" comes back
     * unchanged.
     */
    private static Intent pickedImage(String path) {
        return new Intent().setData(Uri.fromFile(new File(path)));
    }

    @Test
    public void aboutShowsTitleAndVersionAndGoesBack() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The title sits on the inner top bar that QMUITopBarLayout wraps, not on the layout
        // itself.
        assertEquals("关于我们", ((QMUITopBarLayout) about.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        assertTrue(shows(about, "V1.1"));
        // The right-hand top bar button must close the screen; isFinishing() shows that finish()
        // was called.
        about.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void addingAWorkChecksFieldsInOrderAndEditingUpdatesTheSameRow() {
        // Granting this first means that a request through the XXPermissions stub reports success
        // at once, with no permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        AddxsActivity add = Robolectric.buildActivity(AddxsActivity.class).setup().get();
        View save = add.findViewById(R.id.novelSave);
        // Save is tried after each field is filled, one at a time, so each toast shows the next
        // check in its order: name, cover, intro, type.
        save.performClick();
        assertEquals("书籍名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.novelName)).setText("星河");
        save.performClick();
        assertEquals("书籍封面不能为空", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.novelCover).performClick();
        // The picker start is read only after the main looper has run what the click posted.
        Start.idle();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // receiveResult delivers RESULT_OK and the picked URI to the activity's result handling
        // for that same request.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, pickedImage("/covers/star.png"));
        save.performClick();
        assertEquals("书籍简介不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.novelIntro)).setText("一段旅程");
        save.performClick();
        assertEquals("书籍分类不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.novelType)).setText("科幻");
        save.performClick();
        // With all four fields set, saving closes the screen, and the new row is read back as the
        // only ZpModel.
        assertTrue(add.isFinishing());
        ZpModel saved = LitePal.findFirst(ZpModel.class);
        assertEquals("/covers/star.png", saved.getPath());

        // Reopening with the saved id as the "id" extra must preload the fields, and saving must
        // update that row instead of inserting a new one: the count stays 1 and the untouched
        // intro is kept.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddxsActivity.class).putExtra("id", saved.getId());
        AddxsActivity editor = Robolectric.buildActivity(AddxsActivity.class, edit).setup().get();
        EditText name = editor.findViewById(R.id.novelName);
        assertEquals("星河", name.getText().toString());
        name.setText("星河远航");
        editor.findViewById(R.id.novelSave).performClick();
        List<ZpModel> works = LitePal.findAll(ZpModel.class);
        assertEquals(1, works.size());
        assertEquals("星河远航", works.get(0).getName());
        assertEquals("一段旅程", works.get(0).getJanjie());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void myWorksReturnsAndStoresThePickedId() throws Exception {
        Start.main();
        // The second title is six characters long, to check below that a longer name still fits in
        // the cell's maxLines.
        for (String title : new String[]{"雪夜行舟", "六个字的书名"}) {
            ZpModel work = new ZpModel();
            work.setName(title);
            work.save();
        }
        wdsjActivity works = Robolectric.buildActivity(wdsjActivity.class).setup().get();
        RecyclerView grid = works.findViewById(R.id.rv);
        assertEquals(2, grid.getAdapter().getItemCount());
        TextView name = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv1);
        // Row 1 holds the six-character title; its laid-out text must not use more lines than
        // maxLines allows.
        assertTrue(name.getLayout().getLineCount() <= name.getMaxLines());
        // Tapping a cell picks that work: the screen finishes with RESULT_OK and the work's id
        // under "id", and an EditModel row holds the same id in zpid.
        NovelsTest.tap(grid, 1);
        assertTrue(works.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(works).getResultCode());
        long id = shadowOf(works).getResultIntent().getLongExtra("id", 0);
        assertEquals("六个字的书名", LitePal.find(ZpModel.class, id).getName());
        assertEquals(id, LitePal.findFirst(EditModel.class).zpid);
    }

    @Test
    public void playerStartsLeavesFullScreenOnBackAndIsReleased() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimplePlayer.class)
                .putExtra("title", "预告片").putExtra("rawId", "android.resource://unparalleled.reading.book/raw/trailer");
        org.robolectric.android.controller.ActivityController<SimplePlayer> controller = Robolectric.buildActivity(SimplePlayer.class, intent).setup();
        SimplePlayer player = controller.get();
        NiceVideoPlayer video = player.findViewById(R.id.video_player);
        // setup() runs through onResume, and by then the player must already be playing.
        assertTrue(video.isPlaying());
        assertTrue(shows(player, "预告片"));
        ArrayList<View> fullScreen = new ArrayList<>();
        // The full-screen control is found by its visible text "全屏" inside the player view, not by
        // id.
        video.findViewsWithText(fullScreen, "全屏", View.FIND_VIEWS_WITH_TEXT);
        fullScreen.get(0).performClick();
        // The first back press must only leave full screen; the second one finishes the activity.
        player.onBackPressed();
        assertFalse(video.isFullScreen());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
        // destroy() runs through onPause, onStop and onDestroy, and after that the player must no
        // longer be playing.
        controller.destroy();
        assertFalse(video.isPlaying());
    }

    @Test
    public void quotesPickOnePicture() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its top bar button exists before the click.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Tab4Fragment()).commitNow();
        host.findViewById(R.id.topbar_right_btn).performClick();
        // The picker intent is read from the host activity, because the fragment starts activities
        // through its host.
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // Because the default passed is true, this fails both when the extra is missing and when
        // it is true; the extra must be present and false.
        assertFalse(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
    }

    @Test
    public void chineseNumbers() {
        assertEquals("一万二千三百四十五", ChineseNumbers.toChinese(12345));
        // Zero and negative numbers both give an empty string, not a word for zero.
        assertEquals("", ChineseNumbers.toChinese(0));
        assertEquals("", ChineseNumbers.toChinese(-7));
    }
}
