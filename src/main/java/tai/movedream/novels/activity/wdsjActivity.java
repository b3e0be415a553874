/*
 * A picker that shows every ZpModel row in a three-column grid, with banner ads in two frames.
 * Tapping an item sends its id back to the caller as the long "id" extra with RESULT_OK. It also
 * writes that id into zpid on the first stored EditModel and closes the screen. Views are fetched
 * through findViewCached, which keeps findViewById results in viewCache.
 */
package tai.movedream.novels.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.LinkedHashMap;
import java.util.Map;

import org.litepal.LitePal;

import tai.movedream.novels.ViewIds;
import tai.movedream.novels.ad.AdActivity;
import tai.movedream.novels.adapter.ZpAdapter;
import tai.movedream.novels.entity.EditModel;
import tai.movedream.novels.entity.ZpModel;

import unparalleled.reading.book.R;

public final class wdsjActivity extends AdActivity {
  /**
   * Maps each view id to its view and is filled lazily. Ids that found no view are not stored.
   */
  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  private ZpAdapter adapter = new ZpAdapter();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_wdsj;
  }

  @Override
  protected void initView() {
    ((QMUIAlphaImageButton)findViewCached(ViewIds.backButton)).setOnClickListener(view -> onBackClick(this, view));
    ((RecyclerView)findViewCached(ViewIds.gridRecyclerView)).setLayoutManager(new GridLayoutManager(this.activity, 3));
    ((RecyclerView)findViewCached(ViewIds.gridRecyclerView)).setAdapter(adapter);
    adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(this, adapter, view, position));
    // Loads every stored ZpModel row, with no filter or ordering applied.
    adapter.setNewInstance(LitePal.findAll(ZpModel.class));
    showBanners((FrameLayout)findViewCached(ViewIds.frameLayout), (FrameLayout)findViewCached(ViewIds.frameLayout2));
  }

  /**
   * Works the same as in XsflActivity: a cache hit is returned directly, and a miss is cached only
   * when findViewById finds a view.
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

  private static final void onBackClick(wdsjActivity thisActivity, View it) {
    thisActivity.finish();
  }

  // Returns the picked item's id and stores it on the saved edit
  private static final void onItemClick(wdsjActivity thisActivity, com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
    ZpModel documentModel = thisActivity.adapter.getItem(position);
    Intent result = new Intent();
    Number number = documentModel.getId();
    // getId() is widened through Number to a long, so the caller must read this extra as a long.
    result.putExtra("id", number.longValue());
    thisActivity.setResult(Activity.RESULT_OK, result);
    // Relies on at least one EditModel row being stored, and only the first row is updated.
    EditModel editModel = LitePal.findFirst(EditModel.class);
    // This fetches the same item again by position, so zpid gets the same id as the result extra.
    Number number2 = thisActivity.adapter.getItem(position).getId();
    editModel.zpid = number2.longValue();
    editModel.save();
    // setResult is called before finish(), so the caller receives the id when this screen closes.
    thisActivity.finish();
  }
}
