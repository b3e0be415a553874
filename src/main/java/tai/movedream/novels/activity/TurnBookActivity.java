/*
 * Displays a book in a NurReaderView, taking the title and file path from the extras that start()
 * sets, with banner ads in two containers. initView builds an anonymous subclass of b whose b()
 * returns e_2.a(path) and whose e() returns an empty string. It calls g and h on that reader,
 * hands it to the view with h, and registers this activity as the view's page change listener.
 * Page changes then come back through c().
 */
package tai.movedream.novels.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.nurmemet.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import g.d.a.f.b;
import g.d.a.h.e_2;
import g.d.a.h.f_2;

import tai.movedream.novels.ad.AdActivity;

import unparalleled.reading.book.R;

public class TurnBookActivity extends AdActivity implements g.d.a.g.a {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.nurReaderView)
    NurReaderView nurReaderView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * Sets the "path", "title" and "id" extras, in that order, onto the intent that opens this
     * screen.
     */
    public static void start(Context context, String title, String path, long id) {
        context.startActivity(new Intent(context, TurnBookActivity.class)
                .putExtra("path", path)
                .putExtra("title", title)
                .putExtra("id", id));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_turn_book;
    }


    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        topbar.setTitle(title);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String path = getIntent().getStringExtra("path");
        // The path is captured by the anonymous subclass, so each call to b() passes the same path
        // to e_2.a. A null path comes from opening this screen without those extras.
        b reader = new b(this) {
            @Override
            public String b() {
                return e_2.a(path);
            }

            @Override
            public String e() {
                return "";
            }

        };
        reader.g(new f_2(this));
        reader.h(false);
        // The reader reaches the view only after g(new f_2(this)) and h(false) have been applied
        // to it.
        nurReaderView.h(reader);
        nurReaderView.setmPageChangeListeners(this);
        // The second container is found directly by its id, since only bannerView has a bound
        // field.
        showBanners(bannerView, findViewById(R.id.bannerView2));
    }

    @Override
    public void c(int current, int total, float fraction) {
        // Only the current value is logged; total and fraction are ignored.
        Log.i("8899", "onChange: " + current);
    }
}
