/*
 * Fills TurnBookActivity's topbar, nurReaderView and bannerView from the root view by id, each
 * cast to its field's type. The second banner container is not bound here. unbind() is empty, so
 * the fields stay set.
 */
package tai.movedream.novels.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nurmemet.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import unparalleled.reading.book.R;

public class TurnBookActivity_ViewBinding implements Unbinder {
  public TurnBookActivity_ViewBinding(TurnBookActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.nurReaderView = Utils.findRequiredViewAsType(source, R.id.nurReaderView, "field 'nurReaderView'", NurReaderView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
