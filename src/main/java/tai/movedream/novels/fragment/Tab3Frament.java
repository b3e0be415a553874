/*
 * Shows the category grid in two columns and finds its views through getCachedView, a lazy
 * findViewById cache kept in viewCache and emptied in onDestroyView. A category tap records
 * clickType 0 and the tapped position, then requests an interstitial. onViewReady posts
 * openCategory, which does nothing unless clickType is 0. Otherwise it starts the category list
 * activity with the tapped category's name as the parammed extra.
 */
package tai.movedream.novels.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.LinkedHashMap;
import java.util.Map;

import tai.movedream.novels.ViewIds;
import tai.movedream.novels.activity.XsflActivity;
import tai.movedream.novels.ad.AdFragment;
import tai.movedream.novels.adapter.ItemTabAdapter;

import unparalleled.reading.book.R;

public final class Tab3Frament extends AdFragment {

  public Map<Integer, View> viewCache = new LinkedHashMap();
  private ItemTabAdapter categoryAdapter = new ItemTabAdapter();
  // 点击类型：0=进入分类
  private int clickType = -1;
  // 点击项的位置
  private int clickedPosition = -1;


  private static final void openCategory(Tab3Frament fragment) {
    if (fragment.clickType == 0) {
      // 执行页面跳转
      Pair[] params = new Pair[]{TuplesKt.to("parammed", fragment.categoryAdapter.getItem(fragment.clickedPosition).name)};
      FragmentActivity activity = fragment.requireActivity();
      org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, XsflActivity.class, params);
    }

  }

  private static final void onCategoryItemClick(Tab3Frament fragment, com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
    fragment.clickType = 0;
    fragment.clickedPosition = position;
    fragment.showInterstitialAd();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_tab3;
  }

  @Override
  protected void initView() {
    super.initView();
    ((QMUITopBarLayout) this.getCachedView(ViewIds.topbar))
        .setTitle("分类大全");
    // 设置分类列表
    ((RecyclerView) this.getCachedView(ViewIds.rv))
        .setLayoutManager(new GridLayoutManager(activity, 2));
    ((RecyclerView) this.getCachedView(ViewIds.rv))
        .setAdapter(this.categoryAdapter);

    this.categoryAdapter.setOnItemClickListener((adapter, view, pos) -> {
      onCategoryItemClick(this, adapter, view, pos);
    });
    this.showFeedAd((FrameLayout) this.getCachedView(ViewIds.flFeed));


  }

  @Override
  protected void onViewReady() {
    super.onViewReady();
    ((RecyclerView) this.getCachedView(ViewIds.rv))
        .post(()->{
          openCategory(this);
        });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the cache drops references to the destroyed view tree. Without this, a new view
    // would be answered with stale View objects.
    this.clearViewCache();
  }

  public void clearViewCache() {
    this.viewCache.clear();
  }

  /**
   * A hit returns the cached view. On a miss it searches getView() and caches the view only if
   * found. It returns null when there is no root view or no view with that ID, and such a miss is
   * retried on the next call.
   */
  public View getCachedView(int id) {
    View cached;
    if ((cached = (View) this.viewCache.get(id)) == null) {
      View root = this.getView();
      if (root != null) {
        View found = root.findViewById(id);
        if (found != null) {
          Map cache = this.viewCache;
          Integer key = id;

          cached = found;
          cache.put(key, found);
          return found;
        }
      }

      cached = null;
    }

    return cached;
  }
}
