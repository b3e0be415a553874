/*
 * Runs MainActivity and XsflActivity on the bundled maome.db. It checks what the home lists and
 * the category list show, the spacing of the home grid, a row rebound while its text is still
 * being prepared, and that tapping an entry opens ArticleDetailActivity with the right title and
 * cleaned HTML. The helpers find a list in a shown fragment, read a row's text, tap a row, and
 * follow on to the article screen.
 */
package tai.movedream.novels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tai.movedream.novels.activity.ArticleDetailActivity;
import tai.movedream.novels.activity.XsflActivity;
import tai.movedream.novels.entity.XsModel;
import tai.movedream.novels.fragment.Tab2Frament;
import tai.movedream.novels.fragment.Tab3Frament;

import unparalleled.reading.book.R;

/**
 * 首页 and 分类大全 on the shipped maome.db.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class NovelsTest {

    static RecyclerView list(Activity activity, Class<? extends Fragment> page, int id) {
        // Takes the first fragment of the given class among those the activity's support manager
        // holds; if there is none, it throws an AssertionError naming the class.
        for (Fragment fragment : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.requireView().findViewById(id);
            }
        }
        throw new AssertionError(page + " not shown");
    }

    static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition is null for rows that are not laid out, so the rows
        // read here must be on screen; the class config's 2000dp height leaves room for them.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Start.idle();
    }

    static String articleShown(Activity from, String title) {
        ArticleDetailActivity article = Start.next(from, ArticleDetailActivity.class);
        Start.idle();
        assertEquals(title, article.getIntent().getStringExtra("title"));
        // The article's HTML is the data of the web view's last loadDataWithBaseURL call.
        return shadowOf((android.webkit.WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void homeShowsNewestYouthNovelsAndOpensThemCleaned() throws Exception {
        MainActivity main = Start.main();
        Start.idle();
        RecyclerView grid = list(main, Tab2Frament.class, R.id.rv1);
        RecyclerView rest = list(main, Tab2Frament.class, R.id.rv2);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("青柠汽水", text(grid, 0, R.id.tv1));
        assertEquals("操场上的风", text(grid, 3, R.id.tv1));
        // The first four novels fill the grid and the remaining three fill the list below it.
        assertEquals(3, rest.getAdapter().getItemCount());
        assertEquals("图书馆的约定", text(rest, 0, R.id.tv1));
        assertEquals("每周三下午，靠窗的位置总是留给她。书页间夹着一张写着诗句的书签。下一章", text(rest, 0, R.id.tv2));

        tap(rest, 2);
        String html = articleShown(main, "夏日的单车");
        assertTrue(html.contains("蝉鸣声里"));
        // The cleaned HTML keeps the text, sets full-width sizing, and strips links, inline styles
        // and reply-read markup.
        assertTrue(html.contains("width=\"100%\""));
        assertFalse(html.contains("href"));
        assertFalse(html.contains("style="));
        assertFalse(html.contains("reply-read"));

        tap(grid, 1);
        assertTrue(articleShown(main, "雨后的天台").contains("雨停了"));
    }

    @Test
    public void aRowReboundBeforeItsTextArrivesShowsOnlyTheNewItemsText() throws Exception {
        RecyclerView rest = list(Start.main(), Tab2Frament.class, R.id.rv2);
        Start.idle();
        String earlier = text(rest, 1, R.id.tv2);
        StringBuilder html = new StringBuilder();
        StringBuilder later = new StringBuilder();
        // 3000 paragraphs make item 2's text long to prepare; later is the same text without the p
        // tags, so <p>第0段</p> becomes 第0段.
        for (int i = 0; i < 3000; i++) {
            html.append("<p>第").append(i).append("段</p>");
            later.append("第").append(i).append("段");
        }
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<XsModel, BaseViewHolder> adapter = (BaseQuickAdapter<XsModel, BaseViewHolder>) rest.getAdapter();
        // The new content is set on item 2 only, so nothing but a bind to item 2 can show it.
        adapter.getItem(2).content = html.toString();
        BaseViewHolder row = (BaseViewHolder) rest.findViewHolderForAdapterPosition(0);
        TextView shown = row.getView(R.id.tv2);
        // Binding the row to item 1, waiting, then rebinding it to item 2 reproduces a row that is
        // reused before item 1's text arrives.
        adapter.onBindViewHolder(row, 1);
        Thread.sleep(500);
        adapter.onBindViewHolder(row, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(earlier.contentEquals(shown.getText()));
        // Up to 100 idle rounds let item 2's text arrive; the final check then fails if item 1's
        // late result has overwritten it.
        for (int i = 0; i < 100 && !later.toString().contentEquals(shown.getText()); i++) {
            Start.idle();
        }
        assertEquals(later.toString(), shown.getText().toString());
    }

    @Test
    public void gridSpacingLeavesTheFirstRowUnpaddedAndSplitsColumns() throws Exception {
        RecyclerView grid = list(Start.main(), Tab2Frament.class, R.id.rv1);
        Start.idle();
        RecyclerView.LayoutManager layout = grid.getLayoutManager();
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        View third = grid.findViewHolderForAdapterPosition(2).itemView;
        // First item: no space above it in the first row, none on its left, and 13 px on its
        // right.
        assertEquals(0, layout.getTopDecorationHeight(first));
        assertEquals(0, layout.getLeftDecorationWidth(first));
        assertEquals(13, layout.getRightDecorationWidth(first));
        // The second item mirrors the first with 13 px on its left, so the gap between the columns
        // is 26 px.
        assertEquals(13, layout.getLeftDecorationWidth(second));
        assertEquals(0, layout.getRightDecorationWidth(second));
        // The third item starts the second row and gets 34 px above it.
        assertEquals(34, layout.getTopDecorationHeight(third));
    }

    @Test
    public void categoriesOpenTheirNovels() throws Exception {
        MainActivity main = Start.main();
        Start.idle();
        RecyclerView categories = list(main, Tab3Frament.class, R.id.rv);
        // There are twelve categories; the third, at index 2, is the one tapped next.
        assertEquals(12, categories.getAdapter().getItemCount());
        assertEquals("科幻", text(categories, 2, R.id.tv));

        tap(categories, 2);
        XsflActivity category = Start.next(main, XsflActivity.class);
        assertEquals("科幻", category.getIntent().getStringExtra("parammed"));
        Start.idle();
        RecyclerView novels = category.findViewById(R.id.rv);
        assertEquals(2, novels.getAdapter().getItemCount());
        tap(novels, 1);
        assertTrue(articleShown(category, "机械之心").contains("维修机器人"));

        // The category at index 1 has no novels in the database, so its list is empty.
        tap(categories, 1);
        XsflActivity empty = Start.next(main, XsflActivity.class);
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
