/*
 * Binds the quotes tab's list and top bar by ID from the root view. Each lookup throws if the view
 * is missing or has a different type.
 */
package tai.movedream.novels.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import unparalleled.reading.book.R;

public class Tab4Fragment_ViewBinding implements Unbinder {
  public Tab4Fragment_ViewBinding(Tab4Fragment target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
  }
}
