/*
 * Builds the home tab from LitePal rows whose type is 青春, sorted by id in descending order. The
 * first four rows fill a two-column grid and the rest fill a vertical list. A tap in either list
 * stores the chosen novel in selectedNovel, sets clickType to 1 and requests an interstitial.
 * onViewReady then opens the article detail with that novel's name and content.
 */
package tai.movedream.novels.fragment;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import org.litepal.LitePal;

import tai.movedream.novels.activity.ArticleDetailActivity;
import tai.movedream.novels.ad.AdFragment;
import tai.movedream.novels.adapter.MoreAdapter;
import tai.movedream.novels.adapter.XsAdapter;
import tai.movedream.novels.decoration.GridSpacingDecoration;
import tai.movedream.novels.entity.XsModel;

import unparalleled.reading.book.R;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.fl_feed)
    FrameLayout fl_feed;
    XsAdapter gridAdapter = new XsAdapter();
    MoreAdapter listAdapter = new MoreAdapter();

    // 点击类型：0=按位置打开网格项，1=打开选中的小说
    private int clickType = -1;
    private int clickedPosition = -1;
    XsModel selectedNovel = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        topbar.setTitle("首页");
        showFeedAd(fl_feed);
        rv1.setLayoutManager(new GridLayoutManager(activity, 2));
        // The spacing decoration takes the column count and two gaps converted from 17dp and 13dp
        // to pixels, so the spacing scales with screen density.
        rv1.addItemDecoration(new GridSpacingDecoration(2, QMUIDisplayHelper.dp2px(context, 17), QMUIDisplayHelper.dp2px(context, 13)));
        rv1.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickType = 1;
            selectedNovel = gridAdapter.getItem(position);
            showInterstitialAd();
        });
        rv2.setLayoutManager(new LinearLayoutManager(activity));
        rv2.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickType = 1;
            selectedNovel = listAdapter.getItem(position);
            showInterstitialAd();
        });
        loadNovels(1);

    }

    @Override
    protected void onViewReady() {
        // While clickType is still -1, no case matches and nothing opens.
        rv1.post(() -> {
            switch (clickType) {
                case 0:
                    ArticleDetailActivity.start(Tab2Frament.this.activity, gridAdapter.getItem(clickedPosition).name, gridAdapter.getItem(clickedPosition).content);
                    break;
                case 1:
                    ArticleDetailActivity.start(Tab2Frament.this.activity, selectedNovel.name, selectedNovel.content);
                    break;
            }
        });
    }

    private void loadNovels(int page) {
        // Expects at least four matching rows, because subList(0, 4) throws
        // IndexOutOfBoundsException when there are fewer. With ten rows, items 0–3 go to the grid
        // and items 4–9 go to the list.
        List<XsModel> list = LitePal.where("type = ?", "青春").order("id desc").find(XsModel.class);
        gridAdapter.setNewInstance(list.subList(0, 4));
        listAdapter.setNewInstance(list.subList(4, list.size()));
    }
}
