package tai.movedream.novels.base;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

import unparalleled.reading.book.R;

public abstract class BaseActivity extends com.qmuiteam.qmui.arch.QMUIActivity {
    protected BaseActivity activity;
    private QMUITipDialog alertDialog;
    private QMUITipDialog progressDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected boolean isLightStatusBar() {
        return true;
    }

    protected void preInit() {

    }

    protected void showDialog(String message) {
        // A dialog still showing is dismissed before progressDialog points at the new one.
        dismissDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(message);
        progressDialog = builder.create();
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
        // before the layout is set. initView runs last, once the layout exists and ButterKnife has
        // run.
        if (isLightStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        // activity is assigned before preInit and initView so subclasses can use it in both.
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        preInit();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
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
