package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for QMUI arch's activity base (QMUI arch is not served), under the name its callers
 * use: an AppCompatActivity whose back press goes through the overridable hook r().
 */
public class b extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        r();
    }

    /**
     * The back-press hook. By default the screen closes as the platform closes it.
     */
    protected void r() {
        super.onBackPressed();
    }
}
