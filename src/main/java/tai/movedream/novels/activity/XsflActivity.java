/*
 * Lists the XsModel rows whose type column equals the "parammed" extra, and that extra also
 * becomes the top bar title. Tapping an item does not open it at once. The item is kept in
 * selectedModel and an interstitial ad is shown. When AdActivity reports the ad closed,
 * openArticle is posted to the list and opens ArticleDetailActivity with the kept item's name and
 * content, then clears it. Views are fetched through findViewCached.
 */
package tai.movedream.novels.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import tai.movedream.novels.ViewIds;
import tai.movedream.novels.ad.AdActivity;
import tai.movedream.novels.adapter.MoreAdapter;
import tai.movedream.novels.entity.XsModel;

import unparalleled.reading.book.R;

public final class XsflActivity extends AdActivity {
  /**
   * Maps each view id to its view and is filled lazily by findViewCached. Ids whose lookup
   * returned null are never stored, so they are looked up again on each call.
   */
  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  private MoreAdapter adapter = new MoreAdapter();

  /**
   * Set on a tap, then used and cleared after the ad closes. Null means no article is waiting.
   */
  private XsModel selectedModel;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_xsfl;
  }

  @Override
  protected void initView() {
    String parammed = getIntent().getStringExtra("parammed");
    ((QMUITopBarLayout)findViewCached(ViewIds.topBar)).setTitle(parammed);
    ((QMUITopBarLayout)findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(view -> onBackClick(this, view));
    ((RecyclerView)findViewCached(ViewIds.recyclerView)).setLayoutManager(new LinearLayoutManager(this.activity));
    ((RecyclerView)findViewCached(ViewIds.recyclerView)).setAdapter(adapter);
    adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(this, adapter, view, position));
    // The "?" placeholder binds parammed as a value, so the list shows only rows whose type
    // matches the extra exactly.
    List<XsModel> list = LitePal.where("type = ?", parammed).find(XsModel.class);
    adapter.setNewInstance(list);
  }

  @Override
  protected void onAdClosed() {
    // Runs after every ad close, but openArticle acts only when a tap has set selectedModel first.
    super.onAdClosed();
    ((RecyclerView)findViewCached(ViewIds.recyclerView)).post(() -> openArticle(this));
  }

  /**
   * A cached view is returned at once. On a miss it calls findViewById and caches the result only
   * when it is not null.
   */
  public View findViewCached(int id) {
    Map<Integer, View> map = viewCache;
    View view = map.get(id);
    if(view == null) {
      View view2 = findViewById(id);
      if(view2 == null) {
        return null;
      } else {
        map.put(id, view2);
        return view2;
      }
    }
    return view;
  }

  // Opens the article picked before the ad was shown
  private static final void openArticle(XsflActivity thisActivity) {
    // An ad closing with no prior tap leaves selectedModel null, so no article opens.
    if(thisActivity.selectedModel != null) {
      ArticleDetailActivity.start(thisActivity.activity, thisActivity.selectedModel.name, thisActivity.selectedModel.content);
    }
    // Clearing the field means a later ad close cannot reopen the same article.
    thisActivity.selectedModel = null;
  }

  private static final void onBackClick(XsflActivity thisActivity, View it) {
    thisActivity.finish();
  }

  private static final void onItemClick(XsflActivity thisActivity, com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
    // Reads the item from the activity's own adapter field rather than the listener's adapter
    // argument. Both refer to the same list.
    thisActivity.selectedModel = thisActivity.adapter.getItem(position);
    thisActivity.showInterstitialAd();
  }
}
