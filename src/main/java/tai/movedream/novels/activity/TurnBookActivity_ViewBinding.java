package tai.movedream.novels.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.b.c;

import com.nurmemet.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import unparalleled.reading.book.R;

public class TurnBookActivity_ViewBinding implements Unbinder {
  public TurnBookActivity_ViewBinding(TurnBookActivity target, View source) {
    target.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.nurReaderView = c.c(source, R.id.nurReaderView, "field 'nurReaderView'", NurReaderView.class);
    target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }
}
