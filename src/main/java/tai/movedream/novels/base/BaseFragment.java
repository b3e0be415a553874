/*
 * Base for the app's fragments. It inflates the subclass's layout, binds its views with
 * ButterKnife, and then calls the subclass hooks in a fixed order. initView runs on every view
 * creation. loadData runs only on the first, because firstLoad belongs to the fragment instance
 * and survives the view being recreated. The class also shows a short-lived info tip, and on
 * destroy it unregisters from EventBus and cancels its dialogs.
 */
package tai.movedream.novels.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    protected FragmentActivity activity;
    protected Context context;
    private boolean firstLoad = true;

    private QMUITipDialog loadingDialog;
    private QMUITipDialog dialog;

    @Override
    protected View onCreateView() {
        // activity and context are set before initView runs, so subclasses can use them there.
        activity = getActivity();
        context = getContext();

        int layoutId = getLayoutId();
        // Inflating with a null parent gives a view without parent layout params. ButterKnife
        // binds against this view before it is returned.
        View contentView = LayoutInflater.from(activity).inflate(layoutId,null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        initView();
        if (firstLoad) {
            loadData();
            firstLoad = false;
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void loadData() {

    }

    protected void initView() {

    }

    protected abstract int getLayoutId();

    protected void showLoadingDialog(View view, String message) {

        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(message);
        loadingDialog = builder.create();
        loadingDialog.show();

        // The tip dismisses itself after 1000 ms through the given view's queue.
        // dismissLoadingDialog acts only if the dialog is still showing, so nothing happens if it
        // is already closed.
        view.postDelayed(()->dismissLoadingDialog(), 1000);

    }

    protected void onPermissionReturned() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1025 is routed to onPermissionReturned; any other code goes only to the
        // base class.
        if (requestCode == 1025) {
            onPermissionReturned();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy means no EventBus event reaches the fragment while
        // it is torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }
}
