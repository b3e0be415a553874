/*
 * Static about screen. initView titles the top bar, adds a right-side image button that closes the
 * activity, and writes a fixed version label into the bound text view.
 */
package tai.movedream.novels.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.movedream.novels.base.BaseActivity;

import unparalleled.reading.book.R;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    /**
     * Ignores the clicked view and simply finishes, returning to the previous screen.
     */
    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("关于我们");

        // The back icon is placed on the right side, and tapping it closes this screen.
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> onBackClick(v));
        version.setText("V1.1");
    }
}
