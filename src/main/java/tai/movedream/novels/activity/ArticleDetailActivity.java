/*
 * Displays an HTML article passed through the intent in a web view. start packs the title and
 * content extras. initView sets the title and a right-side close button, then calls loadContent.
 * loadContent shows a loading dialog, cleans the HTML on a background thread, and posts the result
 * back to the main thread to load into the web view.
 */
package tai.movedream.novels.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import tai.movedream.novels.ad.AdActivity;
import tai.movedream.novels.view.ProgressWebView;

import unparalleled.reading.book.R;

public class ArticleDetailActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webview)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    private void loadContent(String content) {
        showDialog("加载中...");
        // Parsing and rewriting run off the main thread, and the web view is touched only inside
        // topBar.post.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Document document = Jsoup.parse(content);
                Elements content_elements = document.getElementsByClass("single-content");
                Elements images = document.getElementsByTag("img");
                for (Element img : images) {
                    img.removeAttr("style");
                    // Inline styles are removed and images set to full width with automatic height
                    // so they fit the screen.
                    img.attr("width", "100%").attr("height", "auto");
                }

                Elements as = document.getElementsByTag("a");
                for (Element a : as) {
                    // Links lose their targets, so tapping them does not navigate.
                    a.removeAttr("href");
                }

                Elements p_s = document.getElementsByClass("reply-read");
                if(p_s!=null) {
                    // Removes every element with class reply-read from the document before it is
                    // serialised.
                    p_s.remove();
                }

                final String html = document.html();
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed on the main thread just before the cleaned page
                        // loads.
                        dismissDialog();
                        // With a null base URL, relative resource paths in the HTML have no base
                        // to resolve against.
                        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                });
            }

        }.start();
    }

    /**
     * The extra keys title and cptent must match the ones read back in initView.
     */
    public static void start(Context context, String tiele, String cptent) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("title", tiele);
        intent.putExtra("cptent", cptent);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initView() {

        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String tiele = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("cptent");
        topBar.setTitle(tiele);
        loadContent(content);
    }
}
