/*
 * Forwards to MainActivity as soon as its view is set up.
 */
package tai.movedream.novels.activity;

import android.content.Intent;

import tai.movedream.novels.MainActivity;
import tai.movedream.novels.base.BaseActivity;

import unparalleled.reading.book.R;

/**
 * The splash screen after the privacy check; it goes straight on to the main screen.
 */
public class LauncherActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initView() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here takes this screen off the back stack, so Back from the main screen does
        // not land on it.
        finish();
    }
}
