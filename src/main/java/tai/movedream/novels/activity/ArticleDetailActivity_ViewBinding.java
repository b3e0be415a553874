/*
 * Binds the article screen's top bar, web view and banner container from the given root view onto
 * the activity's fields, in the ButterKnife binding pattern.
 */
package tai.movedream.novels.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.movedream.novels.view.ProgressWebView;

import unparalleled.reading.book.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity activity, View view) {
    // findRequiredViewAsType fails with the quoted field description when the id is absent or the
    // view has another type; the top bar is looked up under the lowercase R.id.topbar.
    activity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    activity.webView = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webView'", ProgressWebView.class);
    activity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
