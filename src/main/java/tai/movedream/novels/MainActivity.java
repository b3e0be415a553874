/*
 * Main screen that hosts four fragments in a pager, switched only through a bottom tab segment.
 * initView sets the entry transition and builds the four tabs. It then creates the fragments and
 * adapter and links the segment to the pager while keeping the prebuilt tabs, so the tab order
 * must match the fragment order. Finally it shows banner ads unless they are disabled, and saves
 * an edit record.
 */
package tai.movedream.novels;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tai.movedream.novels.ad.AdActivity;
import tai.movedream.novels.ad.AdConfig;
import tai.movedream.novels.ad.AdManager;
import tai.movedream.novels.base.BaseFragment;
import tai.movedream.novels.entity.EditModel;
import tai.movedream.novels.fragment.HomeFrament;
import tai.movedream.novels.fragment.SettingFragment;
import tai.movedream.novels.fragment.Tab2Frament;
import tai.movedream.novels.fragment.Tab3Frament;

import unparalleled.reading.book.R;

public class MainActivity  extends AdActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    /**
     * Filled in initFragments and handed to the adapter, which reads this same list.
     */
    private ArrayList<BaseFragment> fragments;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;

    private HashMap<String, String > map = new HashMap<>();

    /**
     * The order of additions gives pager positions 0 to 3, and these must line up with the four
     * tabs added in initTabs.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new Tab2Frament());
        fragments.add(new Tab3Frament());
        fragments.add(new HomeFrament());
        fragments.add(new SettingFragment());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        // With swiping off, pages change only when a tab is tapped.
        viewPager.setSwipeable(false);
        // Passing false keeps the tabs built in initTabs instead of taking titles from the
        // adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * Builds all four tabs from one shared builder. Typeface, selected icon scale, text size and
     * icon-colour settings are set once and carry over to every tab. Each block then swaps the
     * icons and text before calling build.
     */
    private void initTabs() {
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        tabBuilder.setSelectedIconScale(1f);
        // Normal and selected text both use 13dp, converted to pixels for this screen's density.
        tabBuilder.setTextSize(QMUIDisplayHelper.dp2px(this, 13), QMUIDisplayHelper.dp2px(this, 13));
        tabBuilder.setDynamicChangeIconColor(false);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        tabBuilder.setText("首页");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        tabBuilder.setText("分类大全");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab2 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        tabBuilder.setText("我的书架");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab3 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
        tabBuilder.setText("我的");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab4 = tabBuilder.build(this);

        // Tabs are added in the same order as the fragments list, so tab index equals pager
        // position.
        tabSegment.addTab(tab);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        // Applies the four queued tabs to the segment so they are drawn.
        tabSegment.notifyDataChanged();
    }

    // 广告条
    private void initBanner() {
        // Skips every ad step, including the banner, when ads are globally disabled.
        if (AdConfig.adDisabled) {
            return;
        }
        // Mode 2 also shows the shared AdManager's ad with this activity as host. The banner below
        // is shown in every enabled mode.
        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.show(false);
        }

        showBanner(bannerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {

        // Sets fade-in and fade-out animations for the transition into this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Tabs are built before the fragments, so the segment already holds them when
        // initFragments links it to the pager.
        initTabs();
        initFragments();
        initBanner();

        // Initial edit record with zpid -1
        EditModel editModel = new EditModel();
        // A new EditModel object is created and saved each time initView runs.
        editModel.zpid = -1L;
        editModel.save();
    }

    /**
     * Serves the shared fragment list by index, so the list size decides the page count and
     * getItem returns the prebuilt instances.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public TabPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Position comes from the pager and stays within 0 to getCount() - 1.
            return fragments.get(position);
        }
    }
}
