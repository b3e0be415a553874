/*
 * Fills AboutActivity's top bar and version fields by id from the inflated view, requiring each
 * view to exist with the expected type. unbind keeps nothing to release.
 */
package tai.movedream.novels.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import unparalleled.reading.book.R;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity_ViewBinding(AboutActivity activity, View view) {
    activity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    activity.version = Utils.findRequiredViewAsType(view, R.id.version, "field 'version'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nothing is held here to release.
  }
}
