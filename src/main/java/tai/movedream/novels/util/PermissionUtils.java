/*
 * Requests runtime permissions through XXPermissions and calls the caller's callback only when all
 * requested permissions are granted. Otherwise it offers a dialog that leads to the permission
 * settings. On builds whose channel string is vivo, it remembers in the quanxian preferences each
 * permission once reported in a failed request. On a later request, if any such permission is
 * still not granted, it shows a toast and stops before asking the system. Each request shows at
 * most one dialog.
 */
package tai.movedream.novels.util;

import android.app.Activity;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import unparalleled.reading.book.R;

public class PermissionUtils {

    public interface PermissionCallback {
        void onGranted();
    }

    public static void requestPermissions(final Activity activity, final PermissionCallback callback, String... permissions) {

        //判断是否是vivo渠道
        boolean isVivo = "vivo".equals(activity.getString(R.string.channel));
        // The channel comes from the R.string.channel resource, so the path chosen is fixed for a
        // build.
        if (isVivo) {
            requestPermissionsWithCache(activity, callback, permissions);
        } else {
            XXPermissions permissionRequest = XXPermissions.with(activity);
            permissionRequest.permission(permissions);
            permissionRequest.request(new OnPermissionCallback() {
                // handled belongs to this one request and stops a second dialog when both
                // callbacks report a problem for it.
                boolean handled = false;

                @Override
                public void onGranted(List<String> list, boolean b) {
                    // The second argument tells whether every requested permission was granted.
                    // Only then does the callback run; otherwise the dialog is shown with this
                    // list.
                    if (b) {
                        if (callback != null) {
                            callback.onGranted();
                        }
                    } else {
                        if (!handled) {
                            showPermissionDialog(activity, list);
                            handled = true;
                        }
                    }
                }

                @Override
                public void onDenied(List<String> list, boolean b) {
                    if (!handled) {
                        showPermissionDialog(activity, list);
                        handled = true;
                    }
                }
            });

        }
    }

    public static void requestPermissionsWithCache(final Activity activity, final PermissionCallback callback, String... permissions) {
        // The quanxian preferences hold one boolean per permission name.
        final SpUtils spUtils = new SpUtils(activity, "quanxian");

        // A null or empty permissions array skips the check and goes straight to the request.
        if (permissions != null && permissions.length > 0) {
            for (String per : permissions) {
                // A stored true means the permission was in a failed request before. If the system
                // still reports it not granted, the method returns after the toast without
                // requesting anything or calling back.
                boolean authorization = spUtils.getBoolean2(per, false);
                if (authorization) {
                    boolean protmi = XXPermissions.isGranted(activity, per);
                    if (!protmi) {
                        Toast.makeText(activity, "相关权限被拒绝，该功能无法正常使用，请到设置界面开启权限", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }

        XXPermissions permissionRequest = XXPermissions.with(activity);
        permissionRequest.permission(permissions);
        permissionRequest.request(new OnPermissionCallback() {
            boolean handled = false;

            @Override
            public void onGranted(List<String> list, boolean b) {
                if (b) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (!handled) {
                        showPermissionDialog(activity, list);
                        handled = true;
                        // Only true is ever written here, so once a permission is flagged, each
                        // later call rechecks it before requesting.
                        for (String item : list) {
                             spUtils.putBoolean2(item, true);
                        }
                    }
                }
            }

            @Override
            public void onDenied(List<String> list, boolean b) {
                if (!handled) {
                    showPermissionDialog(activity, list);
                    handled = true;
                    for (String item : list) {
                        spUtils.putBoolean2(item, true);
                    }
                }
            }
        });
    }


    private static void showPermissionDialog(final Activity activity, final List<String> list) {

        // "Yes" closes the dialog and opens the settings for the denied list; "No" only closes
        // it.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, i) -> dialog.dismiss());
        ((QMUIDialog.MessageDialogBuilder) builder.addAction("是", (dialog, i) -> {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(activity, list);
        })).show();
    }

}
