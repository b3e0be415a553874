/*
 * Shows the bookshelf as a three-column grid of books saved in LitePal, always followed by an "add
 * new book" placeholder item, with a search box that filters by name. Item clicks only record the
 * pending action in actionType and selectedPosition and then request an interstitial ad.
 * onViewReady later reads those fields to open either the reader or the add-book screen. onResume
 * reloads the full list every time the fragment comes back.
 */
package tai.movedream.novels.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import tai.movedream.novels.activity.AddsjActivity;
import tai.movedream.novels.activity.TurnBookActivity;
import tai.movedream.novels.ad.AdFragment;
import tai.movedream.novels.adapter.SjAdapter;
import tai.movedream.novels.entity.SjModel;

import unparalleled.reading.book.R;

public class HomeFrament extends AdFragment {

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.fl_feed)
    FrameLayout fl_feed;
    @BindView(R.id.rv)
    RecyclerView rv;

    // 点击动作类型：0=阅读，1=添加
    private int actionType = -1;
    // 选中的索引
    private int selectedPosition = -1;

    SjAdapter bookAdapter = new SjAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initView() {
        topbar.setTitle("我的书架");
        showFeedAd(fl_feed);


        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        rv.setAdapter(bookAdapter);

        bookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The last adapter item is the placeholder appended by both loaders, so its
                // position is itemCount - 1. With three saved books, positions 0 to 2 open a book
                // and position 3 (itemCount 4) starts the add flow.
                if (position != bookAdapter.getItemCount() - 1) {
                    actionType = 0;
                    selectedPosition = position;
                    showInterstitialAd();
                } else {
                    actionType = 1;
                    showInterstitialAd();
                }
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //按下搜索键响应
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty query restores the full shelf instead of running a LIKE match with
                    // an empty pattern.
                    if (search.getText().toString().isEmpty()){
                        loadAllBooks();
                    }else {
                        loadSearchResults();
                    }
                    com.qmuiteam.qmui.util.QMUIKeyboardHelper.hideKeyboard(search);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onViewReady() {
        rv.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the RecyclerView's message queue rather than run at once. While
                // actionType is still -1, neither case matches and nothing opens.
                switch (actionType) {
                    case 0: // 阅读
                        TurnBookActivity.start(HomeFrament.this.activity, bookAdapter.getItem(selectedPosition).name, bookAdapter.getItem(selectedPosition).path, bookAdapter.getItem(selectedPosition).id);
                        break;
                    case 1: // 添加
                        startActivity(new Intent(activity, AddsjActivity.class));
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up books added on other screens, and it also clears any
        // active search filter.
        loadAllBooks();
    }

    private void loadAllBooks() {
        List<SjModel> list = LitePal.findAll(SjModel.class);
        SjModel sjModel = new SjModel();
        sjModel.name = "添加新书";
        list.add(sjModel);
        bookAdapter.setNewInstance(list);
    }

    /**
     * The term is passed as a bound parameter inside %...%, so it matches names that contain it
     * anywhere. Any % or _ the user types still acts as a LIKE wildcard.
     */
    private void loadSearchResults() {
        String value = search.getText().toString();
        List<SjModel> list = new ArrayList<>();
        list = LitePal.where("name like ?", "%" + value + "%").find(SjModel.class);
        SjModel sjModel = new SjModel();
        sjModel.name = "添加新书";
        list.add(sjModel);
        bookAdapter.setNewInstance(list);

    }

}
