/*
 * Drives MainActivity through Start.main. Each tab selection must move the pager to the same index
 * and show the expected fragment type, and every start stores one more EditModel.
 */
package tai.movedream.novels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import tai.movedream.novels.entity.EditModel;
import tai.movedream.novels.fragment.HomeFrament;
import tai.movedream.novels.fragment.SettingFragment;
import tai.movedream.novels.fragment.Tab2Frament;
import tai.movedream.novels.fragment.Tab3Frament;

import unparalleled.reading.book.R;

/**
 * The main screen: the four tabs switch the pager's pages, and each start saves one EditModel with zpid -1.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void tabsSwitchPagesAndEachStartSavesAnEdit() throws Exception {
        MainActivity main = Start.main();
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.pager);
        Class<?>[] pages = {Tab2Frament.class, Tab3Frament.class, HomeFrament.class, SettingFragment.class};
        // Walking from the last tab down means each selection changes the page, ending on index 0
        // after index 1.
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.selectTab(i);
            Start.idle();
            assertEquals(i, pager.getCurrentItem());
            // The fragment for page i must be of the class listed at index i.
            assertTrue(pages[i].isInstance(pager.getAdapter().instantiateItem(pager, i)));
        }

        List<EditModel> edits = LitePal.findAll(EditModel.class);
        assertEquals(1, edits.size());
        assertEquals(-1L, edits.get(0).zpid);
        Start.main();
        // The second start adds a row rather than reusing the first.
        assertEquals(2, LitePal.findAll(EditModel.class).size());
    }
}
