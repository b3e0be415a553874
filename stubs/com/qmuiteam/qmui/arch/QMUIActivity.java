/*
 * Has no swipe-back layout around its content, unlike QMUI's QMUIActivity.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for QMUI arch's activity base (QMUI arch is not served): an AppCompatActivity whose
 * back press goes through the overridable hook doOnBackPressed().
 */
public class QMUIActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /**
     * The back-press hook. By default the screen closes as the platform closes it.
     */
    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
