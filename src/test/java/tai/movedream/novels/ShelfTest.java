/*
 * Robolectric tests of the bookshelf tab and its search, the add-book screen with its file and
 * cover pickers, and the page-turning reader. Before each test, a UTF-8 text book is written under
 * external storage next to a one-byte .md file, and the storage permission is granted, so the file
 * list and the reader work on real files. Books reach LitePal either directly through saveBook()
 * or through AddsjActivity. Opened screens are followed with Start.next, and list rows are tapped
 * through NovelsTest.
 */
package tai.movedream.novels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nurmemet.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import tai.movedream.novels.activity.AddsjActivity;
import tai.movedream.novels.activity.CheckFileActivity;
import tai.movedream.novels.activity.TurnBookActivity;
import tai.movedream.novels.entity.SjModel;
import tai.movedream.novels.fragment.HomeFrament;

import unparalleled.reading.book.R;

/**
 * The shelf and its search, adding a book, reading it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {
    /**
     * The book written for each test; the reader test reads it back to compare with the pages it
     * was shown.
     */
    private File book;

    @Before
    public void placeFiles() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        book = new File(storage, "books/雨夜.txt");
        book.getParentFile().mkdirs();
        // A heading line, then 120 copies of one 14-character sentence (1,680 characters), long
        // enough to need several pages on a 360×640 dp screen.
        StringBuilder text = new StringBuilder("第一章 雨夜\n");
        for (int i = 0; i < 120; i++) {
            text.append("雨一直下，街灯在水洼里摇晃。");
        }
        Files.write(book.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        // A file that is not .txt, at the storage root; the file list below must leave it out and
        // show a single row.
        Files.write(new File(storage, "notes.md").toPath(), new byte[]{1});
        // Granted up front, so a request through the XXPermissions stub goes straight to
        // onGranted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    /**
     * Writes the row directly, bypassing AddsjActivity. The cover path is built from the name, so
     * "雨夜" gives "/covers/雨夜.png". save() fills in model.id, which callers pass on.
     */
    static SjModel saveBook(String name, String path) {
        SjModel model = new SjModel();
        model.name = name;
        model.path = path;
        model.imagepath = "/covers/" + name + ".png";
        model.save();
        return model;
    }

    private static RecyclerView shelf(MainActivity main) {
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        Start.idle();
        return NovelsTest.list(main, HomeFrament.class, R.id.rv);
    }

    @Test
    public void shelfListsBooksThenTheAddSlotAndSearches() throws Exception {
        saveBook("雨夜", book.getPath());
        // The file for this book does not exist, yet the book still gets a shelf row.
        saveBook("晴天", "/nowhere.txt");
        MainActivity main = Start.main();
        RecyclerView rv = shelf(main);
        // Two books plus the add slot, which comes last at position 2.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("添加新书", NovelsTest.text(rv, 2, R.id.tv1));

        EditText search = main.findViewById(R.id.search);
        // Searching for "晴" leaves 晴天 plus the add slot, 2 rows; an empty search brings back all
        // 3.
        search.setText("晴");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Start.idle();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("晴天", NovelsTest.text(rv, 0, R.id.tv1));
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Start.idle();
        assertEquals(3, rv.getAdapter().getItemCount());

        // The add slot opens AddsjActivity; a book row opens the reader with that book's path and
        // id.
        NovelsTest.tap(rv, 2);
        Start.next(main, AddsjActivity.class);
        NovelsTest.tap(rv, 0);
        TurnBookActivity reader = Start.next(main, TurnBookActivity.class);
        assertEquals(book.getPath(), reader.getIntent().getStringExtra("path"));
        // The id is 1 because 雨夜 was the first row saved in this test's fresh database.
        assertEquals(1L, reader.getIntent().getLongExtra("id", 0));
    }

    @Test
    public void addingABookChecksNameFileAndCoverThenSaves() throws Exception {
        AddsjActivity add = Robolectric.buildActivity(AddsjActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(add);
        // The checks run in the order name, file, cover, each shown as a toast on save.
        add.findViewById(R.id.bookSave).performClick();
        assertEquals("书籍名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.bookName)).setText("雨夜");
        add.findViewById(R.id.bookSave).performClick();
        assertEquals("书籍不能为空", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.bookFile).performClick();
        Start.idle();
        ShadowActivity.IntentForResult pickFile = shadow.getNextStartedActivityForResult();
        // The picker intent is built into a real CheckFileActivity, so its own listing runs over
        // the prepared storage and only 雨夜.txt appears.
        Activity files = Robolectric.buildActivity(CheckFileActivity.class, pickFile.intent).setup().get();
        RecyclerView list = files.findViewById(R.id.rv);
        assertEquals(1, list.getAdapter().getItemCount());
        NovelsTest.tap(list, 0);
        assertTrue(files.isFinishing());
        // The file screen's own result code and intent are handed back, as the platform would do.
        shadow.receiveResult(pickFile.intent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        add.findViewById(R.id.bookFile).performClick();
        Start.idle();
        // A second pick that is cancelled with null data must keep the file already chosen, still
        // shown by its name.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("雨夜.txt", ((TextView) add.findViewById(R.id.bookFile)).getText().toString());
        add.findViewById(R.id.bookSave).performClick();
        assertEquals("书籍封面不能为空", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.cover).performClick();
        Start.idle();
        ShadowActivity.IntentForResult pickCover = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pickCover.intent.getAction());
        assertEquals("image/*", pickCover.intent.getType());
        shadow.receiveResult(pickCover.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/covers/rain.png"))));
        add.findViewById(R.id.bookSave).performClick();
        assertTrue(add.isFinishing());
        List<SjModel> books = LitePal.findAll(SjModel.class);
        assertEquals(1, books.size());
        assertEquals("雨夜", books.get(0).name);
        assertEquals(book.getPath(), books.get(0).path);
        assertEquals("/covers/rain.png", books.get(0).imagepath);
        // No type was entered, so the screen must save the book with the type 玄幻.
        assertEquals("玄幻", books.get(0).type);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void readerShowsTheFileAndReportsPageTurns() throws Exception {
        SjModel saved = saveBook("雨夜", book.getPath());
        // The AddsjActivity is never started; it only serves as a context for
        // TurnBookActivity.start, whose intent Start.next then follows.
        Activity context = Robolectric.buildActivity(AddsjActivity.class).get();
        TurnBookActivity.start(context, saved.name, saved.path, saved.id);
        TurnBookActivity reader = Start.next(context, TurnBookActivity.class);
        NurReaderView page = reader.findViewById(R.id.nurReaderView);
        assertTrue(page.getText().toString().startsWith("第一章 雨夜"));
        ShadowLog.clear();
        // The height available for text inside the compound padding, the same limit that the
        // reader stub's paginate works within.
        int room = page.getHeight() - page.getCompoundPaddingTop() - page.getCompoundPaddingBottom();
        StringBuilder read = new StringBuilder();
        // Taps go on while each one has added exactly one "8899" log line. On the last page a tap
        // turns nothing and logs nothing, so the counts differ and the loop ends. Each pass first
        // records the page shown, so read ends up holding every page in order.
        for (int turns = 0; turns == ShadowLog.getLogsForTag("8899").size(); turns++) {
            assertTrue(page.getLayout().getHeight() <= room);
            read.append(page.getText());
            long now = SystemClock.uptimeMillis();
            float x = page.getWidth() - 1f;
            // A DOWN/UP pair at x = width − 1 and y = 10 lands on the far half for left-to-right
            // text, so each tap turns forward.
            page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        }
        // The first turn reports page index 1. At least three log lines mean at least three turns,
        // so the book spans at least four pages.
        assertEquals("onChange: 1", ShadowLog.getLogsForTag("8899").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("8899").size() >= 3);
        // The pages joined together must equal the file exactly: nothing dropped or repeated at
        // page breaks.
        assertEquals(new String(Files.readAllBytes(book.toPath()), StandardCharsets.UTF_8), read.toString());
        assertNull(shadowOf(reader).getNextStartedActivity());
    }
}
