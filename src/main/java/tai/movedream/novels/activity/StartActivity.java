/*
 * Entry screen that opens LauncherActivity only after the privacy dialog check. If
 * PrivacyDialogs.showIfNeeded returns true, the callback decides: agreeing opens LauncherActivity,
 * and declining just closes. If it returns false, the launcher opens at once. Every path finishes
 * this activity.
 */
package tai.movedream.novels.activity;

import android.content.Intent;

import tai.movedream.novels.base.BaseActivity;
import tai.movedream.novels.view.PrivacyDialogs;

import unparalleled.reading.book.R;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initView() {
        if (!PrivacyDialogs.showIfNeeded(this, new PrivacyDialogs.PrivacyDialogCallback() {
            @Override
            public void onAgree() {
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }

            @Override
            public void onDisagree() {
                finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
