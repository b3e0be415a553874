package tai.movedream.novels.base;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.e_2;

import g.e.a.o.l;

import org.greenrobot.eventbus.c;

import unparalleled.reading.book.R;

public abstract class BaseActivity extends com.qmuiteam.qmui.arch.b {
    protected BaseActivity activity;
    private e_2 alertDialog;
    private e_2 progressDialog;

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected boolean isLightStatusBar() {
        return true;
    }

    protected void preInit() {

    }

    protected void showDialog(String message) {
        // Each call replaces progressDialog, so dismissDialog only reaches the newest dialog.
        progressDialog = null;
        e_2.a builder = new e_2.a(this);
        builder.f(1);
        builder.g(message);
        progressDialog = builder.a();
        progressDialog.show();
    }

    protected void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void onPermissionReturned() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // The back animation is set right after finish so it takes the place of the default exit
        // transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            onPermissionReturned();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. Status bar style and the enter animation come first, and preInit runs
        // before the layout is set. initData runs last, once the layout exists and ButterKnife has
        // run.
        if (isLightStatusBar()) {
            l.m(this);
        } else {
            l.l(this);
        }
        // activity is assigned before preInit and initData so subclasses can use it in both.
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        preInit();
        setContentView(getLayoutId());
        ButterKnife.a(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        if (c.c().j(this)) {
            c.c().r(this);
        }
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
